/*
 * Holds the promo screen's state for the fragment: the chosen launch target, one LiveData per
 * display item, the feature list and a one-shot event stream. It also exposes the analytics hub
 * and the application context, which the fragment uses to log and to resolve strings.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import android.content.Context
import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import launcher.AppLaunchTarget
import app.promo.model.PromoInfo.Feature
import app.viewmodel.RxViewModel
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.main.more.more_apps.MoreAppsItem as ViewState

@HiltViewModel
class SaldoAppViewModel @Inject constructor(
	val analyticsCore: AnalyticsHub,
	@ApplicationContext val ctx: Context,

	savedStateHandle: SavedStateHandle,
) : RxViewModel() {
	val iconLiveData by lazy { MutableLiveData<ViewState.IconItem>() }
	val titleLiveData by lazy { MutableLiveData<ViewState.TitleItem>() }
	val textLiveData by lazy { MutableLiveData<ViewState.DescriptionItem>() }
	val buttonTextLiveData by lazy { MutableLiveData<ViewState.SubtitleItem>() }
	val featuresLiveData by lazy { MutableLiveData<List<Feature>>() }
	/**
	 * Building this list reads the four lazy properties, so they are all created during
	 * construction. featuresLiveData is left out because it carries a list rather than a single
	 * display item.
	 */
	val liveDataList: List<MutableLiveData<out ViewState>> =
		listOf(
			iconLiveData,
			titleLiveData,
			textLiveData,
			buttonTextLiveData,
		)
	/**
	 * Delivers each event once, for actions such as opening an app that must not repeat on
	 * re-observation.
	 */
	val eventsLiveData by lazy { SingleLiveEvent<Event>() }



	/**
	 * Read and written through savedStateHandle, so a stored target is visible to the fragment's
	 * null check when the view model is recreated with that handle.
	 */
	var saldoApp: AppLaunchTarget? by savedStateHandle
}
