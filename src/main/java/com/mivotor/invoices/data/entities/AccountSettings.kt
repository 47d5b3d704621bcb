/*
 * Parcelable account settings whose language defaults to the default locale's language when none
 * is given.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSettings(var language: String = Locale.getDefault().language) : Parcelable {
    /**
     * Returns a new instance built with the data-class copy().
     */
    fun clone(): AccountSettings {
        return copy()
    }
}
