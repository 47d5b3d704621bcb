/*
 * Two states telling whether an integration is configured or not.
 */
package com.mivotor.invoices.data.entities

enum class IntegrationState {
    Configured, Unconfigured
}
