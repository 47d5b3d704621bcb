/*
 * Filters reports by currency and a start and end date, with both dates defaulting to 0.
 */
package com.mivotor.invoices.data.entities.reports

import saldo.utils.entities.Currency

data class ReportFilter(val currency: Currency, val startDate: Long = 0L, val endDate: Long = 0L)
