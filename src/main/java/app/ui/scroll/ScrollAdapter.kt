/*
 * The same object serves either as a scroll listener, needing a BindingScrolledFragment target, or
 * as an Rx mapping to AuthState, needing a one-argument function target. Calling the method that
 * does not match the target fails with a ClassCastException.
 */
package app.ui.scroll

import androidx.core.widget.NestedScrollView
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment
import io.reactivex.functions.Function

// Shared callback: which of the methods is used decides what the target holds.
class ScrollAdapter(private val target: Any) :
    NestedScrollView.OnScrollChangeListener,
    Function<Any, AuthState>
{
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as BindingScrolledFragment<*>).also {
            // Only an offset of exactly 0 counts as top, so scrollY 1 clears it. The fragment is
            // notified on every scroll event, even when atTop is unchanged.
            it.atTop = scrollY == 0
            it.onAtTopChanged(it.atTop)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): AuthState {
        return (target as (Any?) -> AuthState).invoke(value)
    }
}
