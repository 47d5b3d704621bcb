/*
 * Paints the logo state into the binding's image view with Glide, showing a spinning progress
 * drawable while loading and a stub drawable when loading fails.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import app.databinding.EditLegalEntityBinding
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class LogoRenderer(val state: EditLegalEntityState,
                   val fragment: EditLegalEntityFragment) : (EditLegalEntityBinding) -> Unit {

    override fun invoke(binding: EditLegalEntityBinding) {
        // Clears any tint so the loaded logo keeps its own colors.
        binding.logo.imageTintList = null

        // The cast throws ClassCastException if this renderer is given anything but a LogoState.
        Glide.with(binding.logo)
                .load((state as EditLegalEntityState.LogoState).logoUri)
                .centerInside()
                .placeholder(CircularProgressDrawable(fragment.requireContext()).apply { start() })
                .error(R.drawable.ic_stubs_legal_entity)
                .into(binding.logo)
    }

}
