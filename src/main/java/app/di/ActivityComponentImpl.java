/*
 * Activity-level component built by ActivityRetainedComponentBuilder. It injects three activities
 * with objects built from the app component's providers. It also publishes the set of view model
 * class names that Hilt's default view model factory may create. Finally it hands out new builders
 * for view model and fragment components, which inherit the same app and retained components. The
 * class keeps no mutable state of its own; each builder it returns is a new object.
 */
package app.di;

import android.content.Context;

import app.startup.InstallReferrerDependencies;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import com.mivotor.invoices.ui.MainActivity;
import com.mivotor.invoices.ui.signature.SignatureActivity;
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity;
import app.account.AccountStatusMapper;

public final class ActivityComponentImpl extends ActivityComponentBase 
{
	/**
	 * App-wide component whose providers and context module supply every dependency injected by
	 * this class.
	 */
	public final AppComponent singletonComponent;
	/**
	 * Retained component passed unchanged to every child builder. View models and fragments
	 * created from this activity therefore share one retained scope.
	 */
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	/**
	 * Same object as this, passed down so fragment components keep a link to the activity
	 * component that made them.
	 */
	public final ActivityComponentImpl self = this;

	
	/**
	 * Each call of ActivityRetainedComponentBuilder.build() makes a new instance; nothing here is
	 * cached between activities.
	 */
	public ActivityComponentImpl( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

	
	@Override
	public final void injectMainActivity( MainActivity mainActivity )
	{
		// Obtains the application context through the context module held by the app component.
		Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule );
		// Fails here if the module returned null, so InstallReferrerDependencies is never
		// constructed with a null context.
		dagger.internal.Preconditions.checkNotNullFromProvides( context );
		// A new InstallReferrerDependencies is built on every injection. Only the repository and
		// analytics objects inside it come from the app component's providers.
		mainActivity.installReferrer = new InstallReferrerDependencies( context, singletonComponent.accountRepository.get(), singletonComponent.analytics.get() );
	}

	@Override
	public final void injectDrawSignatureActivity( DrawSignatureActivity drawSignatureActivity )
	{
		// A new AccountStatusMapper wraps the account repository for each activity instance. The
		// same construction is repeated in injectSignatureActivity.
		drawSignatureActivity.getNightMode = new AccountStatusMapper( singletonComponent.accountRepository.get() );
		singletonComponent.analytics.get();
	}

	@Override
	public final void injectSignatureActivity( SignatureActivity signatureActivity )
	{
		signatureActivity.getNightMode = new AccountStatusMapper( singletonComponent.accountRepository.get() );
		singletonComponent.analytics.get();
	}

	@Override
	public final Map<Class<?>, Boolean> getViewModelKeys()
	{
		// Keys are class names as strings rather than Class objects, so building the map does not
		// load any listed class; LazyClassKeyMap matches a Class lookup through its name.
		// Maps.asMap gives every name the value true, and a class whose name is absent has no
		// entry at all. Names are fully qualified, so SelectCurrencyViewModel in two packages
		// yields two distinct keys, and likewise SignaturePreviewViewModel.
		return LazyClassKeyMap.of( Maps.asMap( ImmutableSet.of( "com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsViewModel", "com.mivotor.invoices.ui.main.auth.AuthViewModel", "com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel", "com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel", "com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityViewModel", "com.mivotor.invoices.ui2.crop_image.CropImageViewModel", "com.mivotor.invoices.ui.main.more.settings.currency.CurrencyViewModel", "com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountViewModel", "com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureViewModel", "com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel", "com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel", "com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel", "com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel", "com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel", "com.mivotor.invoices.ui.main.more.items.edit.EditItemViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel", "com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityViewModel", "com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel", "com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel", "com.mivotor.invoices.ui.base.editor.shipping.EditShippingViewModel", "com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel", "com.mivotor.invoices.ui.main.estimate.EstimateViewModel", "com.mivotor.invoices.ui.main.estimates.EstimatesViewModel", "com.mivotor.invoices.ui.splash.GlobalSplashViewModel", "com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel", "com.mivotor.invoices.ui.main.invoice.InvoiceViewModel", "com.mivotor.invoices.ui.main.invoices.InvoicesViewModel", "com.mivotor.invoices.ui.main.more.items.ItemsListViewModel", "com.mivotor.invoices.ui2.important_update.LegalEntityImportantUpdateViewModel", "com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationViewModel", "com.mivotor.invoices.ui.logo_preview.LogoPreviewViewModel", "com.mivotor.invoices.ui.logo_type.LogoTypePickerViewModel", "com.mivotor.invoices.ui.main.MainViewModel", "com.mivotor.invoices.ui.main.more.settings.account.ManageAccountViewModel", "com.mivotor.invoices.ui.main.more.MoreViewModel", "com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel", "com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsViewModel", "com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel", "com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel", "com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel", "com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel", "com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel", "com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel", "com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainViewModel", "com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionViewModel", "com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel", "com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel", "com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationViewModel", "com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel", "com.mivotor.invoices.ui.paywall.PaywallViewModel", "com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel", "com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateViewModel", "com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceViewModel", "com.mivotor.invoices.ui2.preview_logo.PreviewLogoViewModel", "com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel", "com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel", "com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesViewModel", "com.mivotor.invoices.ui.main.report.ReportViewModel", "com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportViewModel", "com.mivotor.invoices.ui.rn_migration.RnMigrationViewModel", "com.mivotor.invoices.ui.main.more.more_apps.SaldoAppViewModel", "com.mivotor.invoices.ui2.select_client.SelectClientViewModel", "com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel", "com.mivotor.invoices.ui2.select_currency.SelectCurrencyViewModel", "com.mivotor.invoices.ui2.select_industry.SelectIndustryViewModel", "com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel", "com.mivotor.invoices.ui2.select_logo.SelectLogoViewModel", "com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatViewModel", "com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel", "com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel", "com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel", "com.mivotor.invoices.ui.main.more.settings.SettingsViewModel", "com.mivotor.invoices.ui.signature_preview.SignaturePreviewViewModel", "com.mivotor.invoices.ui2.preview_signature.SignaturePreviewViewModel", "com.mivotor.invoices.ui.signature_type.SignatureTypePickerViewModel", "com.mivotor.invoices.ui.signature.SignatureViewModel", "com.mivotor.invoices.ui.splash.SplashViewModel", "com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel", "com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationViewModel", "com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel", "com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsViewModel", "com.mivotor.invoices.ui.main.more.stripe.StripeViewModel", "com.mivotor.invoices.ui.main.more.stripe.connecting.StripeConnectingViewModel", "com.mivotor.invoices.ui.common.rate.RateUsViewModel", "com.mivotor.invoices.ui.common.feedback.FeedbackViewModel" ), key -> true ) );
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
	{
		// Combines the key map with a fresh ViewComponentBuilder. This builder is a separate
		// object from any returned by getViewModelComponentBuilder, so their saved state handles
		// never mix.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance( this.getViewModelKeys(), new ViewComponentBuilder( singletonComponent, activityRetainedComponent ) );
	}

	@Override
	public final ViewComponentBuilder getViewModelComponentBuilder()
	{
		// A new builder per call is needed because the builder stores the SavedStateHandle it is
		// given before build().
		return new ViewComponentBuilder( singletonComponent, activityRetainedComponent );
	}

	@Override
	public final ServiceComponentImpl fragmentComponentBuilder()
	{
		// The fragment component builder is a ServiceComponentImpl. It receives self as well as
		// the app and retained components, so each fragment component it builds can reach all
		// three scopes.
		return new ServiceComponentImpl( singletonComponent, activityRetainedComponent, self );
	}

}
