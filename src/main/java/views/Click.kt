package views

import android.view.View

/** The screens' short form of setOnClickListener. */
fun View.click(action: (View) -> Unit) = setOnClickListener(action)
