/*
 * Shows the share summary screen with the same flow as the edit-share screen: it logs a shown
 * event, renders view-model states with PreviewSummaryBinder and passes events to
 * PreviewShareEventHandler. It also overrides getScrollViewId and onAtTopChanged, and restyles the
 * header depending on whether that content is at the top.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SummaryBinding
import app.databinding.SummaryBinding.inflate
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.industry.lambdas.IndustrySearchLambda
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent as Event
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState as ViewState
import javax.inject.Inject

@AndroidEntryPoint
class PreviewShareFragment : Hilt_PreviewShareFragment<SummaryBinding>() {

    @Inject
    lateinit var analyticsCore: AnalyticsHub

    // Scoped to the share navigation graph, so both share screens use the same instance
    val viewModel: PreviewShareViewModel by hiltNavGraphViewModels(R.id.nav_share)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsCore.sendEvent("previewShare_shown") { put(viewModel.docType, "document") }

        observeAll(viewModel.liveDataList, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
        ui(IndustrySearchLambda(this, 1))
    }

    override fun getScrollViewId() = R.id.bodyNestedScroll
    /**
     * In dark theme the header is set apart by colour: the status bar and parentRl use
     * backgroundLight at the top and backgroundDark once scrolled. In light theme it uses
     * elevation instead: flat at the top and a 4 dp shadow otherwise.
     */
    override fun onAtTopChanged(isAtTop: Boolean) = ui {
        if (ctx.isDarkTheme) {
            val colorRes = if (isAtTop) R.attr.backgroundLight
            else R.attr.backgroundDark
            // The attribute is resolved against the current theme once, so the status bar and
            // parentRl always get the same value.
            val resId = colorRes.resolveThemeResourceId(ctx)
            setStatusBarColor(resId)
            parentRl.setBackgroundColor(resId)
        } else {
            parentRl.elevation = if (isAtTop) 0f else 4.dpToPx.toFloat()
        }
    }

    private fun updateUI(state: ViewState) = ui(PreviewSummaryBinder(state))

    private fun handleEvent(event: Event) = ui(PreviewShareEventHandler(event, this))

}
