package com.braterel.design.components.search

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import app.ext.hideKeyboard
import app.ext.showKeyboard

/** Hands every change of the typed text to the view's query stream. */
class SearchTextWatcher(private val view: SearchInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.queryChanges.onNext(s?.toString() ?: "")
    }
}

/** Opens the keyboard while the field has focus and closes it when focus leaves. */
class SearchFocusListener(private val view: SearchInputView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) view.showKeyboard() else view.hideKeyboard()
    }
}

/** A tap on the end drawable (the clear icon) empties the field; other touches go on as usual. */
class SearchTouchListener(private val view: SearchInputView) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val end = view.compoundDrawablesRelative[2] ?: return false
        if (event.action == MotionEvent.ACTION_UP && event.x >= view.width - view.paddingEnd - end.bounds.width()) {
            view.setText("")
            return true
        }
        return false
    }
}
