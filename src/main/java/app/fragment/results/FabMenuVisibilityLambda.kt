/*
 * Hides or restores the floating action menu from a nullable flag and animates the guideline's end
 * offset over 120 ms to match. True hides the buttons and moves the offset from 56 dp to 0. False
 * shows the main button and moves it from 0 to 56 dp. Null does nothing.
 */
package app.fragment.results

import android.animation.ValueAnimator
import app.databinding.MainBinding
import app.ext.dpToPx
import app.ui.widgets.FabMenuIconUpdater
import app.ui.widgets.NoOpAction
import saldo.utils.view.FloatingActionMenu

class FabMenuVisibilityLambda(private val visible: Boolean?) : (MainBinding) -> Unit {
    override fun invoke(binding: MainBinding) {
        when (visible) {
            true -> binding.fabMenu.run {
                state = 2
                mainFab.hide()
                firstFab.hide()
                secondFab.hide()
                // The labels animate out with a no-op callback, except the main label, whose
                // callback updates the menu icon.
                FloatingActionMenu.animateOut(firstLabel, NoOpAction)
                FloatingActionMenu.animateOut(secondLabel, NoOpAction)
                FloatingActionMenu.animateOut(thirdLabel, NoOpAction)
                FloatingActionMenu.animateOut(mainLabel, FabMenuIconUpdater(this))
            }
                .let { ValueAnimator.ofInt(dpToPx(56), 0) }
                .also { it.duration = 120 }
                .also { it.addUpdateListener(GuidelineExpandListener(binding)) }
                .also { it.start() }
            false -> binding.fabMenu
                .run {
                    mainFab.show()
                    reset()
                }
                .let { ValueAnimator.ofInt(0, dpToPx(56)) }
                .also { it.duration = 120 }
                .also { it.addUpdateListener(GuidelineCollapseListener(binding)) }
                .also { it.start() }
            null -> {}
        }
    }

}
