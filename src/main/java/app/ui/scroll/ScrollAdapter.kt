package app.ui.scroll

import androidx.core.widget.NestedScrollView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.ListenerSet
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment
import j8.d_2

// Shared callback: which of the methods is used decides what the target holds.
class ScrollAdapter(private val target: Any) :
    NestedScrollView.c_2,
    ListenerSet.Event<Player.Listener>,
    d_2<Any?, AuthState>
{
    /**
     * Called on scroll; atTop is true only at scrollY 0, and it is assigned before the callback so
     * the fragment reads the new value.
     */
    override fun a(v: NestedScrollView, scrollY: Int) {
        (target as BindingScrolledFragment).also {
            it.atTop = scrollY == 0
            it.onAtTopChanged(it.atTop)
        }
    }

    /**
     * The cast to a function type cannot be checked at runtime, so a wrong target fails only when
     * invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): AuthState {
        return (target as (Any?) -> AuthState).invoke(value)
    }

    override fun invoke(listener: Player.Listener) {
        // This path requires target to be a SimpleBasePlayer.State.
        SimpleBasePlayer.e0(target as SimpleBasePlayer.State, listener)
    }
}
