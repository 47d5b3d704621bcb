/*
 * Shows a promo page for one companion app and opens that app on request. onViewCreated takes the
 * launch target from the fragment arguments, keeps it in the view model, and builds a PromoInfo
 * for that target. It then splits the PromoInfo across the view model's LiveData: icon, title,
 * text and button label, plus the feature list. The same LiveData are then observed, so each
 * display item is rendered through a binding object and the features fill the adapter. An OpenApp
 * event launches the installed app, or falls back to its store listing when the launch fails.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SaldoAppBinding
import app.ext.observeAll
import javax.inject.Inject
import launcher.AppLaunchTarget
import app.logging.AppLogger
import app.promo.model.PromoInfo
import app.promo.model.PromoInfo.Feature
import app.jalrevik.NullableProductEventLambda
import app.jalrevik.SaldoAppFeaturesAdapter
import app.jalrevik.SaldoAppViewBinder
import app.ext.observeLiveData
import com.mivotor.invoices.ui.main.more.more_apps.MoreAppsItem as ViewState

@AndroidEntryPoint
class SaldoAppFragment : Hilt_SaldoAppFragment<SaldoAppBinding>() {

	/**
	 * Scoped to this fragment, so it survives configuration changes; the launch target stored here
	 * outlives the fragment arguments.
	 */
	val viewModel: SaldoAppViewModel by viewModels()
	@Inject lateinit var saldoAppFeaturesAdapter: SaldoAppFeaturesAdapter

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		// The inflated binding is passed to attachViews before its root is returned.
		return SaldoAppBinding.inflate(inflater).also(attachViews).root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val viewModel = viewModel
		// The argument is removed once read, so a later onViewCreated on the same fragment finds
		// no argument and relies on the view model's copy.
		val saldoApp: AppLaunchTarget? = (arguments?.get("SaldoAppFragment.ARGUMENT_MORE_APP") as? AppLaunchTarget)?.also {
			arguments?.remove("SaldoAppFragment.ARGUMENT_MORE_APP")
		}
		// Only fills an empty slot, so a target already held by the view model is never replaced
		// by a missing or newer argument.
		if (viewModel.saldoApp == null) {
			viewModel.saldoApp = saldoApp
		}

		viewModel.saldoApp?.let {
			val context = viewModel.ctx

			// Each target maps to its own title, body text, button label and feature list; the
			// button label fills the shared download placeholder with a target-specific
			// description.
			val promoInfo = when (it) {
				AppLaunchTarget.InvoiceMakerApp -> {
					val title = context.getString(R.string.saldo_app_fragment_invoice_maker_title)
					val text = context.getString(R.string.saldo_app_fragment_invoice_maker_text)
					val button = context.getString(R.string.saldo_app_fragment_button_download_placeholder, context.getString(R.string.saldo_app_feature_description))
					val features =
						listOf(
							Feature(
								R.drawable.ic_template_off,
								R.string.saldo_app_invoice_maker_feature_templates_title,
								R.string.saldo_app_invoice_maker_feature_templates_description,
							),
							Feature(R.drawable.ic_list_alarm, R.string.saldo_app_invoice_maker_feature_reminders_title, R.string.saldo_app_invoice_maker_feature_reminders_description),
							Feature(
								R.drawable.ic_translate,
								R.string.saldo_app_invoice_maker_feature_localized_fields_title,
								R.string.saldo_app_invoice_maker_feature_localized_fields_description,
							),
							Feature(R.drawable.ic_sign_key, R.string.saldo_app_invoice_maker_feature_signature_title, R.string.saldo_app_invoice_maker_feature_signature_description),
							Feature(R.drawable.ic_settings_square_off, R.string.saldo_app_invoice_maker_feature_num_progression_title, R.string.saldo_app_invoice_maker_feature_num_progression_description, false),
						)
					PromoInfo(
						R.drawable.im_saldo_app_template_maker,
						title, text, button, features,
					)
				}
				AppLaunchTarget.ReceiptScannerApp -> {
					val title = context.getString(R.string.saldo_app_fragment_receipt_scanner_title)
					val text = context.getString(R.string.saldo_app_fragment_receipt_scanner_text)
					val button = context.getString(
						R.string.saldo_app_fragment_button_download_placeholder,
						context.getString(R.string.saldo_app_feature_description_receipt_scanner)
					)
					val features =
						listOf(
							Feature(R.drawable.ic_typing_off, R.string.saldo_app_receipt_scanner_feature_enter_info_title, R.string.saldo_app_receipt_scanner_feature_enter_info_description),
							Feature(R.drawable.ic_sort_category, R.string.saldo_app_receipt_scanner_feature_categorize_title, R.string.saldo_app_receipt_scanner_feature_categorize_description),
							Feature(R.drawable.ic_search_sheet, R.string.saldo_app_receipt_scanner_feature_retrieve_title, R.string.saldo_app_receipt_scanner_feature_retrieve_description),
							Feature(
								R.drawable.ic_gesture_drag_up_off,
								R.string.saldo_app_receipt_scanner_feature_forward_title,
								R.string.saldo_app_receipt_scanner_feature_forward_description,
								false,
							),
						)
					PromoInfo(
						R.drawable.im_saldo_app_scan_receipt,
						title, text, button, features,
					)
				}
				AppLaunchTarget.FinanceApp -> {
					val title = context.getString(R.string.saldo_app_fragment_finances_app_title)
					val text = context.getString(R.string.saldo_app_fragment_finances_app_text)
					val button = context.getString(
						R.string.saldo_app_fragment_button_download_placeholder,
						context.getString(R.string.saldo_app_feature_description_finances)
					)
					val features =
						listOf(
							Feature(R.drawable.ic_typing_off, R.string.saldo_app_finances_app_feature_enter_info_title, R.string.saldo_app_finances_app_feature_enter_info_description),
							Feature(R.drawable.ic_sort_category, R.string.saldo_app_finances_app_feature_categorize_title, R.string.saldo_app_finances_app_feature_categorize_description),
							Feature(R.drawable.ic_summary_off, R.string.saldo_app_finances_app_feature_visualize_title, R.string.saldo_app_finances_app_feature_visualize_description),
							Feature(R.drawable.ic_split_summary_off, R.string.saldo_app_finances_app_feature_compare_title, R.string.saldo_app_finances_app_feature_compare_description),
							Feature(
								R.drawable.ic_home_money_off,
								R.string.saldo_app_finances_app_feature_personal_fin_title,
								R.string.saldo_app_finances_app_feature_personal_fin_description,
								false,
							),
						)
					PromoInfo(
						R.drawable.im_saldo_app_finances,
						title, text, button, features,
					)
				}
				AppLaunchTarget.MileageTrackerApp -> {
					throw NotImplementedError()
				}
			}
			// Each piece is wrapped in its own ViewState subtype so updateUI can pick the matching
			// binding by type.
			viewModel.iconLiveData.value = ViewState.IconItem(promoInfo.icon)
			viewModel.titleLiveData.value = ViewState.TitleItem(promoInfo.title)
			viewModel.textLiveData.value = ViewState.DescriptionItem(promoInfo.text)
			viewModel.buttonTextLiveData.value = ViewState.SubtitleItem(promoInfo.button)
			viewModel.featuresLiveData.value = promoInfo.features
		}

		// The event gets the local argument value, not viewModel.saldoApp, so it receives null
		// once the argument has already been consumed, even when the view model holds a target.
		viewModel.analyticsCore.logEvent("productPromo_shown", NullableProductEventLambda(saldoApp))

		withBinding(SaldoAppViewBinder(this))

		// Replaces the adapter's whole list on each emission and redraws every row; a null list
		// leaves the adapter empty.
		observeLiveData(viewModel.featuresLiveData) {
			saldoAppFeaturesAdapter.items.apply {
				clear()
				addAll(it.orEmpty())
				saldoAppFeaturesAdapter.notifyDataSetChanged()
			}
		}

		// Routes each of the four display LiveData into updateUI; the feature list is handled
		// separately above because it is not a single item.
		observeAll(viewModel.liveDataList, ::updateUI)
		observeLiveData(viewModel.eventsLiveData, ::handleEvent)
	}

	/**
	 * Dispatches by item type to a matching binding object applied with withBinding; null or any
	 * other item type does nothing.
	 */
	private fun updateUI(item: ViewState?) {
		return when (item) {
			is ViewState.IconItem -> withBinding(IconBinding(item))
			is ViewState.TitleItem -> withBinding(TitleBinding(item))
			is ViewState.DescriptionItem -> withBinding(DescriptionBinding(item))
			is ViewState.SubtitleItem -> withBinding(SubtitleBinding(item))
			else -> {}
		}
	}

	/**
	 * Called for each value of the one-shot event stream; null is ignored.
	 */
	private fun handleEvent(event: Event?) {
		return when (event) {
			is Event.OpenApp -> {
				try {
					// A null launch intent makes requireNotNull throw, so the catch below treats a
					// missing intent the same as a failed start.
					val launchIntent = requireNotNull(event.app.createLaunchIntent(requireContext()))
					startActivity(launchIntent)
				} catch (error: Throwable) {
					// The failure is logged, then the user is sent to the app's store page built
					// from its package name.
					AppLogger.log(error)
					val packageName = event.app.packageName
					try {
						// Tries the market scheme first; if no activity handles it, the same
						// listing is opened as a web URL instead.
						startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
					} catch (e: ActivityNotFoundException) {
						startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri()))
					}
				}
			}
			null -> {}
		}
	}
}
