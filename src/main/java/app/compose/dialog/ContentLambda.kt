/*
 * Stores a composer state, a modifier and a composable content block, so that calling the object
 * later renders them through ContentWrapper.
 */
package app.compose.dialog

import androidx.compose.runtime.Composable
import app.modifier.Modifier

class ContentLambda(
    private val composer: ComposerState,
    private val modifier: Modifier,
    private val content: @Composable ContentScope.() -> Unit
) {

    /**
     * Only callable from composition, since it emits ContentWrapper.
     */
    @Composable
    operator fun invoke() {
        ContentWrapper(
            context = composer,
            modifier = modifier,
            content = content
        )
    }
}
