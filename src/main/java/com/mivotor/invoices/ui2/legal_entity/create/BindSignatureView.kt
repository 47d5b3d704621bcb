/*
 * Renders an ImageSelected state: with a URI the signature label is set and the image view is
 * shown, and without one the label is cleared and the view is gone.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import android.view.View
import com.mivotor.invoices.R
import app.databinding.LegalEntityViews
import com.bumptech.glide.Glide

class BindSignatureView(
    private val state: CreateLegalEntityEvent.ImageSelected
) : Function1<LegalEntityViews, Unit> {
    override fun invoke(views: LegalEntityViews) {
        val hasImage = state.imageUri != null
        if (hasImage) {
            views.signatureLabel.setText(R.string.signature)
        } else if (hasImage.not()) {
            views.signatureLabel.text = null
        }
        views.signatureImageView.apply {
            visibility = if (state.imageUri != null) View.VISIBLE else View.GONE
        }.also {
            // The Glide load runs in both cases, so a null URI is also passed to Glide.
            Glide.with(it).load(state.imageUri).into(it)
        }
    }
}
