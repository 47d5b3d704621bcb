/*
 * Wraps a list of industries that also carry display text.
 */
package com.mivotor.invoices.domain.entities

import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry

data class LocalizedIndustriesResponse(val industries: List<LocalizedIndustry>)
