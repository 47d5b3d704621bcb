package app.currency_select

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.ext.setOnSafeClick

/** Posts a value to the select-currency screen's LiveData. */
internal fun <T> MutableLiveData<T>.k(value: T?) = postValue(value)

/** A safe click that runs a lambda answering a value; the answer is dropped. */
internal fun View.setOnSafeClick(onSafeClick: (Any?) -> Any?) = setOnSafeClick { v: View -> onSafeClick(v); Unit }
