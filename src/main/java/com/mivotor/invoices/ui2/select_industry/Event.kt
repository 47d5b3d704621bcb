/*
 * One-shot signals for the industry screen: close with no result, or return the chosen industry.
 */
package com.mivotor.invoices.ui2.select_industry

import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry

sealed class Event {
    object NoIndustry : Event()
    class IndustrySelected(val industry: LocalizedIndustry) : Event()
}
