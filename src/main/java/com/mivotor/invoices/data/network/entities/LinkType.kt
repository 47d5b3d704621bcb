/*
 * Lists the kinds of link a LinkResponse can carry in its type field.
 */
package com.mivotor.invoices.data.network.entities

enum class LinkType{
    Photo, Signature, Logo
}
