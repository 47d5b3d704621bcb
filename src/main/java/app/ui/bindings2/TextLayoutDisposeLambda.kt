/*
 * When input is non-null and state has focus, replaces state.inputSession with one from
 * InputSessions.restart, built with the state's processor and callbacks. On every path it returns
 * an EmptyDisposeResult.
 */
package app.ui.bindings2

class TextLayoutDisposeLambda(
    private val input: D0.B_2?,
    private val state: EditState,
    private val resolver: D0.A_2,
    private val fontResolver: D0.n_2
) : Function1<L.V_2, Any> {

    override operator fun invoke(o: L.V_2): Any {
        val text = input
        val style = state
        if (text != null && style.hasFocus) {
            val substyle = style.processor
            style.inputSession = InputSessions.restart(text, resolver, substyle, fontResolver, style.onValueChange, style.onImeActionPerformed)
        }
        return EmptyDisposeResult()
    }
}
