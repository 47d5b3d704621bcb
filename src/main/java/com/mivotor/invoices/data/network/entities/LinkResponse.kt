/*
 * Every field is mutable and nullable, and each defaults to null when omitted.
 */
package com.mivotor.invoices.data.network.entities

data class LinkResponse(
        var link: String? = null,
        var docId: String? = null,
        var type: LinkType? = null)
