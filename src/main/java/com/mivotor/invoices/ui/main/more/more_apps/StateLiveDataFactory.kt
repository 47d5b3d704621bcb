/*
 * Supplies a new, empty MutableLiveData each time it is invoked.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import androidx.lifecycle.MutableLiveData

object StateLiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
