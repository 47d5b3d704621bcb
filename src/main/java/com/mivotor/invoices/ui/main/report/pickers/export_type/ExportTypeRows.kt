package com.mivotor.invoices.ui.main.report.pickers.export_type

import app.databinding.FooterThreeTextBinding

/** The three rows of the export-type picker under the names the dialog reads. */
val FooterThreeTextBinding.tvCsv get() = firstText
val FooterThreeTextBinding.tvPdf get() = secondText
val FooterThreeTextBinding.tvGoogleDocs get() = thirdText
