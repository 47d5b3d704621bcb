/*
 * Composes ThemedContentBody with the arguments unchanged, inside a scope where G.p_2.a_5 provides
 * the result of G.o_2.c().
 */
package app.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ThemedContentLambda(
    innerContent: @Composable () -> Unit,
    outerContent: @Composable () -> Unit,
    changed: Int,
    enabled: Boolean
) {
    CompositionLocalProvider(G.p_2.a_5.provides(G.o_2.c())) {
        ThemedContentBody(innerContent, outerContent, changed, enabled)
    }
}
