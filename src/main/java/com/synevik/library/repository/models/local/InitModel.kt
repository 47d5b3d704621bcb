/*
 * Data class of organization, numeric id and secret, all required and mutable.
 */
package com.synevik.library.repository.models.local

data class InitModel(
        var organization: String,
        var id: Int,
        var secret: String
)
