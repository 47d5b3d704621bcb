/*
 * Integer constants number each onboarding step in order from MAIN at 0 to BUSINESS_SETTINGS at 8,
 * while FINISH sits far apart at 9999.
 */
package com.mivotor.invoices.domain.entities.onboarding

/**
 * Identifiers of the onboarding steps.
 */
object Onboarding {


    const val MAIN = 0
    const val BUSINESS_DETAILS = 1
    const val INDUSTRY = 2
    const val FULFILMENT_DETAILS = 3
    const val PRODUCT_DESCRIPTION = 4
    const val INVOICE_COUNT = 5
    const val INVOICE_CUSTOMIZATION = 6
    const val GET_PAID = 7
    const val BUSINESS_SETTINGS = 8
    const val FINISH = 9999

    /**
     * SOURCE retention means the Step annotation is not kept in compiled class files, so only
     * source-level tools can see it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Step
}
