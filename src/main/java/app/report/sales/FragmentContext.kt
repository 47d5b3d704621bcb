package app.report.sales

import android.content.Context
import androidx.fragment.app.Fragment

/** The chart handlers read the fragment's context so. */
internal fun Fragment.context(): Context = requireContext()
