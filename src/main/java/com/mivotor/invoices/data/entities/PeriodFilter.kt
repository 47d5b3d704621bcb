/*
 * Parcelable period filter holding a filterDate code and optional start and end timestamps, all
 * mutable.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PeriodFilter(var filterDate: Int, var startDate: Long? = null, var endDate: Long? = null) : Parcelable
