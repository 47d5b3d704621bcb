/*
 * Applies one EstimateState to the estimate details binding. The renderer is built with a state
 * and its fragment, then called as a function on the binding. An HTML state loads the preview, a
 * send status shows a line only beside a visible preview, and a text state sets the header.
 * Tutorial steps 7, 9 and 10 switch the two hints and log each hint's event once.
 */
package com.mivotor.invoices.ui.main.estimate

import android.view.View
import databinding.FragmentEstimateDetailsBinding
import analytics.EmptyPropertiesBlock as TutorialHistoryProperties
import analytics.EmptyPropertiesBlock as TutorialSendActionProperties

class EstimateStateRenderer(
    private val state: EstimateState,
    private val fragment: EstimateDetailsFragment
) : (FragmentEstimateDetailsBinding) -> Unit {

    override fun invoke(binding: FragmentEstimateDetailsBinding) {

        when(state) {

            is EstimateState.HtmlState -> {

                // The progress bar is made visible before the page load starts, and nothing in
                // this renderer hides it again.
                binding.progressbar.visibility = View.VISIBLE
                // The HTML string is loaded directly, with no base URL and no history URL.
                binding.wvPreview.loadDataWithBaseURL(null, state.html, "text/HTML", "UTF-8", null)
            }

            is EstimateState.SendStatus -> {

                binding.sendStatus.text = state.text
                // The status needs both state.visible and a visible preview. For example,
                // visible=true while wvPreview is GONE still gives GONE.
                binding.sendStatus.visibility =
                    if (state.visible) {

                        if (binding.wvPreview.visibility == View.VISIBLE)
                            View.VISIBLE
                        else
                            View.GONE
                    } else {
                        View.GONE
                    }
            }

            is EstimateState.TextState -> binding.header.setValue(state.text)

            is EstimateState.TutorialStep -> {

                // Steps other than 7, 9 and 10 leave both hints as they are.
                if (state.step == 7) {

                    binding.tutorialHint.show(binding.nestedScrollView)
                    // If viewModelFactory is null, the safe call skips the event and the hint is
                    // still shown.
                    fragment.viewModelFactory?.sendEventOnce(event = "tutorial_sendAction_shown", prop = TutorialSendActionProperties)

                } else if (state.step == 9) {

                    // Step 9 swaps the send-action hint for the history hint. Step 10 below hides
                    // both.
                    binding.tutorialHint.hide(binding.nestedScrollView)
                    binding.historyTutorialHint.show(binding.nestedScrollView)

                    fragment.viewModelFactory?.sendEventOnce(event = "tutorial_history_shown", prop = TutorialHistoryProperties)

                } else if (state.step == 10) {

                    binding.tutorialHint.hide(binding.nestedScrollView)
                    binding.historyTutorialHint.hide(binding.nestedScrollView)
                }
            }
            else -> Unit
        }
    }
}
