/*
 * Adds keyboard tracking to a scrolled fragment. Once the view exists, a KeyboardHandler is set up
 * that flags keyboardOpen when the keyboard opens, and a KeyboardTouchListener is placed on the
 * nested scroll view.
 */
package com.mivotor.invoices.ui.base.binding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import saldo.utils.extensions.KeyboardCallbacks
import app.ui.scroll.KeyboardTouchListener
import saldo.utils.extensions.KeyboardHandler
import java.util.concurrent.atomic.AtomicBoolean

abstract class KeyboardScrolledFragment<T : ViewBinding> : BindingScrolledFragment<T>() {

    val keyboardOpen = AtomicBoolean(false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardHandler(
            this,
            KeyboardCallbacks(
                onOpen = { _, _ -> keyboardOpen.set(true) },
                onClose = { }
            )
        )
        // Only a NestedScrollView gets this listener; a RecyclerView scroll view gets none.
        nestedScrollView?.setOnTouchListener(KeyboardTouchListener(this))
    }
}
