package ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates a row layout for this list, not yet attached to it. */
fun ViewGroup.inflate2(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)
