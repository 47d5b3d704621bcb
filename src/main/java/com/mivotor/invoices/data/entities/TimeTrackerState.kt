/*
 * Lifecycle states of a time tracker, stored in parcels by name.
 */
package com.mivotor.invoices.data.entities

enum class TimeTrackerState { New, Paused, Running }
