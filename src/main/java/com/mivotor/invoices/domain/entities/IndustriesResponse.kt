/*
 * Wraps a list of industries, each pairing a name with a group.
 */
package com.mivotor.invoices.domain.entities

import com.mivotor.invoices.domain.entities.industry.Industry

data class IndustriesResponse(val industries: List<Industry>)
