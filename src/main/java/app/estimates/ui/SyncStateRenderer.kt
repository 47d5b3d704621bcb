/*
 * Renders the sync status bar of the estimates screen from an EstimatesUiState, writing to the
 * fragment's syncStateBinding rather than to the binding it is given. The bar fades in on an
 * error, fades out once the error clears, and is left alone when it is hidden with no error.
 * Whenever it acts, it refreshes the title, secondary text, icon and tint, and the action button
 * with a click handler chosen by errorType. It also swaps the progress indicator with the icon
 * according to showLoader.
 */
package app.estimates.ui

import android.content.res.ColorStateList
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.widget.ImageViewCompat
import com.mivotor.invoices.ui.main.InvoicesFragmentState
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import app.databinding.EstimatesBinding
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClickWithDelay
import app.di.launchWhenAttached
import app.di.setFadeVisibility

class SyncStateRenderer(
    private val fragment: EstimatesFragment,
    private val uiState: InvoicesFragmentState.EstimatesUiState,
) : (EstimatesBinding) -> Unit {

    override fun invoke(ui: EstimatesBinding) {
        // Throws if the fragment has no sync-state binding, so this must run only while that
        // binding exists.
        val b = fragment.syncStateBinding!!
        // Nothing to render while the layout is hidden and should stay hidden
        if (b.syncStateLayout.visibility == VISIBLE || uiState.isError) {
            // A visible bar with an error matches no branch: its visibility is kept and only the
            // contents below are refreshed.
            when {
                b.syncStateLayout.visibility == VISIBLE && !uiState.isError ->
                    b.syncStateLayout.launchWhenAttached { b.syncStateLayout.setFadeVisibility(false) }

                b.syncStateLayout.visibility != VISIBLE && uiState.isError -> {
                    b.syncStateLayout.setFadeVisibility(true)
                }
            }
            b.titleText.also {
                it.text = uiState.text
                uiState.colorBackground.let { r ->
                    it.setTextColor(r.resolveThemeResourceId(fragment.requireNonNullContext()))
                }
            }
            b.tvSecondaryText.also {
                it.text = uiState.buttonText
                it.visibility = if (uiState.buttonText.isNullOrEmpty()) GONE else VISIBLE
            }
            b.ivSyncIcon.also {
                // A null icon or tint color leaves the previous one in place.
                uiState.icon?.let(it::setImageResource)
                uiState.colorIcon?.let { r ->
                    ImageViewCompat.setImageTintList(
                        it,
                        r.resolveThemeResourceId(fragment.requireNonNullContext())
                            .let(ColorStateList::valueOf)
                    )
                }
            }

            b.btnAction.also { btn ->
                uiState.iconPointer?.let(btn::setIconResource)
                btn.visibility = if (uiState.iconPointer == null) GONE else VISIBLE
                // Unknown error types set no handler, so a listener from an earlier render stays
                // on the button.
                when (uiState.errorType) {
                    "open_google_play" ->
                        btn.setOnSafeClickWithDelay(intervalMs = 500) { fragment.openGooglePlay() }

                    "connection_error" ->
                        btn.setOnSafeClickWithDelay(intervalMs = 500) { fragment.retrySync() }

                    "contact_support" ->
                        btn.setOnSafeClickWithDelay(intervalMs = 500) { fragment.contactSupport() }

                    else -> {}
                }
            }

            when (uiState.showLoader) {
                true -> {
                    b.syncProgress.visibility = VISIBLE
                    b.ivSyncIcon.visibility = GONE
                }

                false -> {
                    b.syncProgress.visibility = GONE
                    b.ivSyncIcon.visibility = VISIBLE
                }
            }
        }
    }
}
