/*
 * Pairs an industry name with the group it belongs to.
 */
package com.mivotor.invoices.domain.entities.industry

data class Industry(
    val name: IndustryName,
    val group: IndustryGroup,
)
