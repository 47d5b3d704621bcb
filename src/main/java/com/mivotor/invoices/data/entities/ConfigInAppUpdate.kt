/*
 * Holds two immutable Long settings: maxStalenessDays and lastKnownImmediateCode.
 */
package com.mivotor.invoices.data.entities

data class ConfigInAppUpdate(
    val maxStalenessDays: Long,
    val lastKnownImmediateCode: Long,
)
