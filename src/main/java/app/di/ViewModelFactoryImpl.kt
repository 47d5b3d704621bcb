/*
 * Builds the app's view models on demand. A map keyed by fully qualified view model class names
 * hands out one SwitchingProvider per class, and each provider's get runs one branch of a when on
 * its integer id to construct that view model and its collaborators. Every collaborator is made
 * fresh from the app-wide AppComponent passed in, plus the one SavedStateHandle this factory
 * holds, so all view models built by one factory share that handle. Control runs in this order:
 * construct the factory, read getHiltViewModelMap, look a class up, then call get on its provider.
 * Adding a view model takes three matching pieces: a provider field with a new id, a map entry
 * under the class name, and a when branch with that id.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import com.google.common.collect.ImmutableMap
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel
import com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel
import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesViewModel
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel
import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateViewModel
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingViewModel
import com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel
import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel
import com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel
import com.mivotor.invoices.ui.logo_preview.LogoPreviewViewModel
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceViewModel
import com.mivotor.invoices.ui.logo_type.LogoTypePickerViewModel
import com.mivotor.invoices.ui.main.MainViewModel
import com.mivotor.invoices.ui.main.auth.AuthViewModel
import com.mivotor.invoices.ui.main.estimate.EstimateViewModel
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui.main.estimates.EstimatesViewModel
import com.mivotor.invoices.ui.main.invoice.InvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import com.mivotor.invoices.ui.main.more.MoreViewModel
import com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel
import com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel
import com.mivotor.invoices.ui.main.more.items.ItemsListViewModel
import com.mivotor.invoices.ui.main.more.items.edit.EditItemViewModel
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppViewModel
import com.mivotor.invoices.ui.main.more.settings.SettingsViewModel
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountViewModel
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountViewModel
import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsViewModel
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyViewModel
import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel
import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel
import com.mivotor.invoices.ui.main.report.ReportViewModel
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel
import com.mivotor.invoices.ui.paywall.PaywallViewModel
import com.mivotor.invoices.ui.rn_migration.RnMigrationViewModel
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportViewModel
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel
import com.mivotor.invoices.ui.signature.SignatureViewModel
import com.mivotor.invoices.ui.signature_preview.SignaturePreviewViewModel
import com.mivotor.invoices.ui.signature_type.SignatureTypePickerViewModel
import com.mivotor.invoices.ui.splash.GlobalSplashViewModel
import com.mivotor.invoices.ui.splash.SplashViewModel
import com.mivotor.invoices.ui2.crop_image.CropImageViewModel
import com.mivotor.invoices.ui2.important_update.LegalEntityImportantUpdateViewModel
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationViewModel
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationViewModel
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsViewModel
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainViewModel
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionViewModel
import com.mivotor.invoices.ui2.preview_logo.PreviewLogoViewModel
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel
import com.mivotor.invoices.ui2.select_industry.SelectIndustryViewModel
import com.mivotor.invoices.ui2.select_logo.SelectLogoViewModel
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatViewModel
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureViewModel
import com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel
import documents.DocumentDao
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Holds the 93 providers, ids 0 to 92, and the two values they read at get time: singletonCImpl
 * for shared dependencies and savedStateHandle for per-screen state. Both are constructor
 * properties, so they are set before the provider fields below are initialised. Passing this to
 * each SwitchingProvider during construction works because a provider only stores the reference
 * and reads it later, when get runs.
 */
class ViewModelFactoryImpl(
    @JvmField val singletonCImpl: AppComponent,
    activityRetainedCImpl: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : FragmentComponentBase() {

  /**
   * Every provider below is typed SwitchingProvider<Any> and differs only in its id. The id alone
   * chooses the when branch in SwitchingProvider.get, so a field's name and id must agree with
   * that branch; otherwise the map entry under one class name would build another class. Example:
   * id 0 reaches the branch that returns AccountPermissionsViewModel.
   */
  @JvmField val accountPermissionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 0)
  @JvmField val authViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 1)
  @JvmField val clientsListViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 2)
  @JvmField val companyListViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 3)
  @JvmField val createLegalEntityViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 4)
  @JvmField val cropImageViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 5)
  @JvmField val currencyViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 6)
  @JvmField val deleteAccountViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 7)
  @JvmField val drawSignatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 8)
  @JvmField val editClientViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 9)
  /**
   * Id 10 builds EditDocumentItemViewModel, which is not imported and is written with its full
   * package name in its branch.
   */
  @JvmField val editDocumentItemViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 10)
  @JvmField val editEstimateViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 11)
  @JvmField val editGeneralViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 12)
  @JvmField val editInvoiceViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 13)
  @JvmField val editItemViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 14)
  @JvmField val editLegalEntityBusinessDetailsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 15)
  @JvmField val editLegalEntityDraveDorViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 16)
  @JvmField val editLegalEntityNoteForClientsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 17)
  @JvmField val editLegalEntityPaymentOptionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 18)
  @JvmField val editLegalEntityProductDescriptionViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 19)
  @JvmField val editLegalEntitySettingsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 20)
  @JvmField val editLegalEntityViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 21)
  @JvmField val editPaymentOptionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 22)
  @JvmField val editPaymentViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 23)
  @JvmField val editShippingViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 24)
  @JvmField val editTaxViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 25)
  @JvmField val estimateViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 26)
  @JvmField val estimatesViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 27)
  @JvmField val globalSplashViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 28)
  @JvmField val inAppUpdateViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 29)
  @JvmField val invoiceViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 30)
  @JvmField val invoicesViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 31)
  @JvmField val itemsListViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 32)
  @JvmField val legalEntityImportantUpdateViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 33)
  @JvmField val legalEntityStripeMigrationViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 34)
  @JvmField val logoPreviewViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 35)
  @JvmField val logoTypePickerViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 36)
  @JvmField val mainViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 37)
  @JvmField val manageAccountViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 38)
  @JvmField val moreViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 39)
  @JvmField val onboardingSelectStepViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 40)
  @JvmField val onboardingStepBusinessDetailsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 41)
  /**
   * Ids 42 and 47 build classes that are not imported, so their branches name them in full.
   */
  @JvmField val onboardingStepBusinessSettingsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 42)
  @JvmField val onboardingStepFulfilmentDetailsFragmentViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 43)
  @JvmField val onboardingStepGetPaidViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 44)
  @JvmField val onboardingStepIndustryViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 45)
  @JvmField val onboardingStepInvoiceCountViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 46)
  @JvmField val onboardingStepDraveDorViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 47)
  @JvmField val onboardingStepMainViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 48)
  @JvmField val onboardingStepProductDescriptionViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 49)
  @JvmField val onlinePaymentsStatusViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 50)
  @JvmField val payPalIntegrationManageViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 51)
  @JvmField val payPalIntegrationViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 52)
  @JvmField val paymentInstructionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 53)
  @JvmField val paywallViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 54)
  @JvmField val photosViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 55)
  @JvmField val previewEstimateViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 56)
  @JvmField val previewInvoiceViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 57)
  @JvmField val previewLogoViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 58)
  @JvmField val previewSendViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 59)
  @JvmField val previewShareViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 60)
  @JvmField val recentFilesViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 61)
  @JvmField val reportViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 62)
  @JvmField val rnMigrationSupportViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 63)
  @JvmField val rnMigrationViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 64)
  @JvmField val saldoAppViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 65)
  @JvmField val selectClientViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 66)
  /**
   * Ids 67 and 68 build two different classes that share the simple name SelectCurrencyViewModel.
   * Id 67 builds the imported one from the filter package; id 68 builds the one written with its
   * full package in its branch.
   */
  @JvmField val filterSelectCurrencyViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 67)
  @JvmField val selectCurrencyViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 68)
  @JvmField val selectIndustryViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 69)
  @JvmField val selectLanguageViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 70)
  @JvmField val selectLogoViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 71)
  @JvmField val selectSaldoUIFormatViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 72)
  @JvmField val selectSignatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 73)
  @JvmField val selectTaxViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 74)
  @JvmField val selectThemeViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 75)
  @JvmField val settingsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 76)
  /**
   * Ids 77 and 78 split two SignaturePreviewViewModel classes the same way: 77 builds the imported
   * one, and 78 builds the fully named one from the preview_signature package.
   */
  @JvmField val signaturePreviewViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 77)
  @JvmField val previewSignatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 78)
  @JvmField val signatureTypePickerViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 79)
  @JvmField val signatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 80)
  @JvmField val splashViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 81)
  @JvmField val stripeIntegrationManageViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 82)
  @JvmField val stripeIntegrationViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 83)
  /**
   * Ids run from 0 to 89 with no gaps, 90 providers in all. A new provider takes the next id and
   * needs its own branch in get and its own map entry.
   */
  @JvmField val timeTrackerViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 84)
  /**
   * Ids 85 to 92 name their view model classes in full inside their branches, since none of them
   * is imported. Id 92 is the highest id the when handles, so the next provider would take 93.
   */
  @JvmField val rateUsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 85)
  @JvmField val feedbackViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 86)
  @JvmField val hardPaywallViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 87)
  @JvmField val importDataViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 88)
  @JvmField val onboardingSelectPaymentOptionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 89)
  @JvmField val paymentOptionsViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 90)
  @JvmField val stripeViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 91)
  @JvmField val stripeConnectingViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 92)

  /**
   * Static helpers that the branches call with the factory passed in; each reads only that
   * factory's properties.
   */
  companion object {

    // Returns the factory's own SavedStateHandle. Branches that read viewModel.savedStateHandle
    // directly get the same object, so the two forms are interchangeable.
    @JvmStatic
    fun accessSavedStateHandle(viewModel: ViewModelFactoryImpl): SavedStateHandle {
      return viewModel.savedStateHandle
    }

    // Builds a new AuthStateUseCase on every call, so the auth branch (id 1) and the splash branch
    // (id 81) each receive their own instance rather than a shared one.
    @JvmStatic
    fun authStateUseCase(viewModel: ViewModelFactoryImpl): app.auth2.AuthStateUseCase {
      // The onboarding check inside reads the account repository and the legal entity DAO from the
      // factory's component through their providers when this runs. SsoAuthManager and
      // AccountingEntitiesLoader are passed as values, not constructed.
      return app.auth2.AuthStateUseCase(app.billing.SsoAuthManager, app.accounting.AccountingModuleHolder(app.billing.AccountingEntitiesLoader), onboarding.NeedOnboardUser(viewModel.singletonCImpl.accountRepository.get(), viewModel.singletonCImpl.legalEntityDao.get()))
    }
  }

  // View model class names mapped to the providers that create them.
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    // Keys are fully qualified class names, which keeps classes with the same simple name apart:
    // the two SelectCurrencyViewModel and the two SignaturePreviewViewModel entries. The size hint
    // of 90 equals the number of entries. ImmutableMap.Builder.build rejects duplicate keys, so a
    // repeated class name fails when the map is built.
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Any>(90)
        .put("com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsViewModel", accountPermissionsViewModelProvider)
        .put("com.mivotor.invoices.ui.main.auth.AuthViewModel", authViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.clients.ClientsListViewModel", clientsListViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel", companyListViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityViewModel", createLegalEntityViewModelProvider)
        .put("com.mivotor.invoices.ui2.crop_image.CropImageViewModel", cropImageViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.currency.CurrencyViewModel", currencyViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountViewModel", deleteAccountViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureViewModel", drawSignatureViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.clients.edit.EditClientViewModel", editClientViewModelProvider)
        .put("com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel", editEstimateViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel", editGeneralViewModelProvider)
        .put("com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel", editInvoiceViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel", editDocumentItemViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.items.edit.EditItemViewModel", editItemViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel",
            editLegalEntityBusinessDetailsViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel",
            editLegalEntityDraveDorViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsViewModel",
            editLegalEntityNoteForClientsViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel", editLegalEntityPaymentOptionsViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.product_description.EditLegalEntityProductDescriptionViewModel",
            editLegalEntityProductDescriptionViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel", editLegalEntitySettingsViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityViewModel", editLegalEntityViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel", editPaymentOptionsViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel", editPaymentViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.shipping.EditShippingViewModel", editShippingViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel", editTaxViewModelProvider)
        .put("com.mivotor.invoices.ui.main.estimate.EstimateViewModel", estimateViewModelProvider)
        .put("com.mivotor.invoices.ui.main.estimates.EstimatesViewModel", estimatesViewModelProvider)
        .put("com.mivotor.invoices.ui.splash.GlobalSplashViewModel", globalSplashViewModelProvider)
        .put("com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel", inAppUpdateViewModelProvider)
        .put("com.mivotor.invoices.ui.main.invoice.InvoiceViewModel", invoiceViewModelProvider)
        .put("com.mivotor.invoices.ui.main.invoices.InvoicesViewModel", invoicesViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.items.ItemsListViewModel", itemsListViewModelProvider)
        .put("com.mivotor.invoices.ui2.important_update.LegalEntityImportantUpdateViewModel", legalEntityImportantUpdateViewModelProvider)
        .put("com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationViewModel", legalEntityStripeMigrationViewModelProvider)
        .put("com.mivotor.invoices.ui.logo_preview.LogoPreviewViewModel", logoPreviewViewModelProvider)
        .put("com.mivotor.invoices.ui.logo_type.LogoTypePickerViewModel", logoTypePickerViewModelProvider)
        .put("com.mivotor.invoices.ui.main.MainViewModel", mainViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.account.ManageAccountViewModel", manageAccountViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.MoreViewModel", moreViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel", onboardingSelectStepViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsViewModel", onboardingStepBusinessDetailsViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel", onboardingStepBusinessSettingsViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel",
            onboardingStepFulfilmentDetailsFragmentViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel", onboardingStepGetPaidViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel", onboardingStepIndustryViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel", onboardingStepInvoiceCountViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel", onboardingStepDraveDorViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainViewModel", onboardingStepMainViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionViewModel",
            onboardingStepProductDescriptionViewModelProvider)
        .put("com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel", onlinePaymentsStatusViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageViewModel", payPalIntegrationManageViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationViewModel", payPalIntegrationViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel", paymentInstructionsViewModelProvider)
        .put("com.mivotor.invoices.ui.paywall.PaywallViewModel", paywallViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel", photosViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateViewModel", previewEstimateViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceViewModel", previewInvoiceViewModelProvider)
        .put("com.mivotor.invoices.ui2.preview_logo.PreviewLogoViewModel", previewLogoViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel", previewSendViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel", previewShareViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesViewModel", recentFilesViewModelProvider)
        .put("com.mivotor.invoices.ui.main.report.ReportViewModel", reportViewModelProvider)
        .put("com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportViewModel", rnMigrationSupportViewModelProvider)
        .put("com.mivotor.invoices.ui.rn_migration.RnMigrationViewModel", rnMigrationViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.more_apps.SaldoAppViewModel", saldoAppViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_client.SelectClientViewModel", selectClientViewModelProvider)
        .put("com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel", filterSelectCurrencyViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_currency.SelectCurrencyViewModel", selectCurrencyViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_industry.SelectIndustryViewModel", selectIndustryViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel", selectLanguageViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_logo.SelectLogoViewModel", selectLogoViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatViewModel", selectSaldoUIFormatViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel", selectSignatureViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel", selectTaxViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel", selectThemeViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.SettingsViewModel", settingsViewModelProvider)
        .put("com.mivotor.invoices.ui.signature_preview.SignaturePreviewViewModel", signaturePreviewViewModelProvider)
        .put("com.mivotor.invoices.ui2.preview_signature.SignaturePreviewViewModel", previewSignatureViewModelProvider)
        .put("com.mivotor.invoices.ui.signature_type.SignatureTypePickerViewModel", signatureTypePickerViewModelProvider)
        .put("com.mivotor.invoices.ui.signature.SignatureViewModel", signatureViewModelProvider)
        .put("com.mivotor.invoices.ui.splash.SplashViewModel", splashViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel", stripeIntegrationManageViewModelProvider)
        .put("com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationViewModel", stripeIntegrationViewModelProvider)
        .put("com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel", timeTrackerViewModelProvider)
        .put("com.mivotor.invoices.ui.common.rate.RateUsViewModel", rateUsViewModelProvider)
        .put("com.mivotor.invoices.ui.common.feedback.FeedbackViewModel", feedbackViewModelProvider)
        .put("com.mivotor.invoices.ui.paywall.hard_paywall.HardPaywallViewModel", hardPaywallViewModelProvider)
        .put("com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel", importDataViewModelProvider)
        .put("com.mivotor.invoices.ui.onboarding.select_payment_options.OnboardingSelectPaymentOptionsViewModel", onboardingSelectPaymentOptionsViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsViewModel", paymentOptionsViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.stripe.StripeViewModel", stripeViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.stripe.connecting.StripeConnectingViewModel", stripeConnectingViewModelProvider)
        .build()) as Map<Class<*>, javax.inject.Provider<ViewModel>>
  }

  /**
   * Always returns an empty map, so no view model is registered for assisted creation and every
   * class must come through getHiltViewModelMap.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    // ImmutableMap.of with no arguments yields a map with no entries, so any lookup in it returns
    // null.
    return ImmutableMap.of()
  }

  // Creates the view model registered under the given id.
  class SwitchingProvider<T>(
      @JvmField val singletonCImpl: AppComponent,
      @JvmField val viewModelCImpl: ViewModelFactoryImpl,
      @JvmField val id: Int,
  ) : Provider<T> {

    /**
     * Constructs a brand new view model on each call. Nothing is cached here, so keeping one
     * instance per screen is up to whoever calls get. The result is cast to T without a check
     * because T is erased at run time; a wrong type only shows up as a ClassCastException where
     * the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      // Copies the three properties into locals once so that every branch works from the same
      // values. singleton and viewModel.singletonCImpl are the same object, which is why branches
      // mix the two forms freely.
      val singleton = singletonCImpl
      val viewModel = this.viewModelCImpl
      val id = this.id
      // Dispatches on the id given at construction. An id outside 0 to 92 reaches the else branch
      // and throws an AssertionError carrying that id; this happens only when get is called, not
      // when the provider is created.
      when (id) {
        // Id 0, AccountPermissionsViewModel. The branch builds a logout use case and, separately,
        // a second StartupTracker passed as sendUserProps. Both trackers get identical arguments
        // but are distinct objects, so state held inside one is not seen by the other.
        0 -> {
          // Every branch that needs a context takes the application context from Hilt's
          // application context module. This branch reaches that module through
          // AppComponent.appModuleOf; later branches use singleton.appModule.
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          // The logout use case nests an UnsubscribeDependencies and a full StartupTracker, each
          // reading accountRepository through its provider again. The trailing authModule argument
          // is read a second time as well.
          val logoutUser = app.auth2.LogoutUseCase(singleton.accountRepository.get(), singleton.imageUploadRepository.get(), app.startup.UnsubscribeDependencies(context, singleton.accountRepository.get()), app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get()), singleton.authModule.get())
          // Four small collaborators are built over the account repository, with their roles given
          // by the variable names. The last one writes through a RestrictProcessingModeStore that
          // also receives analytics.
          val isTermsOfUsePrivacyPolicy = app.startup.SignInOptionRepository(singleton.accountRepository.get())
          val setTermsOfUsePrivacyPolicy = app.startup.PushNotificationsAccess(singleton.accountRepository.get())
          val isRestrictProcessingMode = app.startup.IsRestrictProcessingMode(singleton.accountRepository.get())
          val setRestrictProcessingMode = app.startup.RestrictProcessingModeSetup(singleton.accountRepository.get(), app.startup.RestrictProcessingModeStore(singleton.accountRepository.get(), singleton.analytics.get()))
          val sendUserProps = app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get())
          // Arguments are positional, so their order must match the constructor: context, handle,
          // analytics, logout, the two terms-of-use collaborators, the two restrict-processing
          // collaborators, then the tracker.
          return AccountPermissionsViewModel(context, savedStateHandle, analyticsHub, logoutUser, isTermsOfUsePrivacyPolicy, setTermsOfUsePrivacyPolicy, isRestrictProcessingMode, setRestrictProcessingMode, sendUserProps) as T
        }
        // Id 1, AuthViewModel. The branch reads authModule and accountRepository once into locals
        // and reuses them for every nested collaborator, so within this branch all collaborators
        // see the same instances of those two.
        1 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val authManager = singleton.authModule.get()
          val accountRepository = singleton.accountRepository.get()
          // The StartupTracker built here goes into AuthDependencies as sendUserProps rather than
          // to the view model directly.
          val sendUserProps = app.startup.StartupTracker(context, accountRepository, singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(),
              app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(accountRepository), app.startup.AccountRepositoryHolder2(accountRepository), authManager)
          // AuthDependencies gathers the Google and Facebook holders, code confirmation, a fresh
          // AuthStateUseCase from the companion, the invoice company repository, the tracker and
          // the industry loader. Authorizer then wraps this bundle as authorizeUser.
          val authDependencies = app.auth2.AuthDependencies(context, analyticsHub, googleauth.GoogleAuthHolder(authManager), app.auth2.FacebookAuthHolder(authManager), app.auth2.ConfirmCodeUseCase(authManager),
              ViewModelFactoryImpl.authStateUseCase(viewModel), singleton.invoiceCompanyRepository.get(), sendUserProps, app.tutorial.IndustryLoaderHolder(accountRepository))
          val authorizeUser = authorization.Authorizer(authDependencies)
          // Three small collaborators are built over the same auth manager: a check for a pending
          // confirmation code, a request for one, and the store of the address it went to.
          val isConfirmationCodeRequested = authorization.ConfirmationRequested(authManager)
          val requestConfirmationCode = app.auth2.EmailAuthRepository(authManager)
          val confirmationCodeSentTo = authorization.LoginEmailStore(authManager)
          val isNeedRnMigration = migration.RnMigrationChecker(singleton.rnMigration.get())
          // The remaining arguments are built inline: an ErrorHandler on the context, the
          // StorageHolder value, onboarding helpers over the account repository and legal entity
          // DAO, and the push access wrapper. That makes fourteen arguments in all, matched by
          // position.
          return AuthViewModel(context, savedStateHandle, analyticsHub, authorizeUser, isConfirmationCodeRequested, requestConfirmationCode, confirmationCodeSentTo, errorhandling.ErrorHandler(context),
              storage.StorageHolder, onboarding.FinishOnboarding(accountRepository), isNeedRnMigration, app.startup.SignInOptionRepository(accountRepository),
              onboarding.NeedOnboardUser(accountRepository, singleton.legalEntityDao.get()), app.startup.PushNotificationsAccess(accountRepository)) as T
        }
        // Id 2, ClientsListViewModel. getClients and findClients are built from identical
        // arguments, each with its own ClientsPagingMapper and paging config, so the list and the
        // search hold separate pagers over the same client DAO.
        2 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getClients = app.clients.search.ClientsPagingUseCase(app.tracker.ClientsPagingMapper(context), singleton.clientDao.get(), app.paging.GetPagingConfig())
          val findClients = app.clients.search.ClientsPagingUseCase(app.tracker.ClientsPagingMapper(context), singleton.clientDao.get(), app.paging.GetPagingConfig())
          // Saving goes through a ClientUpdater over the same client DAO.
          val saveClient = app.clients.search.ClientUpdater(singleton.clientDao.get())
          return ClientsListViewModel(context, savedStateHandle, analyticsHub, getClients, findClients, saveClient) as T
        }
        // Id 3, CompanyListViewModel, the first branch without a context. It reads legalEntityDao
        // three times, once each for the auth holder, the search holder and the archive use case.
        3 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val searchLegalEntities = app.onboarding2.LegalEntitiesRepositoryHolder(singleton.legalEntityDao.get())
          val archiveLegalEntity = app.companies.ArchiveLegalEntityUseCase(singleton.legalEntityDao.get())
          return CompanyListViewModel(savedStateHandle, analyticsHub, app.auth2.AuthDependencyHolder(singleton.legalEntityDao.get()), searchLegalEntities, archiveLegalEntity) as T
        }
        // Id 4, CreateLegalEntityViewModel. The empty legal entity comes from a mapper seeded with
        // the system currency, the system UI format and accounting preferences taken from the app
        // config.
        4 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val emptyLegalEntity = app.onboarding2.LegalEntityMapper(app.currency.GetSystemCurrency(), system.GetSystemUiFormat(), app.accounting.AccountingPreferences(singleton.appConfig.get()))
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          // The validator combines email, phone and web URL validators. A
          // RequiredNotEmptyValidator is passed next to it as a separate argument, eight arguments
          // in all.
          val legalEntityValidator = app.onboarding2.LegalEntityValidator(app.validation.EmailValidator(), app.validation.PhoneValidator(), app.validation.WebUrlValidator())
          val getSignatureUri = app.images.SignatureUriProvider(singleton.imageUploadRepository.get())
          return CreateLegalEntityViewModel(context, savedStateHandle, emptyLegalEntity, saveLegalEntity, legalEntityValidator, validation.RequiredNotEmptyValidator(), app.tutorial.IndustryLoaderHolder(context), getSignatureUri) as T
        }
        // Id 5, CropImageViewModel, which takes only the handle and a BitmapShareHelper on the
        // application context.
        5 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val saveBitmapImage = files.BitmapShareHelper(context)
          return CropImageViewModel(savedStateHandle, saveBitmapImage) as T
        }
        // Id 6, CurrencyViewModel. It receives the full currency list, the system currency, and an
        // AccountHolder over the account repository passed under the name getCurrencyByLocale.
        6 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getCurrencyByLocale = app.account.AccountHolder(singleton.accountRepository.get())
          return CurrencyViewModel(context, savedStateHandle, analyticsHub, app.account.GetCurrencyList(), app.currency.GetSystemCurrency(), getCurrencyByLocale) as T
        }
        // Id 7, DeleteAccountViewModel, built without a SavedStateHandle.
        7 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          // The CSV export bundle pulls in one exporter per data set: legal entities, clients,
          // items, invoices and estimates. Each exporter gets the context and its DAO, and the
          // items exporter also gets the session manager.
          val exportAccountDataToCsv = app.export.ExportDependencies(context, singleton.authModule.get(), sources.LegalEntityCsvExporter(context, singleton.legalEntityDao.get()), app.clients.search.ClientCsvExporter(context, singleton.clientDao.get()), app.items.CsvExportDependencies(context, singleton.itemDao.get(), singleton.sessionManager.get()), app.invoice.flow.CsvExportDeps(context, singleton.invoiceDao.get()), estimate.html.EstimatesSource(context, singleton.estimateDao.get()))
          // DoubleCheck.lazy turns the support email controller's provider into a Lazy that is
          // only asked for a value on first use. As a result, building this view model does not
          // resolve the controller.
          val deleteAccount = app.startup.DeletionDependencies(context, app.support.SupportEmailRepository(DoubleCheck.lazy(singleton.supportEmailController)), singleton.authModule.get())
          // The same logout construction as in ids 0, 38 and 81, rebuilt here as new objects.
          val logoutUser = app.auth2.LogoutUseCase(singleton.accountRepository.get(), singleton.imageUploadRepository.get(), app.startup.UnsubscribeDependencies(context, singleton.accountRepository.get()), app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get()), singleton.authModule.get())
          return DeleteAccountViewModel(analyticsHub, exportAccountDataToCsv, deleteAccount, logoutUser) as T
        }
        // Id 8, DrawSignatureViewModel. The drawn signature is saved through an
        // ImagesRepositoryBearer over the image upload repository, and analytics comes first in
        // the argument order. Ids 73 and 80 build their savers the same way.
        8 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val saveSignature = app.images.ImagesRepositoryBearer(singleton.imageUploadRepository.get())
          return DrawSignatureViewModel(analyticsHub, context, savedStateHandle, saveSignature) as T
        }
        // Id 9, EditClientViewModel. Besides the ClientUpdater, it receives the notification
        // helper, an invoices holder, the client DAO itself and accounting preferences: eight
        // arguments by position.
        9 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val saveClientUseCase = app.clients.search.ClientUpdater(singleton.clientDao.get())
          val invoicesRepositoryHolder = app.invoice.flow.InvoicesRepositoryHolder(singleton.invoiceDao.get())
          return EditClientViewModel(context, savedStateHandle, analyticsHub, saveClientUseCase, singleton.notificationHelper.get(), invoicesRepositoryHolder, singleton.clientDao.get(), app.accounting.AccountingPreferences(singleton.appConfig.get())) as T
        }
        // Id 10, EditDocumentItemViewModel. ItemsHolder and ItemsRepositoryHolder are two separate
        // wrappers over the same item DAO, and a DocumentItemCalculator is built fresh for this
        // view model.
        10 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          return com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel(context, savedStateHandle, analyticsHub, app.currency.GetSystemCurrency(),
              app.holders.ItemsHolder(singleton.itemDao.get()), domain.calculation.DocumentItemCalculator(), app.items.ItemsRepositoryHolder(singleton.itemDao.get())) as T
        }
        // Id 11, EditEstimateViewModel, which takes seventeen arguments by position and ends with
        // applyLegalEntity.
        11 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          // Totals come from a DocumentTotalsCalculator that combines an item calculator and a tax
          // calculator. Ids 13, 30, 31 and 84 build the same combination.
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(domain.calculation.DocumentItemCalculator(), domain.calculation.TaxCalculator())
          // viewModel.singletonCImpl is the same component as singleton. This branch reads the
          // session manager, the estimate DAO and the legal entity DAO once each and reuses them.
          val viewModelSingleton = viewModel.singletonCImpl
          // The session manager feeds both the percentage formatter and the money formatter built
          // in the return.
          val amountFormats = viewModelSingleton.sessionManager.get()
          val estimateDao = viewModelSingleton.estimateDao.get()
          val legalEntityDao = viewModelSingleton.legalEntityDao.get()
          // The same legal-entity step fills new estimates and the ones the user switches to.
          val applyLegalEntity = app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings())
          // CreateEstimateUseCase takes its accounting preferences from AccountingEntitiesLoader
          // rather than from the app config. It receives the same applyLegalEntity object that is
          // later passed to the view model itself.
          val createEstimateUseCase = estimate.html.CreateEstimateUseCase(app.onboarding2.GetAnyLegalEntity(legalEntityDao), estimate.html.ItemsOrEstimatesHolder(estimateDao),
              app.currency.GetSystemCurrency(), app.accounting.AccountingPreferences(app.billing.AccountingEntitiesLoader), applyLegalEntity)
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          val getLogoUri = app.images.LogoUriProvider(viewModelSingleton.imageUploadRepository.get())
          val getTutorialUseCase = app.tutorial.GetTutorialUseCase(viewModelSingleton.accountRepository.get())
          val saveTutorialUseCase = app.tutorial.SaveTutorialUseCase(viewModelSingleton.accountRepository.get())
          // DocumentCompletionTracker gets a PreferencesStore2 on the context here, while ids 13,
          // 26 and 30 hand it the component's settingsStore.
          val completionTracker = app.invoice.flow.DocumentCompletionTracker(app.reports.PreferencesStore2(context), analyticsHub)
          return EditEstimateViewModel(context, savedStateHandle, analyticsHub, totalsCalculator, app.invoice.flow.DoubleAmountFormatter(amountFormats), app.invoice.flow.MoneyAmountFormatter(amountFormats),
              estimate.html.EstimateSource(estimateDao), estimate.html.SaveEstimateUseCase(estimateDao), createEstimateUseCase, dateFormatter, getLogoUri,
              app.onboarding2.LegalEntitiesRepositoryHolder(legalEntityDao), app.onboarding2.LegalEntitySaver(legalEntityDao), getTutorialUseCase, saveTutorialUseCase, completionTracker,
              applyLegalEntity) as T
          //
          //
        }
        // Id 12, EditGeneralViewModel. It gets one number check per document kind plus a date
        // formatter. The estimate check is a documents.DocumentDao constructed with the upload
        // image worker factory.
        12 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val hasInvoiceNum = app.invoice.flow.ExistsCheckContext(singleton.invoiceDao.get())
          val hasEstimateNum = documents.DocumentDao(singleton.uploadImageWorkerFactory.get())
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          return EditGeneralViewModel(context, savedStateHandle, analyticsHub, hasInvoiceNum, hasEstimateNum, dateFormatter) as T
        }
        // Id 13, EditInvoiceViewModel. Each DAO and the session manager are read through their
        // providers at every use rather than once into locals.
        13 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val reCalculateDocumentAmounts = domain.calculation.DocumentTotalsCalculator(domain.calculation.DocumentItemCalculator(), domain.calculation.TaxCalculator())
          val formatPercentage = app.invoice.flow.DoubleAmountFormatter(singleton.sessionManager.get())
          val formatPrice = app.invoice.flow.MoneyAmountFormatter(singleton.sessionManager.get())
          val getInvoice = app.invoice.flow.InvoiceFetchDeps(singleton.invoiceDao.get())
          val invoiceUpdater = app.invoice.flow.InvoiceUpdater(singleton.invoiceDao.get())
          // A new invoice draws on several sources: numbering from AppNumberProvider over the
          // invoice DAO, any stored legal entity, accounting preferences from the app config, and
          // the system currency. It also gets an ApplyLegalEntityToDocument that carries the legal
          // entity onto the document.
          val newInvoice = app.invoice.flow.NewInvoiceFactory(app.onboarding2.GetAnyLegalEntity(singleton.legalEntityDao.get()), numbering.AppNumberProvider(singleton.invoiceDao.get()), app.accounting.AccountingPreferences(singleton.appConfig.get()), app.currency.GetSystemCurrency(), app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings()))
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          val getLogoUri = app.images.LogoUriProvider(singleton.imageUploadRepository.get())
          val getTutorial = app.tutorial.GetTutorialUseCase(singleton.accountRepository.get())
          val saveTutorial = app.tutorial.SaveTutorialUseCase(singleton.accountRepository.get())
          val tracker = app.invoice.flow.DocumentCompletionTracker(singleton.settingsStore.get(), singleton.analytics.get())
          // The last argument, OnlinePaymentsToggle, combines the legal entity DAO with Stripe and
          // PayPal account loaders. Both controllers are wrapped with DoubleCheck.lazy, so neither
          // is resolved until a loader first uses it.
          return EditInvoiceViewModel(context, savedStateHandle, analyticsHub, reCalculateDocumentAmounts, formatPercentage, formatPrice, getInvoice, invoiceUpdater, newInvoice, dateFormatter, getLogoUri, getTutorial, saveTutorial, tracker, app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()),
              app.invoices.editcallbacks.OnlinePaymentsToggle(singleton.legalEntityDao.get(),
                  app.onboarding2.StripeAccountLoader(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController))),
                  app.onboarding2.PayPalAccountLoader(app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController))))) as T
        }
        // Id 14, EditItemViewModel. Both the item holder and the autocomplete source wrap the item
        // DAO, and accounting preferences come from the app config.
        14 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getAutocompleteItems = app.holders.ItemsHolder(singleton.itemDao.get())
          return EditItemViewModel(context, savedStateHandle, analyticsHub, estimate.html.ItemsOrEstimatesHolder(singleton.itemDao.get()), getAutocompleteItems, app.accounting.AccountingPreferences(singleton.appConfig.get())) as T
        }
        // Id 15, EditLegalEntityBusinessDetailsViewModel. It uses the same validator trio as id 4,
        // and loads the entity through LegalEntityRepository while saving through
        // LegalEntitySaver, both over the legal entity DAO.
        15 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          val legalEntityValidator = app.onboarding2.LegalEntityValidator(app.validation.EmailValidator(), app.validation.PhoneValidator(), app.validation.WebUrlValidator())
          val getSignatureUri = app.images.SignatureUriProvider(singleton.imageUploadRepository.get())
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          return EditLegalEntityBusinessDetailsViewModel(context, savedStateHandle, saveLegalEntity, legalEntityValidator, app.tutorial.IndustryLoaderHolder(context), getSignatureUri, getLegalEntity) as T
        }
        // Id 16, EditLegalEntityDraveDorViewModel. The preview comes from an InvoiceHtmlGenerator
        // fed by logo, signature and photo URI providers, a URI-to-bytes reader and an address
        // formatter. SampleInvoiceFactory and ApplyLegalEntityToDocument are passed alongside it.
        16 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          // Ids 30, 47 and 57 build the same InvoiceHtmlGenerator; each branch makes its own copy.
          val getInvoicePreview = app.invoice.flow.InvoiceHtmlGenerator(context, app.images.LogoUriProvider(singleton.imageUploadRepository.get()), app.images.SignatureUriProvider(singleton.imageUploadRepository.get()), app.images.PhotoUriProvider(singleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          val stubInvoice = app.invoice.flow.SampleInvoiceFactory(app.currency.GetSystemCurrency(), app.accounting.AccountingPreferences(singleton.appConfig.get()))
          val applyLegalEntityToDocument = app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings())
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          return EditLegalEntityDraveDorViewModel(savedStateHandle, getInvoicePreview, stubInvoice, applyLegalEntityToDocument, getLegalEntity, saveLegalEntity) as T
        }
        // Id 17, EditLegalEntityNoteForClientsViewModel, which takes the handle plus a repository
        // and a saver over the legal entity DAO. Ids 19 and 20 are built from the same pair.
        17 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          return EditLegalEntityNoteForClientsViewModel(savedStateHandle, getLegalEntity, saveLegalEntity) as T
        }
        // Id 18, EditLegalEntityPaymentOptionsViewModel. It takes the same repository and saver
        // pair plus a PayPal account loader, whose controller is requested only on first use
        // through DoubleCheck.lazy.
        18 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          val getLegalEntityPayPalAccount = app.onboarding2.PayPalAccountLoader(app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController)))
          return EditLegalEntityPaymentOptionsViewModel(savedStateHandle, getLegalEntity, saveLegalEntity, getLegalEntityPayPalAccount) as T
        }
        // Id 19, EditLegalEntityProductDescriptionViewModel, identical in shape to id 17.
        19 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          return EditLegalEntityProductDescriptionViewModel(savedStateHandle, getLegalEntity, saveLegalEntity) as T
        }
        // Id 20, EditLegalEntitySettingsViewModel, built like id 17 but with the application
        // context placed first.
        20 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntity = app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          return EditLegalEntitySettingsViewModel(context, savedStateHandle, getLegalEntity, saveLegalEntity) as T
        }
        // Id 21, EditLegalEntityViewModel. Updates come from a LegalEntitiesHolder and saves go
        // through LegalEntitySaver, both over the legal entity DAO, with a logo URI provider added
        // for the image.
        21 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLogoUri = app.images.LogoUriProvider(singleton.imageUploadRepository.get())
          val getLegalEntityUpdates = app.onboarding2.LegalEntitiesHolder(singleton.legalEntityDao.get())
          val saveLegalEntity = app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get())
          return EditLegalEntityViewModel(context, savedStateHandle, getLogoUri, getLegalEntityUpdates, saveLegalEntity) as T
        }
        // Id 22, EditPaymentOptionsViewModel, with analytics ahead of context in the argument
        // order. It receives no repository or DAO.
        22 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          return EditPaymentOptionsViewModel(analyticsHub, context, savedStateHandle) as T
        }
        // Id 23, EditPaymentViewModel. The payment label comes from PaymentMethodLabels on the
        // context, wrapped by PaymentTypeLabelHolder; a date formatter and the system currency
        // complete the list.
        23 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getPaymentLabel = app.payment.label.PaymentTypeLabelHolder(payments.PaymentMethodLabels(context))
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          return EditPaymentViewModel(context, savedStateHandle, analyticsHub, getPaymentLabel, dateFormatter, app.currency.GetSystemCurrency()) as T
        }
        // Id 24, EditShippingViewModel, which takes only the handle and the system currency.
        24 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          return EditShippingViewModel(savedStateHandle, app.currency.GetSystemCurrency()) as T
        }
        // Id 25, EditTaxViewModel, whose only input is the handle.
        25 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          return EditTaxViewModel(savedStateHandle) as T
        }
        // Id 26, EstimateViewModel. From here on, most branches read the handle straight from
        // viewModel.savedStateHandle, which is the same object accessSavedStateHandle returns.
        26 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val viewModelSingleton = viewModel.singletonCImpl
          val formatPrice = app.invoice.flow.MoneyAmountFormatter(viewModelSingleton.sessionManager.get())
          val getEstimateUseCase = estimate.html.EstimateSource(viewModelSingleton.estimateDao.get())
          val updateEstimateUseCase = estimate.html.SaveEstimateUseCase(viewModelSingleton.estimateDao.get())
          // DocumentCreationGate combines a premium check over a new BillingRepository with the
          // invoice and estimate DAOs. Ids 30, 31, 37 and 84 build the same gate; id 37 builds its
          // premium check over the billing module instead.
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(app.startup.IsPremiumUser(app.billing.BillingRepository()), viewModelSingleton.invoiceDao.get(), viewModelSingleton.estimateDao.get())
          val duplicateEstimate = estimate.html.InvoiceNumberSource(estimate.html.ItemsOrEstimatesHolder(viewModelSingleton.estimateDao.get()))
          val getEstimatePreview = estimate.html.EstimateHtmlProvider(context, app.images.LogoUriProvider(viewModelSingleton.imageUploadRepository.get()), app.images.SignatureUriProvider(viewModelSingleton.imageUploadRepository.get()), app.images.PhotoUriProvider(viewModelSingleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          // The share controller's provider is wrapped in a Lazy, so it is resolved on first use
          // rather than when the view model is created. ShareLinkUseCase reaches it through
          // ShareController2.
          val shareService = DoubleCheck.lazy(viewModelSingleton.shareController)
          val shareController = share.ShareController2(shareService)
          val shareLinkUseCase = app.sharing.ShareLinkUseCase(shareController)
          // Converting an estimate to an invoice goes through an InvoicesRepositoryHolder over the
          // invoice DAO, and an InvoiceUpdater over the same DAO is passed next to it.
          val convertEstimateToInvoiceUseCase = estimate.html.InvoicesRepositoryHolder(viewModelSingleton.invoiceDao.get())
          val updateInvoiceUseCase = app.invoice.flow.InvoiceUpdater(viewModelSingleton.invoiceDao.get())
          val getTutorialUseCase = app.tutorial.GetTutorialUseCase(viewModelSingleton.accountRepository.get())
          val saveTutorialUseCase = app.tutorial.SaveTutorialUseCase(viewModelSingleton.accountRepository.get())
          // A second application context is fetched from the same module, and the date formatter
          // and history mapper are built on it.
          val emailContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          // Preconditions.checkNotNull throws a NullPointerException on null. Here it guards only
          // this second context; the first context in this branch is not checked.
          Preconditions.checkNotNull(emailContext)
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(emailContext))
          val formatDocHistory = app.invoice.flow.HistoryLabelMapper(emailContext, dateFormatter)
          val tracker = app.invoice.flow.DocumentCompletionTracker(viewModelSingleton.settingsStore.get(), analyticsHub)
          return EstimateViewModel(context, savedStateHandle, analyticsHub, formatPrice, getEstimateUseCase, updateEstimateUseCase, canCreateInvoiceUseCase, duplicateEstimate, getEstimatePreview,
              shareLinkUseCase, convertEstimateToInvoiceUseCase, updateInvoiceUseCase, getTutorialUseCase, saveTutorialUseCase, formatDocHistory, tracker) as T
        }
        // Id 27, EstimatesViewModel. The null check on the context throws before anything else in
        // the branch is built.
        27 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val estimateDao = singleton.estimateDao.get()
          // Three pagers are built with identical arguments (the estimate DAO, a fresh paging
          // config and EstimateDateSeparators each), but from three different classes for the full
          // list, the filtered list and the search.
          val getEstimates = estimate.html.EstimatePagingFactory(estimateDao, app.paging.GetPagingConfig(), estimate.html.EstimateDateSeparators())
          val getEstimatesByFilter = estimate.html.GetEstimatePages(estimateDao, app.paging.GetPagingConfig(), estimate.html.EstimateDateSeparators())
          val findEstimates = estimate.html.EstimatesPagerFactory(estimateDao, app.paging.GetPagingConfig(), estimate.html.EstimateDateSeparators())
          val periodFilter = estimate.html.AccountOrItemsHolder(singleton.accountRepository.get())
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          // The account repository is passed twice in adjacent positions. If the constructor were
          // reordered but kept the same types, the compiler would not notice the swap.
          return EstimatesViewModel(context, savedStateHandle, analyticsHub, getEstimates, getEstimatesByFilter, findEstimates, periodFilter,
              singleton.accountRepository.get(), singleton.accountRepository.get(), dateFormatter) as T
          //
        }
        // Id 28, GlobalSplashViewModel, which takes only the context and the handle.
        28 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          return GlobalSplashViewModel(context, savedStateHandle) as T
        }
        // Id 29, InAppUpdateViewModel. The update check is a RepositoryWrapper over the
        // component's taxRateRepository; id 81 wraps the same repository in a RepositoryHolder.
        29 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val checkAppUpdateUseCase = app.remoteconfig.service.RepositoryWrapper(singleton.taxRateRepository.get())
          return InAppUpdateViewModel(context, savedStateHandle, analyticsHub, checkAppUpdateUseCase) as T
        }
        // Id 30, InvoiceViewModel, built from seventeen positional arguments. Most come from
        // viewModelSingleton, which is the same component as singleton.
        30 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val formatPrice = app.invoice.flow.MoneyAmountFormatter(viewModelSingleton.sessionManager.get())
          val getInvoiceUseCase = app.invoice.flow.InvoiceFetchDeps(viewModelSingleton.invoiceDao.get())
          val updateInvoiceUseCase = app.invoice.flow.InvoiceUpdater(viewModelSingleton.invoiceDao.get())
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(app.startup.IsPremiumUser(app.billing.BillingRepository()), viewModelSingleton.invoiceDao.get(), viewModelSingleton.estimateDao.get())
          // Duplication goes through a ValueWrapper around AppNumberProvider over the invoice DAO,
          // the same numbering source that NewInvoiceFactory uses in ids 13, 31 and 84.
          val duplicateInvoiceUseCase = app.wrapper.ValueWrapper(numbering.AppNumberProvider(viewModelSingleton.invoiceDao.get()))
          val getInvoicePreview = app.invoice.flow.InvoiceHtmlGenerator(context, app.images.LogoUriProvider(viewModelSingleton.imageUploadRepository.get()), app.images.SignatureUriProvider(viewModelSingleton.imageUploadRepository.get()), app.images.PhotoUriProvider(viewModelSingleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          val newPayment = app.graphics.NewPaymentUseCase()
          val shareService = DoubleCheck.lazy(viewModelSingleton.shareController)
          val shareController = share.ShareController2(shareService)
          val shareLinkUseCase = app.sharing.ShareLinkUseCase(shareController)
          // The tax and item calculators are kept in locals and combined into totalsCalculator;
          // only the combined calculator reaches the view model.
          val taxCalculator = domain.calculation.TaxCalculator()
          val itemCalculator = domain.calculation.DocumentItemCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(itemCalculator, taxCalculator)
          val getTutorialUseCase = app.tutorial.GetTutorialUseCase(viewModelSingleton.accountRepository.get())
          val saveTutorialUseCase = app.tutorial.SaveTutorialUseCase(viewModelSingleton.accountRepository.get())
          // As in id 26, a second context is fetched and null-checked. The date formatter built on
          // it goes both into the history mapper and to the view model itself.
          val emailContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(emailContext)
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(emailContext))
          val formatDocHistory = app.invoice.flow.HistoryLabelMapper(emailContext, dateFormatter)
          val tracker = app.invoice.flow.DocumentCompletionTracker(viewModelSingleton.settingsStore.get(), analyticsHub)
          // (the invoice screen: amounts, its store, the document gate, copies, preview, payments, link, totals, tutorial, history, dates, tracking)
          return InvoiceViewModel(context, savedStateHandle, analyticsHub, formatPrice, getInvoiceUseCase, updateInvoiceUseCase, canCreateInvoiceUseCase, duplicateInvoiceUseCase,
              getInvoicePreview, newPayment, shareLinkUseCase, totalsCalculator, getTutorialUseCase, saveTutorialUseCase, formatDocHistory, dateFormatter,
              tracker) as T
        }
        // Id 31, InvoicesViewModel, built from twenty-one positional arguments.
        31 -> {
          // The value of this expression is discarded, but reading the Companion field still makes
          // the JVM load and initialise InvoicesViewModel before the constructor below runs.
          InvoicesViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          // The invoice DAO and the account repository are read once each, then passed four and
          // five times respectively. Only argument order tells the constructor which role each
          // copy plays.
          val invoiceDao = singleton.invoiceDao.get()
          val accountRepository = singleton.accountRepository.get()
          val formatPrice = app.invoice.flow.MoneyAmountFormatter(singleton.sessionManager.get())
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(app.startup.IsPremiumUser(app.billing.BillingRepository()), invoiceDao, singleton.estimateDao.get())
          // Invoices from the time tracker are made with the app's numbering, the first business and the
          // system currency, and their totals are computed like the editor's.
          val newInvoiceFactory = app.invoice.flow.NewInvoiceFactory(app.onboarding2.GetAnyLegalEntity(singleton.legalEntityDao.get()), numbering.AppNumberProvider(invoiceDao),
              app.accounting.AccountingPreferences(app.billing.AccountingEntitiesLoader), app.currency.GetSystemCurrency(),
              app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings()))
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(domain.calculation.DocumentItemCalculator(), domain.calculation.TaxCalculator())
          // InvoiceFlowUseCases bundles the invoice factory, an InvoiceUpdater, a
          // TimeTrackerDeleter on the project repository, a TotalTrackedTimeCalculator and the
          // totals calculator built just above.
          val saveInvoiceByTracker = app.invoice.flow.InvoiceFlowUseCases(newInvoiceFactory, app.invoice.flow.InvoiceUpdater(invoiceDao),
              app.tracker.TimeTrackerDeleter(singleton.projectRepository.get()), app.tracker.TotalTrackedTimeCalculator(), totalsCalculator)
          val dateFormatter = app.startup.LocalizedDateFormatter(app.startup.ContextHolder(context))
          // Three separate TotalTrackedTimeCalculator objects exist in this branch: one inside
          // saveInvoiceByTracker, one passed directly, and one inside ContactsSelectPagingMapper.
          // The project repository is read again for the tracker argument and for
          // ClientRepository.
          return InvoicesViewModel(context, savedStateHandle, analyticsHub, invoiceDao, invoiceDao, invoiceDao,
              accountRepository, accountRepository, accountRepository, accountRepository, accountRepository,
              app.currency.GetSystemCurrency(), invoiceDao, formatPrice, singleton.projectRepository.get(), app.tracker.TotalTrackedTimeCalculator(),
              canCreateInvoiceUseCase, saveInvoiceByTracker, app.tracker.ClientRepository(singleton.projectRepository.get()),
              app.tracker.ContactsSelectPagingMapper(app.tracker.TotalTrackedTimeCalculator()), dateFormatter) as T
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
          //
        }
        // Id 32, ItemsListViewModel. searchItems and saveItem are two ItemsRepositoryHolder
        // objects built from the same item DAO, and paging uses ItemsPagingDependencies with a
        // fresh config.
        32 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getItems = app.items.ItemsPagingDependencies(singleton.itemDao.get(), app.paging.GetPagingConfig())
          val searchItems = app.items.ItemsRepositoryHolder(singleton.itemDao.get())
          val saveItem = app.items.ItemsRepositoryHolder(singleton.itemDao.get())
          return ItemsListViewModel(context, savedStateHandle, analyticsHub, getItems, searchItems, saveItem) as T
        }
        // Id 33, LegalEntityImportantUpdateViewModel, which takes the handle, the auth module and
        // a LegalEntityImportantUpdateScreenShown built on the account repository.
        33 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val legalEntityImportantUpdateScreenShown = app.domain.LegalEntityImportantUpdateScreenShown(singleton.accountRepository.get())
          return LegalEntityImportantUpdateViewModel(savedStateHandle, singleton.authModule.get(), legalEntityImportantUpdateScreenShown) as T
        }
        // Id 34, LegalEntityStripeMigrationViewModel. It gets two Stripe collaborators: one over
        // the migrate controller plus accounting preferences, and one over the legal entity Stripe
        // controller. Both controllers sit behind DoubleCheck.lazy, so they are requested only on
        // first use.
        34 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val migrateStripeToLegalEntityApi = app.stripe.migration.MigrateStripeToLegalEntityAction(DoubleCheck.lazy(singleton.migrateStripeController), app.accounting.AccountingPreferences(singleton.appConfig.get()))
          val linkStripeFromSSOUserToLegalEntity = app.legalentity.stripe.LegalEntityStripeApiCarrier(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          return LegalEntityStripeMigrationViewModel(savedStateHandle, migrateStripeToLegalEntityApi, linkStripeFromSSOUserToLegalEntity, singleton.authModule.get()) as T
        }
        // Id 35, LogoPreviewViewModel, which takes only a logo URI provider and no handle.
        35 -> {
          val getLogoUri = app.images.LogoUriProvider(singleton.imageUploadRepository.get())
          return LogoPreviewViewModel(getLogoUri) as T
        }
        // Id 36, LogoTypePickerViewModel, which takes only analytics; id 79 is built the same way.
        36 -> {
          val analyticsHub = singleton.analytics.get()
          return LogoTypePickerViewModel(analyticsHub) as T
        }
        // Id 37, MainViewModel, built without a SavedStateHandle and with thirteen positional
        // arguments.
        37 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val accountRepository = singleton.accountRepository.get()
          // Here IsPremiumUser wraps the component's billing module, and the same object serves
          // both the StartupTracker and the document creation gate. Other branches build
          // IsPremiumUser over a new BillingRepository instead.
          val isPremiumUser = app.startup.IsPremiumUser(singleton.billingModule.get())
          val sendUserProps = app.startup.StartupTracker(context, accountRepository, singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), analyticsHub,
              isPremiumUser, app.startup.IsRestrictProcessingMode(accountRepository), app.startup.AccountRepositoryHolder2(accountRepository), singleton.authModule.get())
          val getUpdateConfig = update.GetUpdateConfig(singleton.taxRateRepository.get())
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(isPremiumUser, singleton.invoiceDao.get(), singleton.estimateDao.get())
          // The overdue job is an OverdueNotificationsInitJob around an
          // OverdueNotificationsStarter, which receives SetOverdueInvoicesNotifications on the
          // context, account repository and analytics. Id 76 hands SetOverdueInvoicesNotifications
          // to its view model directly.
          val checkOverdueNotifications = app.startup.OverdueNotificationsInitJob(app.startup.OverdueNotificationsStarter(accountRepository,
              app.startup.SetOverdueInvoicesNotifications(context, accountRepository, analyticsHub)))
          // GetAccountChanges, ClearCacheDir, SyncRepository and the AuthModule value are supplied
          // inline in the argument list.
          return MainViewModel(context, analyticsHub, sendUserProps, getUpdateConfig, singleton.bankAccountRepository.get(), canCreateInvoiceUseCase, cache.ClearCacheDir(context),
              app.tutorial.GetTutorialUseCase(accountRepository), app.sharing.ControllerHolder(accountRepository), usecases.GetAccountChanges(), checkOverdueNotifications,
              app.sync.SyncRepository(context), app.auth.AuthModule) as T
        }
        // Id 38, ManageAccountViewModel. It uses the export bundle shape of id 7 and the logout
        // construction of ids 0, 7 and 81, each rebuilt here as new objects.
        38 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val exportAccountDataToCsv = app.export.ExportDependencies(context, singleton.authModule.get(), sources.LegalEntityCsvExporter(context, singleton.legalEntityDao.get()), app.clients.search.ClientCsvExporter(context, singleton.clientDao.get()), app.items.CsvExportDependencies(context, singleton.itemDao.get(), singleton.sessionManager.get()), app.invoice.flow.CsvExportDeps(context, singleton.invoiceDao.get()), estimate.html.EstimatesSource(context, singleton.estimateDao.get()))
          // SyncDependencies takes the excluded modules, accounting preferences, and the five DAOs
          // for invoices, estimates, legal entities, items and clients.
          val localData = app.startup.SyncDependencies(singleton.excludedModules.get(), app.accounting.AccountingPreferences(singleton.appConfig.get()), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.itemDao.get(), singleton.clientDao.get())
          val logoutUser = app.auth2.LogoutUseCase(singleton.accountRepository.get(), singleton.imageUploadRepository.get(), app.startup.UnsubscribeDependencies(context, singleton.accountRepository.get()), app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get()), singleton.authModule.get())
          return ManageAccountViewModel(savedStateHandle, analyticsHub, singleton.authModule.get(), exportAccountDataToCsv, localData, logoutUser) as T
        }
        // Id 39, MoreViewModel, which takes context, handle, analytics and the RN migration
        // manager from the component.
        39 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val migrationManager = singleton.rnMigration.get()
          return MoreViewModel(context, savedStateHandle, analyticsHub, migrationManager) as T
        }
        // Id 40, OnboardingSelectStepViewModel, which takes only the handle.
        40 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return OnboardingSelectStepViewModel(savedStateHandle) as T
        }
        // Id 41, OnboardingStepBusinessDetailsViewModel. Every onboarding step from id 41 to 49
        // receives its own SetOnboardingStepUseCase over the account repository.
        41 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          val defaults = app.onboarding2.LegalEntityMapper(app.currency.GetSystemCurrency(), system.GetSystemUiFormat(), app.accounting.AccountingPreferences(app.billing.AccountingEntitiesLoader))
          // GetOrCreateLegalEntityUseCase gets the DAO and the defaults mapper built just above,
          // which takes its accounting preferences from AccountingEntitiesLoader.
          val getOrCreateLegalEntity = usecase.GetOrCreateLegalEntityUseCase(singleton.legalEntityDao.get(), defaults)
          val legalEntityValidator = app.onboarding2.LegalEntityValidator(app.validation.EmailValidator(), app.validation.PhoneValidator(), app.validation.WebUrlValidator())
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepBusinessDetailsViewModel(savedStateHandle, setOnboardingStep, getOrCreateLegalEntity, app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()), legalEntityValidator, analyticsHub) as T
        }
        // Id 42, OnboardingStepBusinessSettingsViewModel, named in full. The legal entity update
        // is a LegalEntityArchiveFilter holding the DAO and a LegalEntitySaver on the same DAO;
        // ids 45, 47 and 49 build the same pair.
        42 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          val updateOnboardingLegalEntity = app.onboarding2.LegalEntityArchiveFilter(singleton.legalEntityDao.get(), app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()))
          return com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel(context, viewModel.savedStateHandle, setOnboardingStep, app.currency.GetSystemCurrency(), system.GetSystemUiFormat(), updateOnboardingLegalEntity, singleton.analytics.get()) as T
        }
        // Id 43, OnboardingStepFulfilmentDetailsFragmentViewModel, which takes the handle, the
        // step setter and analytics. Ids 44, 46 and 48 take the same three.
        43 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          return OnboardingStepFulfilmentDetailsFragmentViewModel(savedStateHandle, setOnboardingStep, analyticsHub) as T
        }
        // Id 44, OnboardingStepGetPaidViewModel, the same shape as id 43.
        44 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          return OnboardingStepGetPaidViewModel(savedStateHandle, setOnboardingStep, analyticsHub) as T
        }
        // Id 45, OnboardingStepIndustryViewModel. Industries load through IndustriesCallable on
        // the application context, and id 69 builds the same loader for SelectIndustryViewModel.
        45 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          val loadLocalizedIndustries = industries.IndustriesCallable(industries.AppContextHolder(context))
          val updateOnboardingLegalEntity = app.onboarding2.LegalEntityArchiveFilter(singleton.legalEntityDao.get(), app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()))
          return OnboardingStepIndustryViewModel(savedStateHandle, setOnboardingStep, loadLocalizedIndustries, updateOnboardingLegalEntity, analyticsHub) as T
        }
        // Id 46, OnboardingStepInvoiceCountViewModel, the same shape as id 43.
        46 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          return OnboardingStepInvoiceCountViewModel(savedStateHandle, setOnboardingStep, analyticsHub) as T
        }
        // Id 47, OnboardingStepDraveDorViewModel, named in full. It builds the same preview
        // generator and sample invoice as id 16, but updates through the archive filter and saver
        // pair used by the other onboarding steps.
        47 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val getInvoicePreview = app.invoice.flow.InvoiceHtmlGenerator(context, app.images.LogoUriProvider(singleton.imageUploadRepository.get()), app.images.SignatureUriProvider(singleton.imageUploadRepository.get()), app.images.PhotoUriProvider(singleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          val stubInvoice = app.invoice.flow.SampleInvoiceFactory(app.currency.GetSystemCurrency(), app.accounting.AccountingPreferences(singleton.appConfig.get()))
          val updateOnboardingLegalEntity = app.onboarding2.LegalEntityArchiveFilter(singleton.legalEntityDao.get(), app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()))
          return com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel(viewModel.savedStateHandle, onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get()), getInvoicePreview, stubInvoice, updateOnboardingLegalEntity, singleton.analytics.get()) as T
        }
        // Id 48, OnboardingStepMainViewModel, the same shape as id 43.
        48 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          return OnboardingStepMainViewModel(savedStateHandle, setOnboardingStep, analyticsHub) as T
        }
        // Id 49, OnboardingStepProductDescriptionViewModel, which takes the id 43 inputs plus the
        // archive filter and saver pair.
        49 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val setOnboardingStep = onboarding.SetOnboardingStepUseCase(singleton.accountRepository.get())
          val updateOnboardingLegalEntity = app.onboarding2.LegalEntityArchiveFilter(singleton.legalEntityDao.get(), app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()))
          return OnboardingStepProductDescriptionViewModel(savedStateHandle, setOnboardingStep, updateOnboardingLegalEntity, analyticsHub) as T
        }
        // Id 50, OnlinePaymentsStatusViewModel. Stripe status goes through StripeAccountLoader and
        // PayPal status through PayPalAccountLoader. Each controller sits behind DoubleCheck.lazy,
        // so creating this view model requests neither controller.
        50 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val stripeApi = app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(viewModel.singletonCImpl.legalEntityStripeController))
          val stripeStatusUseCase = app.onboarding2.StripeAccountLoader(stripeApi)
          val payPalService = DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)
          val payPalApi = app.paypal.PayPalApi(payPalService)
          val payPalStatusUseCase = app.onboarding2.PayPalAccountLoader(payPalApi)
          return OnlinePaymentsStatusViewModel(context, savedStateHandle, stripeStatusUseCase, payPalStatusUseCase) as T
        }
        // Id 51, PayPalIntegrationManageViewModel. Reading and updating use two separate PayPalApi
        // objects over the PayPal controller, each handed a Lazy, so the controller is not
        // requested while the view model is built.
        51 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val getLegalEntityPayPalAccount = app.onboarding2.PayPalAccountLoader(app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController)))
          val updateLegalEntityPayPalAccount = app.images.SourceHolder(app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController)))
          return PayPalIntegrationManageViewModel(context, savedStateHandle, getLegalEntityPayPalAccount, updateLegalEntityPayPalAccount) as T
        }
        // Id 52, PayPalIntegrationViewModel. The onboarding URL comes from a bare PayPalApi, while
        // the account lookup wraps a second PayPalApi in PayPalAccountLoader.
        52 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val getPayPalOnboardingUrl = app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController))
          val getPayPalAccount = app.onboarding2.PayPalAccountLoader(app.paypal.PayPalApi(DoubleCheck.lazy(singleton.payPalController)))
          return PayPalIntegrationViewModel(context, savedStateHandle, getPayPalOnboardingUrl, getPayPalAccount) as T
        }
        // Id 53, PaymentInstructionsViewModel, which takes analytics, context and handle in that
        // order.
        53 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          return PaymentInstructionsViewModel(analyticsHub, context, savedStateHandle) as T
        }
        // Id 54, PaywallViewModel.
        54 -> {
          // As in id 31, the discarded Companion read makes PaywallViewModel's class initialise
          // before construction.
          PaywallViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          // The billing manager here is the component's billing module, not a fresh
          // BillingRepository.
          val billingManager = singleton.billingModule.get()
          val analyticsHub = singleton.analytics.get()
          return PaywallViewModel(context, savedStateHandle, billingManager, analyticsHub) as T
        }
        // Id 55, PhotosViewModel. One image upload repository is read once and wrapped twice in
        // separate ImagesRepositoryWrapper objects, and saveImageUseCase is passed before
        // photosUseCase.
        55 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val photosUseCase = app.images.ImagesRepositoryWrapper(imagesRepository)
          val saveImageUseCase = app.images.ImagesRepositoryWrapper(imagesRepository)
          return PhotosViewModel(context, savedStateHandle, analyticsHub, saveImageUseCase, photosUseCase) as T
        }
        // Id 56, PreviewEstimateViewModel, which takes an EstimateHtmlProvider built like the one
        // in id 26 and an EstimateSource over the estimate DAO.
        56 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getEstimatePreview = estimate.html.EstimateHtmlProvider(context, app.images.LogoUriProvider(singleton.imageUploadRepository.get()), app.images.SignatureUriProvider(singleton.imageUploadRepository.get()), app.images.PhotoUriProvider(singleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          val getEstimate = estimate.html.EstimateSource(singleton.estimateDao.get())
          return PreviewEstimateViewModel(context, savedStateHandle, analyticsHub, getEstimatePreview, getEstimate) as T
        }
        // Id 57, PreviewInvoiceViewModel. It uses the same InvoiceHtmlGenerator construction as
        // ids 16, 30 and 47, named invoicePdfGenerator here, and an InvoiceFetchDeps over the
        // invoice DAO.
        57 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val invoicePdfGenerator = app.invoice.flow.InvoiceHtmlGenerator(context, app.images.LogoUriProvider(singleton.imageUploadRepository.get()), app.images.SignatureUriProvider(singleton.imageUploadRepository.get()), app.images.PhotoUriProvider(singleton.imageUploadRepository.get()), app.uri.UriToByteArray(context), app.address.AddressFormatter())
          val invoiceDao = viewModel.singletonCImpl.invoiceDao.get()
          val getInvoiceUseCase = app.invoice.flow.InvoiceFetchDeps(invoiceDao)
          return PreviewInvoiceViewModel(context, savedStateHandle, analyticsHub, invoicePdfGenerator, getInvoiceUseCase) as T
        }
        // Id 58, PreviewLogoViewModel, which takes the logo URI provider before the handle. Id 35
        // takes no handle at all.
        58 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val getLogoUri = app.images.LogoUriProvider(singleton.imageUploadRepository.get())
          return PreviewLogoViewModel(getLogoUri, savedStateHandle) as T
        }
        // Id 59, PreviewSendViewModel. The preview comes from EmailTemplateRenderer on the
        // context, and sharing goes through ControllerHolder over ShareController2 with a lazily
        // requested share controller.
        59 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getSendPreview = app.email.EmailTemplateRenderer(context)
          return PreviewSendViewModel(context, savedStateHandle, analyticsHub, getSendPreview, app.sharing.ControllerHolder(share.ShareController2(DoubleCheck.lazy(singleton.shareController))), singleton.authModule.get()) as T
        }
        // Id 60, PreviewShareViewModel, which takes only analytics, context and handle.
        60 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          return PreviewShareViewModel(analyticsHub, context, savedStateHandle) as T
        }
        // Id 61, RecentFilesViewModel. Recent photos and recent logos come from two different
        // wrappers, ImagesRepositoryWrapper and ImagesRepositoryHolder, over the same image upload
        // repository.
        61 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getRecentPhotos = app.images.ImagesRepositoryWrapper(singleton.imageUploadRepository.get())
          val getRecentLogos = app.images.ImagesRepositoryHolder(singleton.imageUploadRepository.get())
          return RecentFilesViewModel(context, savedStateHandle, analyticsHub, getRecentPhotos, getRecentLogos) as T
        }
        // Id 62, ReportViewModel.
        62 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val invoiceDao = viewModelSingleton.invoiceDao.get()
          // CurrencyListUseCase reads the invoice DAO together with the system currency; id 67
          // builds the same use case.
          val currencyListUseCase = app.report.config.CurrencyListUseCase(invoiceDao, app.currency.GetSystemCurrency())
          val getSystemCurrency = app.currency.GetSystemCurrency()
          // One ReportFormatter, using a money formatter over the session manager, is shared by
          // the payment report, both ReportConfig objects and the export pager.
          val reportFormatter = app.report.config.ReportFormatter(context, app.invoice.flow.MoneyAmountFormatter(singleton.sessionManager.get()))
          // paymentReports comes from the component's contactsRepository and salesReports from its
          // expenseRepository; each is read once and reused.
          val paymentReports = viewModel.singletonCImpl.contactsRepository.get()
          val paymentReportUseCase = app.report.config.PaymentsReportUseCase(reportFormatter, paymentReports)
          val salesReports = viewModel.singletonCImpl.expenseRepository.get()
          val getReportForExport = app.invoice.flow.ReportPagerFactory(reportFormatter, salesReports, paymentReports)
          val getExportFileNameForReport = app.auth.GetExportFileNameForReport(app.report.config.ReportStringsHolder(context))
          // The three export collaborators are passed as javax.inject.Provider lambdas. Each get
          // builds a new holder and reads the renderer, image processor or PDF exporter from the
          // component at that moment, so none is touched during construction. ReportConfig is
          // built twice with identical arguments.
          return ReportViewModel(context, savedStateHandle, analyticsHub, currencyListUseCase, getSystemCurrency, paymentReportUseCase,
              app.report.config.ReportConfig(reportFormatter, salesReports), app.report.config.ReportConfig(reportFormatter, salesReports), getReportForExport,
              javax.inject.Provider { app.export.ExportServiceHolder(singleton.pdfRenderer.get()) },
              javax.inject.Provider { app.export.ExportServiceTargetHolder(singleton.imageProcessor.get()) },
              javax.inject.Provider { app.export.ExportTargetHolder(singleton.pdfExporter.get()) },
              getExportFileNameForReport, app.report.config.MoneyFormatter(singleton.sessionManager.get())) as T
        }
        // Id 63, RnMigrationSupportViewModel. The support request reads supportEmailController
        // directly with get, whereas id 7 wraps it in DoubleCheck.lazy. RnMigrationDone wraps the
        // RN migration manager.
        63 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val rnRequestToSupport = usecases.RnRequestToSupport(singleton.supportEmailController.get())
          val rnMigrationDone = usecases.RnMigrationDone(singleton.rnMigration.get())
          return RnMigrationSupportViewModel(context, savedStateHandle, analyticsHub, rnRequestToSupport, rnMigrationDone, singleton.authModule.get()) as T
        }
        // Id 64, RnMigrationViewModel. migrationManager and supportMigrationManager both come from
        // rnMigration on the same component, one through singleton and one through
        // viewModel.singletonCImpl; the second feeds RnMigrationDone.
        64 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val migrationManager = singleton.rnMigration.get()
          val supportMigrationManager = viewModel.singletonCImpl.rnMigration.get()
          val migrationSupportUseCase = usecases.RnMigrationDone(supportMigrationManager)
          return RnMigrationViewModel(context, savedStateHandle, analyticsHub, migrationManager, migrationSupportUseCase) as T
        }
        // Id 65, SaldoAppViewModel, which takes analytics, context and handle.
        65 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val savedStateHandle = viewModel.savedStateHandle
          return SaldoAppViewModel(analyticsHub, context, savedStateHandle) as T
        }
        // Id 66, SelectClientViewModel. It is built from two paging pipelines set up side by side,
        // each with its own config, DAO read, notification helper read, null-checked context and
        // mapper.
        66 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val clientsPagingConfig = app.paging.GetPagingConfig()
          val viewModelSingleton = viewModel.singletonCImpl
          val clientDao = viewModelSingleton.clientDao.get()
          val deviceContacts = viewModelSingleton.notificationHelper.get()
          val clientsQuerySource = app.clients.search.ClientsQuerySource(clientDao, deviceContacts)
          val clientsMapperContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(clientsMapperContext)
          val clientsPagingMapper = app.tracker.ClientsPagingMapper(clientsMapperContext)
          // The clients pipeline is a ClientsPagingUseCase over the mapper, DAO and config, the
          // same construction as in id 2.
          val clientsPagingUseCase = app.clients.search.ClientsPagingUseCase(clientsPagingMapper, clientDao, clientsPagingConfig)
          val contactsPagingConfig = app.paging.GetPagingConfig()
          val contactsClientDao = viewModelSingleton.clientDao.get()
          val contactsDeviceContacts = viewModelSingleton.notificationHelper.get()
          val contactsQuerySource = app.clients.search.ClientsQuerySource(contactsClientDao, contactsDeviceContacts)
          val contactsMapperContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(contactsMapperContext)
          val contactsPagingMapper = app.tracker.ContactsSelectPagingMapper(contactsMapperContext)
          // The contacts pipeline puts the config first, then its own ClientsQuerySource, then a
          // ContactsSelectPagingMapper on the second checked context.
          val contactsPagingUseCase = app.clients.search.SelectClientsPagingDependencies(contactsPagingConfig, contactsQuerySource, contactsPagingMapper)
          val saveClientDao = viewModelSingleton.clientDao.get()
          // Saving uses a ClientUpdater on a third read of the client DAO.
          val saveClientUseCase = app.clients.search.ClientUpdater(saveClientDao)
          return SelectClientViewModel(context, savedStateHandle, analyticsHub, clientsPagingUseCase, contactsPagingUseCase, saveClientUseCase) as T
        }
        // Id 67, the filter-package SelectCurrencyViewModel. It takes the handle, the system
        // currency, and a currency list drawn from the invoice DAO.
        67 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val getCurrencies = app.report.config.CurrencyListUseCase(singleton.invoiceDao.get(), app.currency.GetSystemCurrency())
          return SelectCurrencyViewModel(savedStateHandle, app.currency.GetSystemCurrency(), getCurrencies) as T
        }
        // Id 68, the select_currency SelectCurrencyViewModel, named in full to keep it apart from
        // id 67. It takes the full list from GetCurrencyList rather than one derived from
        // invoices.
        68 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val accountRepository = viewModel.singletonCImpl.accountRepository.get()
          return com.mivotor.invoices.ui2.select_currency.SelectCurrencyViewModel(context, savedStateHandle, analyticsHub, app.account.GetCurrencyList(), app.currency.GetSystemCurrency()) as T
        }
        // Id 69, SelectIndustryViewModel. It uses the industry loader from id 45 but no step
        // setter.
        69 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val loadLocalizedIndustries = industries.IndustriesCallable(industries.AppContextHolder(context))
          return SelectIndustryViewModel(savedStateHandle, loadLocalizedIndustries, analyticsHub) as T
        }
        // Id 70, SelectLanguageViewModel, which takes only the account repository, with no handle
        // and no context.
        70 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectLanguageViewModel(accountRepository) as T
        }
        // Id 71, SelectLogoViewModel, which saves through an ImagesRepositoryWrapper over the
        // image upload repository.
        71 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val saveLogo = app.images.ImagesRepositoryWrapper(singleton.imageUploadRepository.get())
          return SelectLogoViewModel(context, savedStateHandle, analyticsHub, saveLogo) as T
        }
        // Id 72, SelectSaldoUIFormatViewModel, which takes only the handle.
        72 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return SelectSaldoUIFormatViewModel(savedStateHandle) as T
        }
        // Id 73, SelectSignatureViewModel, built like id 80 with an ImagesRepositoryBearer as its
        // saver.
        73 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val savedStateHandle = viewModel.savedStateHandle
          val saveSignature = app.images.ImagesRepositoryBearer(singleton.imageUploadRepository.get())
          return SelectSignatureViewModel(analyticsHub, context, savedStateHandle, saveSignature) as T
        }
        // Id 74, SelectTaxViewModel, which takes only the handle, as id 25 does.
        74 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return SelectTaxViewModel(savedStateHandle) as T
        }
        // Id 75, SelectThemeViewModel, which takes only the account repository, as id 70 does.
        75 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectThemeViewModel(accountRepository) as T
        }
        // Id 76, SettingsViewModel, built from twelve positional arguments.
        76 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          // The night mode reader, the tracker, the push check and both overdue collaborators are
          // each built over their own read of accountRepository.
          val getNightMode = app.account.AccountStatusMapper(singleton.accountRepository.get())
          val sendUserProps = app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get())
          val isPushEnabled = app.startup.IsPushEnabled(singleton.accountRepository.get())
          // Disabling pushes uses UnsubscribeDependencies, the same class nested inside each
          // logout use case.
          val disablePushes = app.startup.UnsubscribeDependencies(context, singleton.accountRepository.get())
          val setOverdueInvoicesNotifications = app.startup.SetOverdueInvoicesNotifications(context, singleton.accountRepository.get(), singleton.analytics.get())
          val isOverdueInvoiceNotification = app.startup.AccountRepositoryHolder2(singleton.accountRepository.get())
          // DependencyHolder over the auth module and CanvasDrawer on the context and account
          // repository are built inline in the argument list.
          return SettingsViewModel(context, savedStateHandle, analyticsHub, singleton.accountRepository.get(), getNightMode, sendUserProps, isPushEnabled, app.startup.DependencyHolder(singleton.authModule.get()), app.startup.CanvasDrawer(context, singleton.accountRepository.get()), disablePushes, setOverdueInvoicesNotifications, isOverdueInvoiceNotification) as T
        }
        // Id 77, the imported SignaturePreviewViewModel, which takes a signature URI provider and
        // no handle.
        77 -> {
          val getSignatureUri = app.images.SignatureUriProvider(singleton.imageUploadRepository.get())
          return SignaturePreviewViewModel(getSignatureUri) as T
        }
        // Id 78, the preview_signature SignaturePreviewViewModel, named in full. Unlike id 77 it
        // also takes the handle, placed after the URI provider.
        78 -> {
          val signatureImageUseCase = app.images.SignatureUriProvider(singleton.imageUploadRepository.get())
          val savedStateHandle = viewModel.savedStateHandle
          return com.mivotor.invoices.ui2.preview_signature.SignaturePreviewViewModel(signatureImageUseCase, savedStateHandle) as T
        }
        // Id 79, SignatureTypePickerViewModel, which takes only analytics.
        79 -> {
          val analyticsHub = singleton.analytics.get()
          return SignatureTypePickerViewModel(analyticsHub) as T
        }
        // Id 80, SignatureViewModel, with the same inputs and order as ids 8 and 73.
        80 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val saveSignature = app.images.ImagesRepositoryBearer(singleton.imageUploadRepository.get())
          return SignatureViewModel(analyticsHub, context, savedStateHandle, saveSignature) as T
        }
        // Id 81, SplashViewModel, built from twelve positional arguments. They cover update state,
        // auth state, RN migration status and check, document sending, onboarding state, the
        // important-update check, logout, and the welcome and step readers.
        81 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val viewModelSingleton = viewModel.singletonCImpl
          val inAppUpdateConfigStore = viewModelSingleton.taxRateRepository.get()
          // The update state reads taxRateRepository through a RepositoryHolder, the same store
          // that id 29 wraps in a RepositoryWrapper.
          val appUpdateStateUseCase = app.remoteconfig.service.RepositoryHolder(inAppUpdateConfigStore)
          // authStateUseCase is a new object from the companion, separate from the one inside
          // AuthDependencies in id 1.
          val authStateUseCase = ViewModelFactoryImpl.authStateUseCase(viewModel)
          val migrationStatusUseCase = migration.ConfirmationRepository(viewModelSingleton.rnMigration.get())
          val migrationCheckUseCase = migration.RnMigrationChecker(viewModelSingleton.rnMigration.get())
          // sendDocumentUseCase is a ControllerHolder over the account repository, the same
          // construction that id 37 passes to MainViewModel.
          val sendDocumentUseCase = app.sharing.ControllerHolder(viewModelSingleton.accountRepository.get())
          val onboardingStateUseCase = app.startup.SignInOptionRepository(viewModelSingleton.accountRepository.get())
          // The important-update check reads the SSO user through the auth manager.
          val ssoUserProvider = app.legalentity.stripe.SsoUserProvider(app.auth2.AuthDependencyHolder(app.billing.SsoAuthManager))
          // IntegrationPromptChecker combines that SSO user provider with the account repository.
          val importantUpdateChecker = app.onboarding2.IntegrationPromptChecker(ssoUserProvider, viewModelSingleton.accountRepository.get())
          // The logout construction matches ids 0, 7 and 38 and reads through singleton rather
          // than viewModelSingleton; both name the same component.
          val logoutUser = app.auth2.LogoutUseCase(singleton.accountRepository.get(), singleton.imageUploadRepository.get(), app.startup.UnsubscribeDependencies(context, singleton.accountRepository.get()), app.startup.StartupTracker(context, singleton.accountRepository.get(), singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), singleton.analytics.get(), app.startup.IsPremiumUser(app.billing.BillingRepository()), app.startup.IsRestrictProcessingMode(singleton.accountRepository.get()), app.startup.AccountRepositoryHolder2(singleton.accountRepository.get()), singleton.authModule.get()), singleton.authModule.get())
          // The welcome check and the step provider each read the onboarding step from the account
          // repository.
          val welcomeScreenChecker = onboarding.WelcomeScreenChecker(viewModelSingleton.accountRepository.get())
          val onboardingStepProvider = onboarding.OnboardingStepProvider(viewModelSingleton.accountRepository.get())
          return SplashViewModel(context, savedStateHandle, appUpdateStateUseCase, authStateUseCase, migrationStatusUseCase, migrationCheckUseCase, sendDocumentUseCase,
              onboardingStateUseCase, importantUpdateChecker, logoutUser, welcomeScreenChecker, onboardingStepProvider) as T
        }
        // Id 82, StripeIntegrationManageViewModel. Disconnecting, loading and updating each get
        // their own LegalEntityStripeAction over a DoubleCheck.lazy of the legal entity Stripe
        // controller, so the controller is not requested during construction.
        82 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val disconnectStripe = app.legalentity.stripe.LegalEntityStripeApiHolder(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          val getLegalEntityStripeAccount = app.onboarding2.StripeAccountLoader(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          val updateLegalEntityStripeAccount = app.legalentity.stripe.LegalEntityStripeApiCarrier(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          return StripeIntegrationManageViewModel(context, savedStateHandle, disconnectStripe, getLegalEntityStripeAccount, updateLegalEntityStripeAccount) as T
        }
        // Id 83, StripeIntegrationViewModel. finishIntegration combines a Stripe action with a
        // legal entity repository and saver over the same DAO, while the onboarding URL and the
        // account lookup each wrap their own LegalEntityStripeAction.
        83 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val getStripeOnboardingUrl = app.legalentity.stripe.LegalEntityStripeApiRef(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          val finishIntegration = app.legalentity.stripe.LegalEntityRepository(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)), app.onboarding2.LegalEntityRepository(singleton.legalEntityDao.get()), app.onboarding2.LegalEntitySaver(singleton.legalEntityDao.get()))
          val getLegalEntityStripeAccount = app.onboarding2.StripeAccountLoader(app.stripe.migration.LegalEntityStripeAction(DoubleCheck.lazy(singleton.legalEntityStripeController)))
          return StripeIntegrationViewModel(context, savedStateHandle, getStripeOnboardingUrl, finishIntegration, getLegalEntityStripeAccount) as T
        }
        // Id 84, TimeTrackerViewModel, built from twelve positional arguments.
        84 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getTimeTracker = app.tracker.TrackerSyncHolder(singleton.projectRepository.get())
          val formatPrice = app.invoice.flow.MoneyAmountFormatter(singleton.sessionManager.get())
          val deleteTimeTracker = app.tracker.TimeTrackerDeleter(singleton.projectRepository.get())
          // isPremiumUser is built once for the view model, and a second IsPremiumUser over
          // another new BillingRepository is built inside the creation gate.
          val isPremiumUser = app.startup.IsPremiumUser(app.billing.BillingRepository())
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(app.startup.IsPremiumUser(app.billing.BillingRepository()), singleton.invoiceDao.get(), singleton.estimateDao.get())
          // The invoice-from-tracker bundle is written inline with the same shape as
          // saveInvoiceByTracker in id 31. The difference is that its accounting preferences come
          // from the app config rather than from AccountingEntitiesLoader.
          val saveInvoiceByTrackerUseCase = app.invoice.flow.InvoiceFlowUseCases(app.invoice.flow.NewInvoiceFactory(app.onboarding2.GetAnyLegalEntity(singleton.legalEntityDao.get()), numbering.AppNumberProvider(singleton.invoiceDao.get()), app.accounting.AccountingPreferences(singleton.appConfig.get()), app.currency.GetSystemCurrency(), app.onboarding2.ApplyLegalEntityToDocument(app.currency.GetSystemCurrency(), payments.PaymentMethodMappings())), app.invoice.flow.InvoiceUpdater(singleton.invoiceDao.get()), app.tracker.TimeTrackerDeleter(singleton.projectRepository.get()), app.tracker.TotalTrackedTimeCalculator(), domain.calculation.DocumentTotalsCalculator(domain.calculation.DocumentItemCalculator(), domain.calculation.TaxCalculator()))
          // TotalTrackedTimeCalculator is created again here, both directly and inside
          // ContactsSelectPagingMapper, besides the one inside the invoice bundle.
          return TimeTrackerViewModel(context, savedStateHandle, analyticsHub, getTimeTracker, formatPrice, app.tracker.ClientRepository(singleton.projectRepository.get()), deleteTimeTracker, isPremiumUser, canCreateInvoiceUseCase, saveInvoiceByTrackerUseCase, app.tracker.TotalTrackedTimeCalculator(), app.tracker.ContactsSelectPagingMapper(app.tracker.TotalTrackedTimeCalculator())) as T
        }
        // Id 85, RateUsViewModel, which takes only analytics, read straight from the component.
        85 -> {
          return com.mivotor.invoices.ui.common.rate.RateUsViewModel(singleton.analytics.get()) as T
        }
        // Id 86, FeedbackViewModel. The feedback service comes from ApiServiceFactory.create with
        // the auth module and the service interface. The cast after it throws a ClassCastException
        // at this point if the returned object is of another type.
        86 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val feedbackService = app.network.ApiServiceFactory.create(singleton.authModule.get(), com.mivotor.invoices.data.network.api.FeedbackService::class.java) as com.mivotor.invoices.data.network.api.FeedbackService
          return com.mivotor.invoices.ui.common.feedback.FeedbackViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), feedbackService, singleton.accountRepository.get()) as T
        }
        // Id 87, HardPaywallViewModel. Apart from context, handle and analytics, its collaborators
        // are built with no arguments, except FinishOnboarding, which reads the account
        // repository.
        87 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          return com.mivotor.invoices.ui.paywall.hard_paywall.HardPaywallViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), billing.PurchaseModule(), subscription.GetHardMonthlyTrialSku(), notification.FreeTrialFinishNotification(), onboarding.FinishOnboarding(singleton.accountRepository.get())) as T
        }
        // Id 88, ImportDataViewModel. A DataImportController is created and cast the same way as
        // the feedback service in id 86, then wrapped in SendDataImport; GetLocalAccount takes no
        // arguments.
        88 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val dataImportController = app.network.ApiServiceFactory.create(singleton.authModule.get(), com.mivotor.invoices.data.network.api.data_import.DataImportController::class.java) as com.mivotor.invoices.data.network.api.data_import.DataImportController
          return com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), usecase.GetLocalAccount(), usecase.SendDataImport(dataImportController)) as T
        }
        // Id 89, OnboardingSelectPaymentOptionsViewModel, which takes only context, handle and
        // analytics. Unlike ids 41 to 49, it receives no step setter.
        89 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          return com.mivotor.invoices.ui.onboarding.select_payment_options.OnboardingSelectPaymentOptionsViewModel(context, viewModel.savedStateHandle, singleton.analytics.get()) as T
        }
        // Id 90, PaymentOptionsViewModel. Reading and saving payment options each wrap the legal
        // entity DAO, while the Stripe state, payment instructions and badge removal collaborators
        // take no arguments.
        90 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          return com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), payments.GetPaymentOptions(singleton.legalEntityDao.get()), payments.SavePaymentOptions(singleton.legalEntityDao.get()), stripe.GetStripeIntegrationState(), payments.GetPaymentInstructions(), badges.RemoveBadgesForSubMenu()) as T
        }
        // Id 91, StripeViewModel. Its StripeService is created through ApiServiceFactory with the
        // auth module and cast like the service in id 86. It then feeds FinishIntegrationUseCase,
        // next to an argument-free connection check.
        91 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val stripeService = app.network.ApiServiceFactory.create(singleton.authModule.get(), com.mivotor.invoices.data.network.api.StripeService::class.java) as com.mivotor.invoices.data.network.api.StripeService
          return com.mivotor.invoices.ui.main.more.stripe.StripeViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), usecases.FinishIntegrationUseCase(stripeService), payments.IsStripeConnectedUseCase()) as T
        }
        // Id 92, StripeConnectingViewModel, the highest id. Its onboarding URL and
        // finish-integration use cases share the one StripeService obtained here, and a Stripe
        // reminder scheduler on the context is built alongside them.
        92 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          val stripeService = app.network.ApiServiceFactory.create(singleton.authModule.get(), com.mivotor.invoices.data.network.api.StripeService::class.java) as com.mivotor.invoices.data.network.api.StripeService
          return com.mivotor.invoices.ui.main.more.stripe.connecting.StripeConnectingViewModel(context, viewModel.savedStateHandle, singleton.analytics.get(), usecases.GetStripeOnboardingUrlUseCase(stripeService), usecases.FinishIntegrationUseCase(stripeService), reminders.ScheduleNotifyStripeReminder(context)) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
