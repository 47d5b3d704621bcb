/*
 * Forwards all eight surface parameters, in declared order, to G.n2_2.a and adds no logic of its
 * own, so shape, colours, elevation and enabled handling all happen there.
 */
package app.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun SurfaceContentLambda(
    modifier: Modifier,
    content: @Composable () -> Unit,
    enabled: Boolean,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
    elevation: Float,
    trailingContent: @Composable () -> Unit
) {
    G.n2_2.a(
        modifier,
        content,
        enabled,
        shape,
        backgroundColor,
        contentColor,
        elevation,
        trailingContent
    )
}
