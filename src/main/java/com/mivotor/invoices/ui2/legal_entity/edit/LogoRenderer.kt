package com.mivotor.invoices.ui2.legal_entity.edit

import com.bumptech.glide.Glide
import com.mivotor.invoices.R
import app.databinding.EditLegalEntityBinding
import di.DependencyComponent
import loading.ImageRequest

class LogoRenderer(val state: EditLegalEntityState,
                   val fragment: EditLegalEntityFragment) : (EditLegalEntityBinding) -> Unit {

    /**
     * Cast fails with ClassCastException unless the state is a LogoState.
     */
    override fun invoke(binding: EditLegalEntityBinding) {
        // Clears any tint so the loaded logo keeps its own colours.
        binding.logo.imageTintList = null

        // Glide is tied to the view, so the load is dropped with it; a null uri falls back to the
        // stub drawable passed here.
        Glide.with(binding.logo)
                .load((state as EditLegalEntityState.LogoState).logoUri)
                .s()
                .a(DependencyComponent.create()
                        .withRequest(ImageRequest(fragment.requireContext()).apply { start() })
                        .withDrawable(R.drawable.ic_stubs_legal_entity))
                .into(binding.logo)
    }

}
