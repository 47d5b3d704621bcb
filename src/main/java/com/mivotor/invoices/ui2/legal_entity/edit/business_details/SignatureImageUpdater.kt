/*
 * Shows a LogoSelected event's URI in the signature views, labelling and showing the image when it
 * is set, and clearing the label and hiding the image when it is null.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import android.view.View
import app.databinding.EditBusinessDetailsBinding
import app.images.ImageLoader

class SignatureImageUpdater(val state: BusinessDetailsEvent) :
    Function1<EditBusinessDetailsBinding, Unit> {
    override fun invoke(binding: EditBusinessDetailsBinding) {
        val logo = state as BusinessDetailsEvent.LogoSelected
        // apply returns the URI, so the elvis branch runs only when it is null.
        logo.uri?.apply {
            binding.signatureTextView.setText(2132018024)
        } ?: binding.signatureTextView.setText(null)
        binding.signatureImageView
            .apply {
                setVisibility(if (logo.uri == null) View.GONE else View.VISIBLE)
                ImageLoader.load(this, logo.uri)
            }
    }

}
