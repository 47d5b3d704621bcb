/*
 * Renders an EstimatesUiState onto the fragment's sync progress card. It first decides whether to
 * fade the card in or schedule it to fade out, then fills the title, subtitle, icon, loader and
 * action button from the state. A null field leaves the matching view setting unchanged, so an
 * icon or color from an earlier state can remain. The action button's click target is picked from
 * errorType.
 */
package app.invoices.list

import android.content.res.ColorStateList
import android.view.View
import app.databinding.InvoicesLayoutBinding as InvoicesBinding
import app.di.AppUtils
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClickWithDelay
import com.mivotor.invoices.ui.main.InvoicesFragmentState
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import androidx.core.widget.ImageViewCompat as e_2

class SyncStateUiLambda(
    val fragment: InvoicesFragment,
    val uiState: InvoicesFragmentState.EstimatesUiState,
): (InvoicesBinding)->Unit {

    override fun invoke(binding: InvoicesBinding) {
        // The binding argument is unused; progressBinding must be non-null here or this throws.
        fragment.progressBinding!!.run {
            // Nothing is touched while the card is hidden and should stay hidden; a null isError
            // counts as neither true nor false.
            if(layout.visibility == View.VISIBLE || uiState.isError == true) {
                // A visible card with no error schedules ShowSyncStateLambda to hide it once
                // attached. A hidden card with an error fades in. Other combinations keep their
                // visibility but still refresh the contents below.
                if (layout.visibility == View.VISIBLE && uiState.isError == false) {
                    AppUtils.launchWhenAttached(layout, ShowSyncStateLambda(this))
                } else if (layout.visibility != View.VISIBLE && uiState.isError == true) {
                    AppUtils.setFadeVisibility(layout, true)
                }

                titleText.run {
                    text = uiState.text
                    uiState.colorBackground?.let {
                        setTextColor(
                            it.resolveThemeResourceId(
                                fragment.requireNonNullContext()
                            )
                        )
                    }
                }

                subtitleText.run {
                    text = uiState.buttonText
                    // A null or empty buttonText hides the subtitle: "" gives isEmpty true, and
                    // null gives null, and neither equals false.
                    visibility =
                        if (uiState.buttonText?.isEmpty() == false) View.VISIBLE else View.GONE
                }
                image.let {
                    uiState.icon?.let { icon -> it.setImageResource(icon) }
                    uiState.colorIcon?.let { color ->
                        e_2.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                color.resolveThemeResourceId(
                                    fragment.requireNonNullContext()
                                )
                            )
                        )
                    }
                }

                // The loader and the image swap places, so exactly one of the two is visible after
                // this block.
                progress.run {
                    if (uiState.showLoader) {
                        visibility = View.VISIBLE
                        image.visibility = View.GONE
                    } else if (!uiState.showLoader) {
                        visibility = View.GONE
                        image.visibility = View.VISIBLE
                    }
                }
                button.run {
                    uiState.iconPointer?.let { icon -> this.setIconResource(icon) }
                    // The icon is set only when non-null, and the button is shown exactly when
                    // iconPointer is non-null.
                    visibility = if (uiState.iconPointer == null) View.GONE else View.VISIBLE
                    // Any other errorType, including null, registers no handler, so a handler from
                    // a previous state stays attached to the button.
                    when (uiState.errorType) {
                        "connection_error" -> {
                            setOnSafeClickWithDelay(500, fragment::onCardClick)
                        }
                        "open_google_play" -> {
                            setOnSafeClickWithDelay(500, fragment::openGooglePlay)
                        }
                        "contact_support" -> {
                            setOnSafeClickWithDelay(500, fragment::showMultiActionDialog)
                        }
                    }
                }
            }
        }
    }
}
