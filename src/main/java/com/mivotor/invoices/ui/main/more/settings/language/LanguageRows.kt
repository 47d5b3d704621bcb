package com.mivotor.invoices.ui.main.more.settings.language

import app.databinding.FourTextRowBinding

/** The four rows of the language picker under the names the dialog reads. */
val FourTextRowBinding.tvEnglish get() = firstText
val FourTextRowBinding.tvDeutsch get() = secondText
val FourTextRowBinding.tvFrench get() = thirdText
val FourTextRowBinding.tvSpanish get() = fourthText
