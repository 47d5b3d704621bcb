/*
 * Fills the injectable fields of each fragment and dialog by hand: every inject method takes one
 * fragment and assigns it dependencies. Some come from the singleton component's providers and
 * others are built on the spot from them. Shared services such as analytics, the account
 * repository and the billing module are read through get(). Formatters and adapters are
 * constructed anew on each call, usually wrapping the session manager, the image upload repository
 * or the application context. Many methods assign nothing. The component keeps references to its
 * three parent components and passes ViewModel factory lookups on to the activity component.
 */
package app.di;

import com.mivotor.invoices.ui.main.MainFragment;
import com.mivotor.invoices.ui.main.auth.AuthFragment;
import com.mivotor.invoices.ui.rn_migration.RnMigrationFragment;
import com.mivotor.invoices.ui.rn_migration.RnStartMigrationFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestSuccessFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment;
import com.mivotor.invoices.ui.splash.SplashFragment;
import com.mivotor.invoices.ui.welcome.WelcomeFragment;
import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepFragment;
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment;
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment;
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment;
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidFragment;
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryFragment;
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountFragment;
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment;
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment;
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment;
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Fragment-scoped component: fills each fragment's @Inject fields from the singleton component.
 * Instances hold no state of their own beyond references.
 */
public final class FragmentComponentImpl extends FullComponentBase
{
	/**
	 * Source of every app-wide dependency read below: the account repository, analytics, session
	 * manager, image upload repository, billing module and the application context module. Each is
	 * reached through a provider's get() at injection time.
	 */
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	/**
	 * Read by getHiltInternalFactoryFactory, which hands ViewModel factory lookups to it.
	 */
	public final ActivityComponentImpl activityComponent;
	public final FragmentComponentImpl self = this;


	/**
	 * Stores the three parents as given, without null checks. A null singletonComponent surfaces
	 * as a NullPointerException once an inject method that reads it runs. A null activityComponent
	 * surfaces once getHiltInternalFactoryFactory is called.
	 */
	public FragmentComponentImpl( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
		this.activityComponent = activityComponent;
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
	{
		// Returns the activity component's factory unchanged; this component adds nothing of its
		// own to ViewModel creation.
		return activityComponent.getHiltInternalFactoryFactory();
	}

	/**
	 * One of several overloads named inject. Java chooses among them by the argument's static
	 * type, so a SplashFragment argument resolves here.
	 */
	@Override
	public final void inject( SplashFragment splashFragment )
	{
		// The repository is fetched from the singleton component's provider when this method runs,
		// not when the component is built.
		splashFragment.accountRepository = singletonComponent.accountRepository.get();
	}

	@Override
	public final void injectWelcomeFragment( WelcomeFragment welcomeFragment )
	{
		// The welcome fragment gets analytics and nothing else.
		welcomeFragment.analyticsCore = singletonComponent.analytics.get();
	}

	/**
	 * An empty body leaves the fragment untouched; the same holds for every other method here
	 * whose body is empty.
	 */
	@Override
	public final void injectAuthFragment( AuthFragment authFragment )
	{
	}

	@Override
	public final void injectMainFragment( MainFragment mainFragment )
	{
		// getNightMode receives a new AccountStatusMapper wrapping the account repository, and
		// analyticsCore receives the analytics service. Each call builds a fresh mapper, while
		// whether the repository is shared depends on how its provider is scoped.
		mainFragment.getNightMode = new app.account.AccountStatusMapper( singletonComponent.accountRepository.get() );
		mainFragment.analyticsCore = singletonComponent.analytics.get();
	}

	/**
	 * Most onboarding step fragments below assign nothing; only the get-paid and industry steps
	 * receive adapters.
	 */
	@Override
	public final void injectOnboardingSelectStepFragment( OnboardingSelectStepFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepBusinessDetailsFragment( OnboardingStepBusinessDetailsFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepBusinessSettingsFragment( OnboardingStepBusinessSettingsFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepFulfilmentDetailsFragmentFragment( OnboardingStepFulfilmentDetailsFragmentFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepGetPaidFragment( OnboardingStepGetPaidFragment fragment )
	{
		// A new adapter for each fragment: it holds that screen's rows.
		fragment.getPaidAdapter = new com.mivotor.invoices.ui2.onboarding.step_get_paid.PaymentOptionsAdapter();
	}

	@Override
	public final void injectOnboardingStepIndustryFragment( OnboardingStepIndustryFragment fragment )
	{
		// A fresh IndustryAdapter with no constructor arguments, built on each call like the
		// get-paid adapter.
		fragment.industryAdapter = new app.onboarding.industry.IndustryAdapter();
	}

	@Override
	public final void injectOnboardingStepInvoiceCountFragment( OnboardingStepInvoiceCountFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepDraveDorFragment( OnboardingStepDraveDorFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepMainFragment( OnboardingStepMainFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepProductDescriptionFragment( OnboardingStepProductDescriptionFragment fragment )
	{
	}

	@Override
	public final void injectSelectIndustryFragment( SelectIndustryFragment fragment )
	{
	}

	@Override
	public final void injectRnMigrationFragment( RnMigrationFragment fragment )
	{
	}

	/**
	 * Named inject rather than after its fragment. Overload resolution on RnStartMigrationFragment
	 * selects it, and it sets only analyticsCore.
	 */
	@Override
	public final void inject( RnStartMigrationFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationSupportFragment( RnMigrationSupportFragment fragment )
	{
		// The support, failed and success migration fragments each receive the same single field,
		// analyticsCore, from the analytics provider.
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationRequestFailedFragment( RnMigrationRequestFailedFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationRequestSuccessFragment( RnMigrationRequestSuccessFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectManageAccountFragment( com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment fragment )
	{
	}

	/**
	 * Every fragment from a legal_entity.edit package here assigns nothing, this one included.
	 */
	@Override
	public final void injectEditLegalEntityBusinessDetailsFragment( com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment fragment )
	{
	}

	@Override
	public final void injectEditClientFragment( com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.companies.CompanyListFragment fragment )
	{
		// The adapter is built with a LogoUriProvider around the image upload repository. A new
		// adapter and provider are made on each call, while the repository comes from the
		// singleton component.
		fragment.companyListAdapter = new app.companies.CompanyListAdapter( new app.images.LogoUriProvider( singletonComponent.imageUploadRepository.get() ) );
	}

	@Override
	public final void injectCropImageFragment( com.mivotor.invoices.ui2.crop_image.CropImageFragment fragment )
	{
	}

	@Override
	public final void injectCropTypesBottomDialog( com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog fragment )
	{
	}

	@Override
	public final void injectSelectCurrencyBottomDialog( com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyBottomDialog fragment )
	{
	}

	@Override
	public final void injectCurrencyListFragment( com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment fragment )
	{
	}

	@Override
	public final void injectDeleteAccountFragment( com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment fragment )
	{
	}

	@Override
	public final void injectEditDocumentItemFragment( com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment fragment )
	{
		// settings gets a new MoneyAmountFormatter over the session manager. formatter gets the
		// shared LegacyAmountFormats INSTANCE, the same object for every fragment.
		fragment.settings = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
		fragment.formatter = app.invoice.flow.LegacyAmountFormats.INSTANCE;
	}

	@Override
	public final void injectAddSignatureBottomDialog( com.mivotor.invoices.ui.base.editor.signature.AddSignatureBottomDialog fragment )
	{
	}

	@Override
	public final void injectEditSignatureBottomDialog( com.mivotor.invoices.ui.base.editor.signature.EditSignatureBottomDialog fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment fragment )
	{
		// The field named presenter receives a MoneyAmountFormatter built over the session
		// manager, the same construction EditDocumentItemFragment gets for settings.
		fragment.presenter = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
	}

	@Override
	public final void injectEstimateDetailsFragment( com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment fragment )
	{
	}

	@Override
	public final void injectEstimateFragment( com.mivotor.invoices.ui.main.estimate.EstimateFragment fragment )
	{
	}

	@Override
	public final void injectEstimateHistoryFragment( com.mivotor.invoices.ui.main.estimate.EstimateHistoryFragment fragment )
	{
		// The history adapter takes the application context from Hilt's ApplicationContextModule,
		// not the fragment's own context.
		fragment.estimateHistoryAdapter = new app.estimate.EstimateHistoryAdapter( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) );
	}

	@Override
	public final void injectEditEstimateFragment( com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment fragment )
	{
	}

	@Override
	public final void injectPreviewEstimateFragment( com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment fragment )
	{
	}

	@Override
	public final void injectEstimatesFragment( com.mivotor.invoices.ui.main.estimates.EstimatesFragment fragment )
	{
		// Both fields are built fresh on each call: the money formatter over the session manager,
		// and the date formatter over a ContextHolder wrapping the application context.
		fragment.moneyAmountFormatter = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
		fragment.localizedDateFormatter = new app.startup.LocalizedDateFormatter( new app.startup.ContextHolder( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) ) );
	}

	@Override
	public final void injectSelectExportTypeBottomDialog( com.mivotor.invoices.ui.main.report.pickers.export_type.SelectExportTypeBottomDialog fragment )
	{
	}

	@Override
	public final void injectEditGeneralFragment( com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment fragment )
	{
	}

	@Override
	public final void injectChooseImageBottomDialog( com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog fragment )
	{
	}

	@Override
	public final void injectLegalEntityImportantUpdateFragment( com.mivotor.invoices.ui2.important_update.LegalEntityImportantUpdateFragment fragment )
	{
	}

	@Override
	public final void injectInvoiceDetailsFragment( com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment fragment )
	{
		// The details screen gets analyticsCore and nothing else.
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectInvoiceFragment( com.mivotor.invoices.ui.main.invoice.InvoiceFragment fragment )
	{
	}

	@Override
	public final void injectInvoiceHistoryFragment( com.mivotor.invoices.ui.main.invoice.InvoiceHistoryFragment fragment )
	{
		// Builds four dependencies in one expression: the application context, a
		// MoneyAmountFormatter over the session manager, a LocalizedDateFormatter over a
		// ContextHolder, and a PaymentTypeLabelHolder wrapping PaymentMethodLabels. provideContext
		// is called three times, once for each consumer that needs a context, and each call builds
		// six new objects.
		fragment.invoiceHistoryAdapter = new app.invoice.view.PaymentListAdapter( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ), new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() ), new app.startup.LocalizedDateFormatter( new app.startup.ContextHolder( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) ) ), new app.payment.label.PaymentTypeLabelHolder( new payments.PaymentMethodLabels( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) ) ) );
	}

	@Override
	public final void injectEditLegalEntityDraveDorFragment( com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment fragment )
	{
	}

	@Override
	public final void injectEditInvoiceFragment( com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment fragment )
	{
		// This fragment's analytics field is named analyticsHub, not analyticsCore as elsewhere.
		fragment.analyticsHub = singletonComponent.analytics.get();
		// requireContext throws IllegalStateException if the fragment is not yet attached, so this
		// method must run after attachment. The adapter gets the fragment's own context, not the
		// application context passed to other adapters. It also takes two formatters over the
		// session manager and a DependencyHolder around the shared LegacyAmountFormats INSTANCE.
		fragment.documentItemsAdapterFactory = new app.swipe.DocumentItemsAdapter( fragment.requireContext(), new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() ),
				new app.startup.DependencyHolder( app.invoice.flow.LegacyAmountFormats.INSTANCE ), new app.invoice.flow.DoubleAmountFormatter( singletonComponent.sessionManager.get() ) );
	}

	@Override
	public final void injectPreviewInvoiceFragment( com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment fragment )
	{
	}

	@Override
	public final void injectInvoicesFragment( com.mivotor.invoices.ui.main.invoices.InvoicesFragment fragment )
	{
		// Same pair as the estimates list: a money formatter over the session manager and a date
		// formatter over the application context, each built on every call.
		fragment.formatPrice = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
		fragment.dateFormatter = new app.startup.LocalizedDateFormatter( new app.startup.ContextHolder( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) ) );
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment fragment )
	{
		// Mirrors EditDocumentItemFragment: numberFormatter gets the session-backed formatter and
		// priceFormatter the shared legacy INSTANCE.
		fragment.numberFormatter = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
		fragment.priceFormatter = app.invoice.flow.LegacyAmountFormats.INSTANCE;
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.items.ItemsListFragment fragment )
	{
		// Only formatPrice is set; the list fragment gets no analytics or date formatter here.
		fragment.formatPrice = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
	}

	@Override
	public final void injectSelectLanguageDialog( com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageDialog fragment )
	{
	}

	@Override
	public final void injectCreateLegalEntityFragment( com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment fragment )
	{
	}

	@Override
	public final void injectEditLegalEntityFragment( com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment fragment )
	{
	}

	@Override
	public final void injectEditLegalEntitySettingsFragment( com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment fragment )
	{
	}

	@Override
	public final void injectLogoPreviewFragment( com.mivotor.invoices.ui.logo_preview.LogoPreviewFragment fragment )
	{
	}

	@Override
	public final void injectMoreFragment( com.mivotor.invoices.ui.main.more.MoreFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.more_apps.SaldoAppFragment fragment )
	{
		// A fresh features adapter on each call, with no dependencies passed in.
		fragment.saldoAppFeaturesAdapter = new app.jalrevik.SaldoAppFeaturesAdapter();
	}

	@Override
	public final void injectEditLegalEntityNoteForClientsFragment( com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment fragment )
	{
	}

	@Override
	public final void injectPaymentInstructionsFragment( com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment fragment )
	{
	}

	@Override
	public final void injectPaymentOptionsFragment( com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsFragment fragment )
	{
	}

	@Override
	public final void injectEditLegalEntityPaymentOptionsFragment( com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment fragment )
	{
	}

	@Override
	public final void injectEditPaymentOptionsBottomDialog( com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog fragment )
	{
	}

	@Override
	public final void injectPayPalIntegrationFragment( com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment fragment )
	{
	}

	@Override
	public final void injectPayPalIntegrationManageFragment( com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.paywall.PaywallFragment fragment )
	{
		// purchaseModule comes from the billing module provider, the only use of that provider in
		// this class.
		fragment.purchaseModule = singletonComponent.billingModule.get();
	}

	@Override
	public final void injectSelectPeriodBottomDialog( com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog fragment )
	{
	}

	@Override
	public final void injectAccountPermissionsFragment( com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.base.editor.photos.PhotosFragment fragment )
	{
		// PhotosAdapter gets the application context and a PhotoUriProvider around the image
		// upload repository. The company and legal entity lists instead get a LogoUriProvider
		// built from the same repository.
		fragment.adapter = new app.editor.photos.PhotosAdapter( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ), new app.images.PhotoUriProvider( singletonComponent.imageUploadRepository.get() ) );
	}

	@Override
	public final void injectPreviewLogoFragment( com.mivotor.invoices.ui2.preview_logo.PreviewLogoFragment fragment )
	{
	}

	@Override
	public final void injectEditLegalEntityProductDescriptionFragment( com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionFragment fragment )
	{
	}

	@Override
	public final void injectRecentFilesFragment( com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesFragment fragment )
	{
		// The recent photos adapter needs only the application context.
		fragment.recentPhotosAdapter = new ui.recent.photos.RecentPhotosAdapter( ApplicationContextModule_ProvideContextFactory.provideContext( singletonComponent.appModule ) );
	}

	@Override
	public final void injectReportFragment( com.mivotor.invoices.ui.main.report.ReportFragment fragment )
	{
	}

	@Override
	public final void injectReportPaymentsFragment( com.mivotor.invoices.ui.main.report.ReportPaymentsFragment fragment )
	{
		// Uses app.report.config.MoneyFormatter, a different class from the MoneyAmountFormatter
		// the sales report receives in its field of the same name.
		fragment.injectedFactory = new app.report.config.MoneyFormatter( singletonComponent.sessionManager.get() );
	}

	@Override
	public final void injectReportSalesFragment( com.mivotor.invoices.ui.main.report.ReportSalesFragment fragment )
	{
		fragment.injectedFactory = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
	}

	@Override
	public final void injectSelectReportPeriodBottomDialog( com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog fragment )
	{
	}

	@Override
	public final void injectSelectSaldoUIFormatDialog( com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog fragment )
	{
	}

	@Override
	public final void injectSelectClientFragment( com.mivotor.invoices.ui2.select_client.SelectClientFragment fragment )
	{
	}

	@Override
	public final void injectSelectCurrencyFragment( com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment fragment )
	{
	}

	@Override
	public final void injectSelectLogoFragment( com.mivotor.invoices.ui2.select_logo.SelectLogoFragment fragment )
	{
	}

	@Override
	public final void injectSelectSignatureFragment( com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment fragment )
	{
	}

	@Override
	public final void injectSelectTaxBottomDialog( com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.base.editor.send_preview.EditSendFragment fragment )
	{
		// This and PreviewSendFragment are separate inject overloads, and each sets analyticsCore.
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectSettingsFragment( com.mivotor.invoices.ui.main.more.settings.SettingsFragment fragment )
	{
	}

	@Override
	public final void injectEditShareFragment( com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment fragment )
	{
		// The share editor and share preview each receive analyticsCore and no other field.
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectPreviewShareFragment( com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectEditShippingFragment( com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment fragment )
	{
		// Here priceFormatter is the session-backed MoneyAmountFormatter, whereas
		// EditItemFragment's field of that name gets the legacy INSTANCE.
		fragment.shippingFormatter = app.invoice.flow.LegacyAmountFormats.INSTANCE;
		fragment.priceFormatter = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
	}

	/**
	 * Two overloads share this name and differ only in the SignaturePreviewFragment class they
	 * take, one from ui.signature_preview and one from ui2.preview_signature. The argument's
	 * declared type decides which one runs.
	 */
	@Override
	public final void injectSignaturePreviewFragment( com.mivotor.invoices.ui.signature_preview.SignaturePreviewFragment fragment )
	{
	}

	@Override
	public final void injectSignaturePreviewFragment( com.mivotor.invoices.ui2.preview_signature.SignaturePreviewFragment fragment )
	{
	}

	@Override
	public final void injectSignatureTypePickerFragment( com.mivotor.invoices.ui.signature_type.SignatureTypePickerFragment fragment )
	{
	}

	@Override
	public final void injectStripeIntegrationFragment( com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment fragment )
	{
	}

	@Override
	public final void injectStripeIntegrationManageFragment( com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment fragment )
	{
	}

	@Override
	public final void injectStripeMigration( com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationFragment fragment )
	{
		// Built the same way as the company list adapter: a LogoUriProvider over the image upload
		// repository, new on each call.
		fragment.stripeSuggestionsAdapter = new app.invoices.legalentity.LegalEntityAdapter( new app.images.LogoUriProvider( singletonComponent.imageUploadRepository.get() ) );
	}

	@Override
	public final void injectEditTaxBottomDialog( com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog fragment )
	{
	}

	@Override
	public final void injectSelectThemeDialog( com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeDialog fragment )
	{
	}

	@Override
	public final void injectTimeTrackerFragment( com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog fragment )
	{
		// The discount dialog receives only currencyFormatter, a MoneyAmountFormatter over the
		// session manager.
		fragment.currencyFormatter = new app.invoice.flow.MoneyAmountFormatter( singletonComponent.sessionManager.get() );
	}

	@Override
	public final void injectEditDueBottomDialog( com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog fragment )
	{
	}

	@Override
	public final void injectFeedbackDialog( com.mivotor.invoices.ui.common.feedback.FeedbackDialog fragment )
	{
	}

	@Override
	public final void injectRateUsDialog( com.mivotor.invoices.ui.common.rate.RateUsDialog fragment )
	{
	}

	@Override
	public final void injectLogoTypePickerFragment( com.mivotor.invoices.ui.logo_type.LogoTypePickerFragment fragment )
	{
	}

	@Override
	public final void injectClientsListFragment( com.mivotor.invoices.ui.main.more.clients.ClientsListFragment fragment )
	{
	}

	@Override
	public final void injectEditCompanyFragment( com.mivotor.invoices.ui.main.more.company.EditCompanyFragment fragment )
	{
	}

	@Override
	public final void injectDeleteAccountFailFragment( com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFailFragment fragment )
	{
	}

	@Override
	public final void injectDeleteAccountSuccessFragment( com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountSuccessFragment fragment )
	{
	}

	@Override
	public final void injectWelcomeBackFragment( com.mivotor.invoices.ui.main.more.settings.account.restore_account.WelcomeBackFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.settings.amount.SelectAmountDialog fragment )
	{
		// AmountsAdapter takes no arguments and is new for each dialog injected.
		fragment.amountsAdapter = new adapters.AmountsAdapter();
	}

	/**
	 * Selected by overload resolution like the other inject methods; the currency format dialog
	 * receives nothing.
	 */
	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.settings.currency_format.SelectCurrencyFormatDialog fragment )
	{
	}

	/**
	 * The three fragments from the more.stripe packages are separate inject overloads, all with
	 * empty bodies.
	 */
	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.stripe.StripeConnectFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.stripe.StripeConnectedFragment fragment )
	{
	}

	@Override
	public final void inject( com.mivotor.invoices.ui.main.more.stripe.connecting.StripeConnectingFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingCompanyFragment( com.mivotor.invoices.ui.onboarding.company.OnboardingCompanyFragment fragment )
	{
	}

	/**
	 * The five import fragments from here on each receive analyticsCore from the analytics
	 * provider.
	 */
	@Override
	public final void injectAnotherAppFinishImportFragment( com.mivotor.invoices.ui.onboarding.import_data.AnotherAppFinishImportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectAnotherAppNameImportFragment( com.mivotor.invoices.ui.onboarding.import_data.AnotherAppNameImportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectSelectAppForImportFragment( com.mivotor.invoices.ui.onboarding.import_data.SelectAppForImportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectStartImportFragment( com.mivotor.invoices.ui.onboarding.import_data.StartImportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectUnavailableImportFragment( com.mivotor.invoices.ui.onboarding.import_data.UnavailableImportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectQuestionnaireOneFragment( com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireOneFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	/**
	 * Unlike the questionnaire fragments around it, this one is assigned no analytics field.
	 */
	@Override
	public final void injectQuestionnaireSendDataResultFragment( com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireSendDataResultFragment fragment )
	{
	}

	@Override
	public final void injectQuestionnaireThreeFragment( com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireThreeFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	/**
	 * Questionnaires two and three get analyticsCore just as questionnaire one does.
	 */
	@Override
	public final void injectQuestionnaireTwoFragment( com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireTwoFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectOnboardingPaymentOptionsFragment( com.mivotor.invoices.ui.onboarding.payment_options.OnboardingPaymentOptionsFragment fragment )
	{
	}

	/**
	 * The paywall fragments from here on assign nothing; only PaywallFragment gets purchaseModule.
	 */
	@Override
	public final void injectHardPaywallFragment( com.mivotor.invoices.ui.paywall.hard_paywall.HardPaywallFragment fragment )
	{
	}

	@Override
	public final void injectSubscriptionSuccessFragment( com.mivotor.invoices.ui.paywall.hard_paywall.SubscriptionSuccessFragment fragment )
	{
	}

	@Override
	public final void injectMonthlySoftPaywallFragment( com.mivotor.invoices.ui.paywall.monthly_soft_paywall.MonthlySoftPaywallFragment fragment )
	{
	}

	@Override
	public final void injectMonthlyTrialSoftPaywallFragment( com.mivotor.invoices.ui.paywall.monthly_trial_soft_paywall.MonthlyTrialSoftPaywallFragment fragment )
	{
	}

}
