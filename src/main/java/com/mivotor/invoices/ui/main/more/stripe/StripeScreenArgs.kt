package com.mivotor.invoices.ui.main.more.stripe

/** Arguments of the Stripe connect screens. */
enum class Place(val param: String) {
    /** Set when the connect screen is opened again from the onboarding web view. */
    StripeBannerParamIsFromConnecting("isFromConnecting"),
}

/** "true" (any case) as true, anything else as null. */
fun String.trueOrNull(): Boolean? = if (toBoolean()) true else null
