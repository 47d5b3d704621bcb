/*
 * Mutable holder for one Long time value, 0 until assigned.
 */
package com.synevik.library.repository.models.time

class TimeData {
    @JvmField
    var time: Long = 0L
}
