/*
 * An EditText for percentages that accepts only digits and '.', attaches PercentageTextWatcher and
 * PercentageFocusListener, and can add a shared PercentageInputFilter. It keeps the change and
 * exceed listeners, a limit and a focus callback as public state. setPercentageValue writes a
 * formatted value only while the field is unfocused, and it sets updating around setText so a text
 * watcher can tell programmatic updates apart.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.mivotor.invoices.R.styleable as Styleable
import ui.util.roundTo
import app.ui.widgets.PercentageFocusListener
import app.ui.widgets.PercentageInputFilter
import app.ui.widgets.PercentageTextWatcher
import java.text.DecimalFormat

/**
 * The only constructor takes a non-null AttributeSet, so instances come from XML inflation or
 * explicit attributes.
 */
class PercentageEditText constructor(
  context: Context,
  attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

  /**
   * Both listeners default to empty lambdas, so invoking them before registration does nothing.
   */
  var percentageChangedListener: (Double) -> Unit = {}
  var percentageExceedListener: () -> Unit = {}
  var percentageLimit = 100.0

  /**
   * onPercentageExceed has a default, so callers such as setOnPercentageChanged can pass only the
   * change listener.
   */
  fun setPercentageListeners(
    onPercentageExceed: () -> Unit = {},
    onPercentageChanged: (percentage: Double) -> Unit
  ) {
    percentageChangedListener = onPercentageChanged
    percentageExceedListener = onPercentageExceed
  }

  class FocusChangeCallback(val hasFocusChanged: (Boolean) -> Unit)

  var focusCallback: FocusChangeCallback? = null

  /**
   * Zero and larger values are accepted; a negative value throws IllegalArgumentException and
   * leaves the limit unchanged.
   */
  fun setLimit(value: Double) {
    percentageLimit = when {
      value < 0 -> {
        throw IllegalArgumentException("percentageLimit must be a positive")
      }
      else -> {
        value
      }
    }
  }

  override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
    super.setOnFocusChangeListener(l)
  }

  /**
   * Only one callback is stored, so each call replaces the previous one.
   */
  fun setOnFocusChangedCallback(onFocusChanged: (hasFocus: Boolean) -> Unit) {
    focusCallback = FocusChangeCallback(onFocusChanged)
  }

  fun setPercentageFilter(enabled: Boolean) {
    // Assigning filters replaces the whole array, so any filter set earlier, such as one from
    // maxLength, is dropped.
    filters = when (enabled) {
      true -> {
        arrayOf<InputFilter>(percentageFilter)
      }
      false -> {
        arrayOf<InputFilter>()
      }
    }
  }

  companion object {
    /**
     * A single filter instance shared by every PercentageEditText.
     */
    val percentageFilter = PercentageInputFilter()

    fun PercentageEditText.setOnPercentageChanged(listener: (percentage: Double) -> Unit) {
      setPercentageListeners(onPercentageChanged = listener)
    }
  }

  init {
    val arr = this.context.obtainStyledAttributes(attrs, Styleable.PercentageEditText)
    this.setPercentageFilter(arr.getBoolean(Styleable.PercentageEditText_percentageFilter, false))
    arr.recycle()

    // Minus signs, commas and '%' cannot be typed.
    this.keyListener = DigitsKeyListener.getInstance("0123456789.")
    addTextChangedListener(PercentageTextWatcher(this))
    // A later setOnFocusChangeListener call replaces this listener.
    onFocusChangeListener = PercentageFocusListener(this)
    hint = this.context.getString(R.string.percent_prefix)
  }

  /**
   * Holds the last value passed through setPercentageValue, not the text the user typed.
   */
  var roundedPercentage = 0.0
  /**
   * false only for the duration of a setText called with withListenerEvent = false.
   */
  internal var updating = true

  fun setPercentageValue(
    percentage: Double?,
    withListenerEvent: Boolean
  ) {
    // Calls made while the field has focus are ignored, so typed input is not overwritten.
    if (isFocused.not()) {
      if (percentage == null || percentage.isNaN()) return

      updating = withListenerEvent
      roundedPercentage = percentage.roundTo(2)

      // "##0.##" keeps at most two decimals and drops trailing zeros, so 7.5 becomes "7.5%" and
      // 12.0 becomes "12%". It uses the default locale's separator, which can give "7,5%".
      val value = roundedPercentage.let {
        "${DecimalFormat("##0.##").format(it)}%"
      }

      setText(value)

      // Text watchers run synchronously inside setText, so they have already seen the temporary
      // value when it is reset here.
      updating = true
    }
  }
}
