/*
 * Tracks whether the tutorial is on and which numbered step it has reached, starting at BUSINESS.
 * stepToString maps each step constant to a fixed name.
 */
package com.mivotor.invoices.data.entities

data class Tutorial(
    var isOn: Boolean = true,
    var step: Int = BUSINESS
){
    /** Name of the current step, empty for an unknown step */
    fun stepToString()= when(step) {
        BUSINESS -> "add_business"
        CLIENT -> "add_client"
        ITEM -> "add_item"
        INSTRUCTIONS -> "add_payment_instructions"
        PREVIEW -> "preview"
        CONTINUE -> "continue"
        SEND_ACTION -> "send_action"
        PAYMENT_ACTION -> "payment_action"
        HISTORY -> "history_action"
        TUTORIAL_FINISHED -> "tutorial_finished"
        else -> ""
    }

    companion object{
        // Ordered steps
        const val BUSINESS = 1
        /**
         * Step values run consecutively from 1 to 10, so the step after any step is step + 1.
         */
        const val CLIENT = 2
        const val ITEM = 3
        const val INSTRUCTIONS = 4
        const val PREVIEW = 5
        const val CONTINUE = 6
        const val SEND_ACTION = 7
        const val PAYMENT_ACTION = 8
        const val HISTORY = 9
        const val TUTORIAL_FINISHED = 10
    }
}
