package app.fragment.results

/** A screen told when the tax editor (AlreNex) returns a tax or a tax type (AlreNexResultListener). */
interface AlreNexView {
    fun onTaxSelected()
    fun onTaxTypeSelected()
}
