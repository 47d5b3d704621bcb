/*
 * Holds a feedback record, with a helper that fills the description and subject from a name and a
 * text.
 */
package com.mivotor.invoices.data.network.entities

import androidx.annotation.Keep

@Keep
data class Feedback(
        val name: String,
        val email: String?,
        val description: String,
        val subject: String,
        val status: Int= 2,
        val priority: Int= 1) {
    companion object {
        /**
         * For example, name Ann gives the subject "Feedback from Ann"; status and priority keep
         * their defaults.
         */
        fun buildFeedback(email: String, name: String, text: String): Feedback {
            return Feedback(name, email, text, "Feedback from $name")
        }
    }
}
