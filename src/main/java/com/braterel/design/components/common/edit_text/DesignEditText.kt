/*
 * Edit text that sends text changes to a replaceable configuration and converts between its text
 * and a Double when that configuration is an EditTextConfigurationValue. The init block sets the
 * Default configuration first, then attaches the text, focus and editor-action listeners, each
 * built with this view. setValue and getValue throw RuntimeException until configuration is
 * reassigned to a value configuration.
 */
package com.braterel.design.components.common.edit_text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.edittext.EditTextEditorActionListener
import app.ui.edittext.EditTextFocusListener
import app.ui.edittext.TextChangeWatcher

class DesignEditText constructor(
	context: Context,
	attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

	lateinit var configuration: EditTextConfiguration

	val callbacks = mutableListOf<Any>()

	val onTextChanged: (CharSequence?, Boolean) -> Unit = { _, _ -> }

	val focusChangeListener: (Boolean) -> Unit = {}

	init {
		// Must run before the listeners are attached, because reading configuration before it is
		// assigned throws UninitializedPropertyAccessException.
		setupConfiguration()
		addTextChangedListener(TextChangeWatcher(this))
		onFocusChangeListener = EditTextFocusListener(this)
		val onActionListener = EditTextEditorActionListener(this)
		setOnEditorActionListener(onActionListener)
	}

	fun notifyTextChanged(text: CharSequence?, focused: Boolean) {
		onTextChanged(text, focused)
		// Copying the var into a local lets the is-check smart cast, and a null text is passed on
		// as null.
		when (val configuration = configuration) {
			is EditTextConfiguration.EditTextConfigurationValue -> {
				configuration.notify(text?.toString())
			}
			else -> Unit
		}
	}

	private fun setupConfiguration() {
		configuration = EditTextConfiguration.Default
	}

	private companion object {
		const val DEFAULT_ACTION_ID = 0
	}

	fun setValue(value: Double) {
		when(val configuration = this.configuration) {
			is EditTextConfiguration.EditTextConfigurationValue -> {
				configuration.setValue(value)
			}
			else -> throw RuntimeException()
		}
	}

	fun getValue(): Double {
		return when(val configuration = this.configuration) {
			is EditTextConfiguration.EditTextConfigurationValue -> {
				// The configuration turns the field's current text into the Double.
				configuration.getValue(text.toString())
			}
			else -> throw RuntimeException()
		}
	}

	private data class ImeActionCallback(
		val actionId: Int = DEFAULT_ACTION_ID,
		val callback: () -> Unit
	)

}
