/*
 * Defines the sealed set of states the estimate screen publishes as UiState, each subclass
 * carrying one piece of data: HTML, title or subtitle text, a loading flag with optional message,
 * history pairs, send status, a tutorial step or a count; the companion's Title and Total wrap
 * text in TitleState and TextState.
 */
package com.mivotor.invoices.ui.main.estimate

import app.viewmodel.UiState

sealed class EstimateState : UiState() {
    class HtmlState(val html : String) : EstimateState()
    class SubtitleState(val text : String) : EstimateState()
    class TitleState(val text : String) : EstimateState()
    class LoadingState(val loading : Boolean, val message : String? = null) : EstimateState() {
        val extra : String? = null
    }

    class TextState(val text: String = "", val closeable: Boolean = true) : EstimateState()
    class History(val history : List<Pair<String, String>>) : EstimateState()
    class SendStatus(val text: String?, val visible: Boolean) : EstimateState()
    class TutorialStep(val step: Int) : EstimateState()
    class CountState(val count : Int) : EstimateState()

    /** EstimateDetailsLambda's title and total: the title as TitleState, the total as the header's TextState. */
    companion object {
        fun Title(text: String): EstimateState = TitleState(text)
        fun Total(text: String): EstimateState = TextState(text)
    }
}

