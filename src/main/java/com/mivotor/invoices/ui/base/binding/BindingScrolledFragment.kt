/*
 * Finds the fragment's scrolling view by id once the view exists, and tells the subclass whenever
 * the list leaves or returns to its top. A RecyclerView gets a scroll listener added in onStart
 * and removed in onStop. A NestedScrollView is handed to ScrollAdapter instead.
 */
package com.mivotor.invoices.ui.base.binding

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.scroll.ScrollAdapter

abstract class BindingScrolledFragment<T : ViewBinding> : BindingBaseFragment<T>() {

    @IdRes
    abstract fun getScrollViewId(): Int

    abstract fun onAtTopChanged(atTop: Boolean)

    var recyclerView: RecyclerView? = null
    var nestedScrollView: NestedScrollView? = null

    var atTop = true

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no view has this id, or it is neither type, both fields stay null and no scroll
        // tracking happens.
        when (val scrolled = view.findViewById<View>(getScrollViewId())) {
            is RecyclerView -> this.recyclerView = scrolled
            is NestedScrollView -> this.nestedScrollView = scrolled
        }

        nestedScrollView?.setOnScrollChangeListener(ScrollAdapter(this))

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Leaving the top counts only during a user drag, while returning needs the list
                // to be unable to scroll further up.
                if (atTop && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    atTop = false
                    onAtTopChanged(atTop)
                } else if (!atTop && !recyclerView.canScrollVertically(-1)) {
                    atTop = true
                    onAtTopChanged(atTop)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    final override fun onStop() {
        super.onStop()
        // This removes every scroll listener on the list, not just this one, so onStart adds this
        // one back each time the fragment starts.
        recyclerView?.clearOnScrollListeners()
    }
}
