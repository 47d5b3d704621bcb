/*
 * Carries one page of results with the offset and total the server reports.
 */
package com.mivotor.invoices.data.network.entities

data class PagingResponse<T>(
    val offset: Int,
    val total: Int,
    val results: List<T>,
)
