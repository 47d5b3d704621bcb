package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import androidx.lifecycle.SavedStateHandle as Z_2
import com.mivotor.invoices.data.entities.Template
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Stores the value in the saved state under the property's name, falling back to a default.
class TemplateDelegate(
    private val savedStateHandle: Z_2,
    private val defaultValue: Template
) : ReadWriteProperty<Any, Template> {

    /**
     * Keyed by the property name, so renaming the property orphans previously saved values and
     * falls back to the default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Template {
        return savedStateHandle.get(property.name) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Template) {
        // The template is stored back under the same name, so a mutation on the object is only
        // saved when the property is reassigned.
        savedStateHandle.set(property.name, value)
    }
}
