package com.mivotor.invoices.ui.main.more.settings.theme

import app.databinding.ThreeTextCardBinding

/** The three rows of the theme picker under the names the dialog reads. */
val ThreeTextCardBinding.tvSystemDefault get() = firstText
val ThreeTextCardBinding.tvDark get() = secondText
val ThreeTextCardBinding.tvLight get() = thirdText
