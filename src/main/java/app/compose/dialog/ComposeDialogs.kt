/*
 * Composables and a view lookup helper. Dialog keeps a remembered visibility holder in step with
 * the visible argument. While either of that holder's flags is set, it composes a Popup placed
 * from offset, density and a remembered offset state, and Event draws the content with the same
 * holder and state. ClickableSurface hands its arguments to G.M0_2.b unchanged, and
 * findViewByIdRecursive searches a view tree for an id.
 */
package app.compose.dialog

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/** Shows [content] in a popup while [visible] is true or its visibility transition is still running. */
@Composable
fun Dialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable () -> Unit
) {
    // Because it is remembered, the same holder survives recompositions, so its a flag keeps its
    // value while b is rewritten from visible.
    val visibilityState = remember { u.K_2(false) }
    // This is written on every recomposition and before the check below, so a change of visible
    // counts in this same pass.
    visibilityState.b.value = visible
    // When both flags are false, this block leaves composition, so the Popup and every value
    // remembered inside it are discarded and start fresh next time.
    if (visibilityState.a.value || visibilityState.b.value) {
        val animatableOffset = remember { mutableStateOf(b0.p0_2(b0.p0_2.b)) }
        val density = LocalDensity.current
        // Keyed on animatableOffset, which is itself remembered without keys, so the provider is
        // built once per time this block enters composition.
        val offsetProvider = remember(animatableOffset) { G.c_2(animatableOffset) }
        Popup(
            popupPositionProvider = G.b0_2(offset, density, offsetProvider),
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            Event(visibilityState, animatableOffset, modifier, content)
        }
    }
}

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: y.f0_2 = G.D0_2.a,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    G.M0_2.b(
        onClick,
        modifier,
        enabled,
        contentPadding,
        interactionSource,
        content
    )
}

/**
 * Using NULL if failing to find the view
 */
fun findViewByIdRecursive(id: Int, group: View): View? {
    // A view that is not a ViewGroup returns null, even if its own id matches.
    if (group !is ViewGroup) return null
    for (i in 0 until group.childCount) {
        // Children are tried in index order, and each call checks that child and its whole
        // subtree, so the first match found wins and the group itself is never matched.
        val child = group.getChildAt(i).findViewById<View>(id)
        if (child != null) {
            return child
        }
    }
    return null
}
