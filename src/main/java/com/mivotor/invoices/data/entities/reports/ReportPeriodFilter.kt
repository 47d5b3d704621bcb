/*
 * Defines the report period filters and turns each one into a pair of start and end date-times.
 * Preset periods are counted from the first day of the current local month. Custom reads its
 * epoch-millisecond bounds as UTC dates.
 */
package com.mivotor.invoices.data.entities.reports

import app.ext.quarterBounds
import app.ext.startOfTodayLocal

import java.io.Serializable

import kotlin.Pair

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.chrono.ISOChronology

sealed class ReportPeriodFilter : Serializable {

    object CurrentMonth : ReportPeriodFilter()
    object PastMonth : ReportPeriodFilter()

    object CurrentQuarter : ReportPeriodFilter()
    object PastQuarter : ReportPeriodFilter()

    object CurrentYear : ReportPeriodFilter()
    object PastYear : ReportPeriodFilter()

    /**
     * Either bound may be null, which leaves that side of the date pair null.
     */
    class Custom(val startDate: Long? = null, val endDate: Long? = null) : ReportPeriodFilter()
}

/**
 * The end is the first instant after the period, e.g. CurrentMonth on 15 March gives 1 March to 1
 * April; Custom adds one day so its end date is included.
 */
fun ReportPeriodFilter.getDates() = when (this) {

    is ReportPeriodFilter.CurrentMonth -> startOfTodayLocal().withDayOfMonth(1).let { Pair(it, it.plusMonths(1)) }

    is ReportPeriodFilter.PastMonth -> startOfTodayLocal().withDayOfMonth(1).minusMonths(1).let { date -> Pair(date, date.plusMonths(1)) }

    is ReportPeriodFilter.CurrentQuarter -> startOfTodayLocal().withDayOfMonth(1).quarterBounds()

    is ReportPeriodFilter.PastQuarter -> startOfTodayLocal().withDayOfMonth(1).minusMonths(3).quarterBounds()

    is ReportPeriodFilter.CurrentYear -> startOfTodayLocal().withDayOfMonth(1).let { date ->
        date.withMonthOfYear(1).let { date ->
            Pair(date, date.plusYears(1))
        }
    }

    is ReportPeriodFilter.PastYear -> startOfTodayLocal().withDayOfMonth(1).let { date ->
        date.minusYears(1).let { date ->
            date.withMonthOfYear(1)
        }.let { date ->
            Pair(date, date.plusYears(1))
        }
    }

    is ReportPeriodFilter.Custom -> startDate
            ?.let { LocalDate(it, ISOChronology.getInstance(DateTimeZone.UTC)).toDateTimeAtStartOfDay() } to endDate
            ?.let { LocalDate(it, ISOChronology.getInstance(DateTimeZone.UTC)).toDateTimeAtStartOfDay().plusDays(1) }

}

/**
 * Counts whole months between start and end, e.g. 12 for CurrentYear.
 */
fun ReportPeriodFilter.getMonths() = getDates().let { p ->
    Months.monthsBetween(p.first, p.second).months
}
