/*
 * Property delegate that stores a nullable String in SavedStateHandle under the property's own
 * name, so paypalOnboardingUrl is kept under that key and renaming the property changes the key.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import androidx.lifecycle.SavedStateHandle as Z_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty(
    private val savedStateHandle: Z_2
) : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return savedStateHandle.get<String>(property.name)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        savedStateHandle[property.name] = value
    }
}
