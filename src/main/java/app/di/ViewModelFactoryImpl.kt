package app.di

import accountdata.AccountRepositoryWrapper
import analytics.AnalyticsHub
import androidx.compose.ui.platform.S_2
import androidx.lifecycle.SavedStateHandle
import auth.AccountStatusUseCase
import auth.EmailVerificationUseCase
import auth.SessionStateUseCase
import com.google.common.collect.ImmutableMap
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel
import com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel
import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesViewModel
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel
import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateViewModel
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceViewModel
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingViewModel
import com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel
import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel
import com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel
import com.mivotor.invoices.ui.logo_preview.LogoPreviewViewModel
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
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel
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
import invoices.ClientInvoicesUseCase
import invoices.CreateInvoiceUseCase
import invoices.DocumentNumberGenerator
import invoices.InvoiceFilterMapper
import invoices.InvoiceFromTimeEntriesUseCase
import dagger.internal.Provider
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import settings.AppInfoProvider
import settings.PermissionsManager
import settings.PrivacySettingsUseCase
import settings.UserSessionManager

/**
 * Builds view models for one saved-state scope. Every provider shares the singleton graph and this
 * instance's SavedStateHandle, so all view models made here read and write the same handle.
 */
class ViewModelFactoryImpl(
    @JvmField val singletonCImpl: AppComponent,
    activityRetainedCImpl: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : FragmentComponentBase() {

  /**
   * Each provider carries only an integer id, and SwitchingProvider.get chooses the constructor by
   * that id. The id here must match the branch in get that builds the same class. If a field is
   * given a wrong or duplicate id, the map hands out a view model of the wrong type, and the cast
   * to T does not catch it until the caller uses the result.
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
   * Two unrelated classes are both called SelectCurrencyViewModel. Id 67 is the one in
   * ui.base.filter.currency and id 68 is the one in ui2.select_currency, so the field names must
   * stay distinct.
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
  @JvmField val signaturePreviewViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 77)
  /**
   * Id 78 builds the ui2.preview_signature SignaturePreviewViewModel. Id 77 builds the
   * ui.signature_preview class of the same simple name.
   */
  @JvmField val previewSignatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 78)
  @JvmField val signatureTypePickerViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 79)
  @JvmField val signatureViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 80)
  @JvmField val splashViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 81)
  @JvmField val stripeIntegrationManageViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 82)
  @JvmField val stripeIntegrationViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 83)
  /**
   * Ids run from 0 to 84 with no gaps, 85 providers in all. A new provider takes the next id and
   * needs its own branch in get and its own map entry.
   */
  @JvmField val timeTrackerViewModelProvider = SwitchingProvider<Any>(singletonCImpl, this, 84)

  /**
   * Each factory below builds a new instance on every call and caches nothing. Two view models, or
   * two arguments of one view model, never share an object made here, even when the DAO or service
   * inside comes from the same singleton provider.
   */
  companion object {
    @JvmStatic
    fun getClientsUseCase(viewModel: ViewModelFactoryImpl): clients.GetClientsUseCase {
      // A new paging config factory is created for every use case, so one list's paging settings
      // are never shared with another list.
      val pagingConfigFactory = paging.PagingConfigFactory()
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      // Fails at once if the app module has no application context, rather than letting a null
      // reach the mapper's constructor.
      Preconditions.checkNotNull(context)
      val clientsPagingMapper = timetracking.ClientsPagingMapper(context)
      val clientDao = viewModel.singletonCImpl.clientDao.get()
      return clients.GetClientsUseCase(clientsPagingMapper, clientDao, pagingConfigFactory)
    }

    @JvmStatic
    fun getLegalEntitiesUseCase(viewModel: ViewModelFactoryImpl): legalentity.GetLegalEntitiesUseCase {
      return legalentity.GetLegalEntitiesUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun checkAppUpdateUseCase(viewModel: ViewModelFactoryImpl): update.CheckAppUpdateUseCase {
      return update.CheckAppUpdateUseCase(viewModel.singletonCImpl.taxRateRepository.get())
    }

    @JvmStatic
    fun sendDocumentUseCase(viewModel: ViewModelFactoryImpl): sharing.SendDocumentUseCase {
      // DoubleCheck.lazy delays creating the share service until it is first used, so building
      // this use case does no service setup.
      return sharing.SendDocumentUseCase(share.ShareController2(DoubleCheck.lazy(viewModel.singletonCImpl.shareController)))
    }

    @JvmStatic
    fun documentPrintHelper(viewModel: ViewModelFactoryImpl): invoices.DocumentPrintHelper {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      // Uses the instance helper because it needs a LocaleResources built from the application
      // context. Each call returns a new formatter.
      val documentFormatter = viewModel.documentFormatter()
      return invoices.DocumentPrintHelper(context, documentFormatter)
    }

    @JvmStatic
    fun estimateSettingsUseCase(viewModel: ViewModelFactoryImpl): estimates.EstimateSettingsUseCase {
      return estimates.EstimateSettingsUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun estimatePdfGenerator(viewModel: ViewModelFactoryImpl): estimates.EstimatePdfGenerator {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      val singleton = viewModel.singletonCImpl
      val logoImagesRepository = singleton.imageUploadRepository.get()
      val getLogoUseCase = images.GetLogoUseCase(logoImagesRepository)
      // The signature use case and the logo and signature getters each take their own
      // imagesRepositoryProvider.get() result. Whether these are one object depends on how that
      // provider is scoped in the singleton graph.
      val signatureImageUseCase = viewModel.signatureImageUseCase()
      val signatureImagesRepository = singleton.imageUploadRepository.get()
      val getSignatureUseCase = images.GetSignatureUseCase(signatureImagesRepository)
      // A second lookup of the same application context is used for the renderer. It is
      // null-checked on its own because it is passed separately.
      val rendererContext = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
      Preconditions.checkNotNull(rendererContext)
      val pdfRenderer = pdf.PdfRenderer(rendererContext)
      val addressFormatter = formatting.AddressFormatter()
      return estimates.EstimatePdfGenerator(context, getLogoUseCase, signatureImageUseCase, getSignatureUseCase, pdfRenderer, addressFormatter)
    }

    @JvmStatic
    fun onboardingStateStore(viewModel: ViewModelFactoryImpl): onboarding.OnboardingStateStore {
      return onboarding.OnboardingStateStore(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun getAllEstimatesUseCase(viewModel: ViewModelFactoryImpl): estimates.GetAllEstimatesUseCase {
      return estimates.GetAllEstimatesUseCase(viewModel.singletonCImpl.estimateDao.get(), paging.PagingConfigFactory(), estimates.EstimateFilterMapper())
    }

    @JvmStatic
    fun permissionsManager(viewModel: ViewModelFactoryImpl): PermissionsManager {
      val singleton = viewModel.singletonCImpl
      return PermissionsManager(singleton.accountRepository.get(), settings.AccountPermissionsUseCase(singleton.accountRepository.get(), singleton.analytics.get(), singleton.authModule.get()))
    }

    @JvmStatic
    fun getOpenEstimatesUseCase(viewModel: ViewModelFactoryImpl): estimates.GetOpenEstimatesUseCase {
      return estimates.GetOpenEstimatesUseCase(viewModel.singletonCImpl.estimateDao.get(), paging.PagingConfigFactory(), estimates.EstimateFilterMapper())
    }

    @JvmStatic
    fun documentNumberGenerator(viewModel: ViewModelFactoryImpl): DocumentNumberGenerator {
      val singleton = viewModel.singletonCImpl
      return DocumentNumberGenerator(singleton.documentCounterProvider.get(), singleton.analytics.get())
    }

    @JvmStatic
    fun accountRepositoryWrapper(viewModel: ViewModelFactoryImpl): AccountRepositoryWrapper {
      return AccountRepositoryWrapper(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun clientRepositoryHolder(viewModel: ViewModelFactoryImpl): numbering.ClientRepositoryHolder {
      return numbering.ClientRepositoryHolder(viewModel.singletonCImpl.invoiceDao.get())
    }

    @JvmStatic
    fun listPreferencesUseCase(viewModel: ViewModelFactoryImpl): estimates.ListPreferencesUseCase {
      return estimates.ListPreferencesUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun logoImageUseCase(viewModel: ViewModelFactoryImpl): images.LogoImageUseCase {
      return images.LogoImageUseCase(paypal.PayPalApi(DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)))
    }

    @JvmStatic
    fun invoicePdfGenerator(viewModel: ViewModelFactoryImpl): invoices.InvoicePdfGenerator {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      val singleton = viewModel.singletonCImpl
      val logoImagesRepository = singleton.imageUploadRepository.get()
      val getLogoUseCase = images.GetLogoUseCase(logoImagesRepository)
      val signatureImageUseCase = viewModel.signatureImageUseCase()
      val signatureImagesRepository = singleton.imageUploadRepository.get()
      val getSignatureUseCase = images.GetSignatureUseCase(signatureImagesRepository)
      val rendererContext = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
      Preconditions.checkNotNull(rendererContext)
      val pdfRenderer = pdf.PdfRenderer(rendererContext)
      val addressFormatter = formatting.AddressFormatter()
      return invoices.InvoicePdfGenerator(context, getLogoUseCase, signatureImageUseCase, getSignatureUseCase, pdfRenderer, addressFormatter)
    }

    @JvmStatic
    fun saveLegalEntityUseCase(viewModel: ViewModelFactoryImpl): legalentity.SaveLegalEntityUseCase {
      return legalentity.SaveLegalEntityUseCase(viewModel.singletonCImpl.legalEntityDao.get(), legalentity.UpdateLegalEntityUseCase(viewModel.singletonCImpl.legalEntityDao.get()))
    }

    @JvmStatic
    fun getAllInvoicesUseCase(viewModel: ViewModelFactoryImpl): invoices.GetAllInvoicesUseCase {
      return invoices.GetAllInvoicesUseCase(viewModel.singletonCImpl.invoiceDao.get(), paging.PagingConfigFactory(), InvoiceFilterMapper())
    }

    @JvmStatic
    fun getUnpaidInvoicesUseCase(viewModel: ViewModelFactoryImpl): invoices.GetUnpaidInvoicesUseCase {
      return invoices.GetUnpaidInvoicesUseCase(viewModel.singletonCImpl.invoiceDao.get(), paging.PagingConfigFactory(), InvoiceFilterMapper())
    }

    @JvmStatic
    fun invoicesSummaryUseCase(viewModel: ViewModelFactoryImpl): summary.InvoicesSummaryUseCase {
      return summary.InvoicesSummaryUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun invoiceListSettingsUseCase(viewModel: ViewModelFactoryImpl): invoices.InvoiceListSettingsUseCase {
      return invoices.InvoiceListSettingsUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun invoiceSortSettingsUseCase(viewModel: ViewModelFactoryImpl): invoices.InvoiceSortSettingsUseCase {
      return invoices.InvoiceSortSettingsUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun manageAccountRepository(viewModel: ViewModelFactoryImpl): manage.ManageAccountRepository {
      return manage.ManageAccountRepository(viewModel.singletonCImpl.invoiceDao.get())
    }

    @JvmStatic
    fun getItemsUseCase(viewModel: ViewModelFactoryImpl): items.GetItemsUseCase {
      return items.GetItemsUseCase(viewModel.singletonCImpl.itemDao.get(), paging.PagingConfigFactory())
    }

    @JvmStatic
    fun companySelectionUseCase(viewModel: ViewModelFactoryImpl): auth.CompanySelectionUseCase {
      return auth.CompanySelectionUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun getLegalEntityUseCase(viewModel: ViewModelFactoryImpl): legalentity.GetLegalEntityUseCase {
      return legalentity.GetLegalEntityUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun legalEntityListUseCase(viewModel: ViewModelFactoryImpl): legalentity.LegalEntityListUseCase {
      return legalentity.LegalEntityListUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun businessDetailsUseCase(viewModel: ViewModelFactoryImpl): onboarding.BusinessDetailsUseCase {
      val singleton = viewModel.singletonCImpl
      // appFeatures is looked up twice, once for this use case and once for the defaults use case
      // inside it. GetSystemCurrency is built with the argument 0 here, while some view models
      // below use the no-argument constructor.
      return onboarding.BusinessDetailsUseCase(AppComponent.appFeatures(singleton), business.DateTimeUtils(DoubleCheck.lazy(singleton.dateTimeServiceProvider)), singleton.legalEntityDao.get(),
          legalentity.LegalEntityDefaultsUseCase(system.GetSystemCurrency(0), system.GetSystemUiFormat(), AppComponent.appFeatures(singleton)))
    }

    @JvmStatic
    fun getExportFileNameForReport(viewModel: ViewModelFactoryImpl): app.auth.GetExportFileNameForReport {
      return app.auth.GetExportFileNameForReport(paypal.PayPalApi(DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)))
    }

    @JvmStatic
    fun paymentMethodsUseCase(viewModel: ViewModelFactoryImpl): payment.PaymentMethodsUseCase {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      val paymentFormatter = numberformat.PaymentFormatter(context)
      return payment.PaymentMethodsUseCase(paymentFormatter)
    }

    @JvmStatic
    fun recentImagesUseCase(viewModel: ViewModelFactoryImpl): images.RecentImagesUseCase {
      return images.RecentImagesUseCase(viewModel.singletonCImpl.imageUploadRepository.get())
    }

    // The name differs from the return type. This overload builds GetUnpaidInvoicesUseCase from
    // report sources, namely the period helper plus sales and payment reports, not from the
    // invoice DAO that getUnpaidInvoicesUseCase uses.
    @JvmStatic
    fun unpaidInvoicesReportUseCase(viewModel: ViewModelFactoryImpl): invoices.GetUnpaidInvoicesUseCase {
      val singleton = viewModel.singletonCImpl
      return invoices.GetUnpaidInvoicesUseCase(viewModel.reportPeriodHelper(), singleton.salesReportsProvider.get(), singleton.contactsRepository.get())
    }

    @JvmStatic
    fun documentSender(viewModel: ViewModelFactoryImpl): sending.DocumentSender {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      return sending.DocumentSender(context)
    }

    @JvmStatic
    fun reviewPromptHelper(viewModel: ViewModelFactoryImpl): startup.ReviewPromptHelper {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      return startup.ReviewPromptHelper(context)
    }

    @JvmStatic
    fun timeTrackerClientsPagingMapper(viewModel: ViewModelFactoryImpl): timetracking.ClientsPagingMapper {
      return timetracking.ClientsPagingMapper(viewModel.singletonCImpl.projectRepository.get())
    }

    @JvmStatic
    fun getTutorialUseCase(viewModel: ViewModelFactoryImpl): tutorial.GetTutorialUseCase {
      return tutorial.GetTutorialUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    // Static access to the shared SavedStateHandle, so SwitchingProvider branches can read it
    // through the companion.
    @JvmStatic
    fun accessSavedStateHandle(viewModel: ViewModelFactoryImpl): SavedStateHandle {
      return viewModel.savedStateHandle
    }

    @JvmStatic
    fun clientInvoicesUseCase(viewModel: ViewModelFactoryImpl): ClientInvoicesUseCase {
      return ClientInvoicesUseCase(viewModel.singletonCImpl.invoiceDao.get())
    }

    @JvmStatic
    fun companySwitchUseCase(viewModel: ViewModelFactoryImpl): companies.CompanySwitchUseCase {
      return companies.CompanySwitchUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun documentDao(viewModel: ViewModelFactoryImpl): DocumentDao {
      return DocumentDao(viewModel.singletonCImpl.estimateDao.get())
    }

    @JvmStatic
    fun signInUseCase(viewModel: ViewModelFactoryImpl): auth.SignInUseCase {
      val singleton = viewModel.singletonCImpl
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
      Preconditions.checkNotNull(context)
      val analyticsHub = singleton.analytics.get()
      val authManager = singleton.authModule.get()
      val authRepository = authdata.AuthRepository()
      // The auth repository is built empty, then has its manager assigned by field. It must not be
      // used before this line runs.
      authRepository.authModule = authManager
      // The password reset and sign-up use cases each take their own authManagerProvider.get()
      // result instead of reusing the one above.
      val passwordResetAuthManager = singleton.authModule.get()
      val passwordResetUseCase = auth.PasswordResetUseCase(passwordResetAuthManager)
      val signUpAuthManager = singleton.authModule.get()
      val signUpUseCase = auth.SignUpUseCase(signUpAuthManager)
      // Builds a full UserDataSyncUseCase, including the onboarding sync chain, on every sign-in
      // use case creation.
      val userDataSyncUseCase = viewModel.userDataSyncUseCase()
      val migrationState = singleton.invoiceCompanyRepository.get()
      val userSessionManager = viewModel.userSessionManager()
      val industryLoaderHolder = tutorial.IndustryLoaderHolder(singleton.accountRepository.get())
      return auth.SignInUseCase(context, analyticsHub, authRepository, passwordResetUseCase, signUpUseCase, userDataSyncUseCase, migrationState, userSessionManager, industryLoaderHolder)
    }

    @JvmStatic
    fun invoiceNumberUseCase(viewModel: ViewModelFactoryImpl): invoices.InvoiceNumberUseCase {
      return invoices.InvoiceNumberUseCase(viewModel.singletonCImpl.invoiceDao.get())
    }

    @JvmStatic
    fun subscriptionStatusUseCase(viewModel: ViewModelFactoryImpl): app.startup.DocumentCreationGate {
      val singleton = viewModel.singletonCImpl
      return app.startup.DocumentCreationGate(app.startup.IsPremiumUser(singleton.billingModule.get()), singleton.invoiceDao.get(), singleton.estimateDao.get())
    }

    @JvmStatic
    fun accountDataUseCase(viewModel: ViewModelFactoryImpl): settings.AccountDataUseCase {
      val singleton = viewModel.singletonCImpl
      return settings.AccountDataUseCase(singleton.accountServiceProvider.get(), AppComponent.appFeatures(singleton), singleton.invoiceDao.get(), singleton.estimateDao.get(),
          singleton.legalEntityDao.get(), singleton.itemDao.get(), singleton.clientDao.get())
    }

    @JvmStatic
    fun appRatingUseCase(viewModel: ViewModelFactoryImpl): settings.AppRatingUseCase {
      return settings.AppRatingUseCase(viewModel.singletonCImpl.accountRepository.get(), viewModel.appInfoProvider())
    }

    @JvmStatic
    fun sessionStateUseCase(viewModel: ViewModelFactoryImpl): SessionStateUseCase {
      return SessionStateUseCase(viewModel.singletonCImpl.invoiceCompanyRepository.get())
    }

    @JvmStatic
    fun mainNavigationHelper(viewModel: ViewModelFactoryImpl): mainui.MainNavigationHelper {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      return mainui.MainNavigationHelper(context)
    }

    @JvmStatic
    fun currentLegalEntityUseCase(viewModel: ViewModelFactoryImpl): legalentity.CurrentLegalEntityUseCase {
      val singleton = viewModel.singletonCImpl
      return legalentity.CurrentLegalEntityUseCase(integrations.CompanyRemoteUseCase(auth.CompanySelectionUseCase(singleton.authModule.get())), singleton.accountRepository.get())
    }

    @JvmStatic
    fun authStateUseCase(viewModel: ViewModelFactoryImpl): app.auth2.AuthStateUseCase {
      return app.auth2.AuthStateUseCase(viewModel.singletonCImpl.invoiceCompanyRepository.get())
    }

    @JvmStatic
    fun regionSettingsUseCase(viewModel: ViewModelFactoryImpl): settings.RegionSettingsUseCase {
      return settings.RegionSettingsUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    // Static wrapper so the provider branches can get a new DocumentFormatter the same way as the
    // other companion factories.
    @JvmStatic
    fun accessDocumentFormatter(viewModel: ViewModelFactoryImpl): settings.DocumentFormatter {
      return viewModel.documentFormatter()
    }

    @JvmStatic
    fun importantUpdateUseCase(viewModel: ViewModelFactoryImpl): legalentity.ImportantUpdateUseCase {
      return legalentity.ImportantUpdateUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun supportRequestUseCase(viewModel: ViewModelFactoryImpl): settings.SupportRequestUseCase {
      val singleton = viewModel.singletonCImpl
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
      Preconditions.checkNotNull(context)
      val supportService = DoubleCheck.lazy(singleton.supportEmailController)
      val supportEmailRepository = support.SupportEmailRepository(supportService)
      val authManager = singleton.authModule.get()
      return settings.SupportRequestUseCase(context, supportEmailRepository, authManager)
    }

    @JvmStatic
    fun legalEntityValidator(viewModel: ViewModelFactoryImpl): app.onboarding2.LegalEntityValidator {
      return app.onboarding2.LegalEntityValidator(app.validation.EmailValidator(), app.validation.PhoneValidator(), app.validation.WebUrlValidator())
    }

    @JvmStatic
    fun estimateActionsUseCase(viewModel: ViewModelFactoryImpl): estimates.EstimateActionsUseCase {
      return estimates.EstimateActionsUseCase(estimates.DocumentSaveUseCase(viewModel.singletonCImpl.estimateDao.get()))
    }

    @JvmStatic
    fun accountStatusUseCase(viewModel: ViewModelFactoryImpl): AccountStatusUseCase {
      val singleton = viewModel.singletonCImpl
      val accountRepository = singleton.accountRepository.get()
      val imagesRepository = singleton.imageUploadRepository.get()
      val languageSingleton = viewModel.singletonCImpl
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(languageSingleton.appModule)
      Preconditions.checkNotNull(context)
      val languageAccountRepository = languageSingleton.accountRepository.get()
      val languageSettingsUseCase = settings.LanguageSettingsUseCase(context, languageAccountRepository)
      val userSessionManager = viewModel.userSessionManager()
      val authManager = singleton.authModule.get()
      return AccountStatusUseCase(accountRepository, imagesRepository, languageSettingsUseCase, userSessionManager, authManager)
    }

    @JvmStatic
    fun duplicateInvoiceUseCase(viewModel: ViewModelFactoryImpl): invoicedata.DuplicateInvoiceUseCase {
      return invoicedata.DuplicateInvoiceUseCase(numbering.AppNumberProvider(viewModel.singletonCImpl.invoiceDao.get()))
    }

    @JvmStatic
    fun stripeMigrationApi(viewModel: ViewModelFactoryImpl): stripe.StripeMigrationApi {
      val singleton = viewModel.singletonCImpl
      return stripe.StripeMigrationApi(DoubleCheck.lazy(singleton.migrateStripeController), AppComponent.appFeatures(singleton))
    }

    @JvmStatic
    fun legalEntityDefaultsUseCase(viewModel: ViewModelFactoryImpl): legalentity.LegalEntityDefaultsUseCase {
      return legalentity.LegalEntityDefaultsUseCase(system.GetSystemCurrency(0), system.GetSystemUiFormat(), AppComponent.appFeatures(viewModel.singletonCImpl))
    }

    @JvmStatic
    fun createEstimateUseCase(viewModel: ViewModelFactoryImpl): estimate.html.CreateEstimateUseCase {
      val singleton = viewModel.singletonCImpl
      return estimate.html.CreateEstimateUseCase(legalentity.ActiveLegalEntityUseCase(singleton.legalEntityDao.get()), estimates.DocumentSaveUseCase(singleton.estimateDao.get()),
          system.GetSystemCurrency(0), AppComponent.appFeatures(singleton), legalentity.DocumentCurrencyUseCase(system.GetSystemCurrency(0), numberformat.NumberFormatter()))
    }

    @JvmStatic
    fun signInClient(viewModel: ViewModelFactoryImpl): signin.SignInClient {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      return signin.SignInClient(context)
    }

    @JvmStatic
    fun createInvoiceUseCase(viewModel: ViewModelFactoryImpl): CreateInvoiceUseCase {
      val singleton = viewModel.singletonCImpl
      return CreateInvoiceUseCase(legalentity.ActiveLegalEntityUseCase(singleton.legalEntityDao.get()), numbering.AppNumberProvider(singleton.invoiceDao.get()), AppComponent.appFeatures(singleton),
          system.GetSystemCurrency(0), legalentity.DocumentCurrencyUseCase(system.GetSystemCurrency(0), numberformat.NumberFormatter()))
    }

    @JvmStatic
    fun convertEstimateToInvoiceUseCase(viewModel: ViewModelFactoryImpl): estimates.ConvertEstimateToInvoiceUseCase {
      return estimates.ConvertEstimateToInvoiceUseCase(viewModel.singletonCImpl.invoiceDao.get())
    }

    @JvmStatic
    fun emailVerificationUseCase(viewModel: ViewModelFactoryImpl): EmailVerificationUseCase {
      return EmailVerificationUseCase(viewModel.singletonCImpl.authModule.get())
    }

    @JvmStatic
    fun accountDataExporter(viewModel: ViewModelFactoryImpl): dataexport.AccountDataExporter {
      val singleton = viewModel.singletonCImpl
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
      Preconditions.checkNotNull(context)
      val authManager = singleton.authModule.get()
      // The app module is held once, and the application context is then null-checked for each
      // exporter that receives it. The repeated checks on exporterContext test the same reference.
      val appModule = singleton.appModule
      val legalEntityContext = appModule.applicationContext
      Preconditions.checkNotNull(legalEntityContext)
      val legalEntityDao = singleton.legalEntityDao.get()
      val legalEntityDataExporter = companies.LegalEntityDataExporter(legalEntityContext, legalEntityDao)
      val exporterContext = appModule.applicationContext
      Preconditions.checkNotNull(exporterContext)
      val clientDao = singleton.clientDao.get()
      val clientDataExporter = clients.ClientDataExporter(exporterContext, clientDao)
      Preconditions.checkNotNull(exporterContext)
      val itemDao = singleton.itemDao.get()
      val fileStorage = singleton.fileStorageProvider.get()
      val itemDataExporter = items.ItemDataExporter(exporterContext, itemDao, fileStorage)
      Preconditions.checkNotNull(exporterContext)
      val invoiceDao = singleton.invoiceDao.get()
      val invoiceDataExporter = invoices.InvoiceDataExporter(exporterContext, invoiceDao)
      Preconditions.checkNotNull(exporterContext)
      val estimateDao = singleton.estimateDao.get()
      val estimateDataExporter = estimates.EstimateDataExporter(exporterContext, estimateDao)
      return dataexport.AccountDataExporter(context, authManager, legalEntityDataExporter, clientDataExporter, itemDataExporter, invoiceDataExporter, estimateDataExporter)
    }

    @JvmStatic
    fun imageCropper(viewModel: ViewModelFactoryImpl): crop.ImageCropper {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      return crop.ImageCropper(context)
    }

    @JvmStatic
    fun exportSettingsUseCase(viewModel: ViewModelFactoryImpl): dataexport.ExportSettingsUseCase {
      return dataexport.ExportSettingsUseCase(viewModel.singletonCImpl.exportSettingsSourceProvider.get())
    }

    @JvmStatic
    fun clientsPagingQueryHelper(viewModel: ViewModelFactoryImpl): timetracking.PagingQueryHelper {
      return timetracking.PagingQueryHelper(viewModel.singletonCImpl.clientDao.get())
    }

    @JvmStatic
    fun exportHistoryUseCase(viewModel: ViewModelFactoryImpl): dataexport.ExportHistoryUseCase {
      return dataexport.ExportHistoryUseCase(viewModel.singletonCImpl.exportHistorySourceProvider.get())
    }

    @JvmStatic
    fun searchItemsUseCase(viewModel: ViewModelFactoryImpl): items.SearchItemsUseCase {
      return items.SearchItemsUseCase(viewModel.singletonCImpl.itemDao.get())
    }

    @JvmStatic
    fun exportScheduleUseCase(viewModel: ViewModelFactoryImpl): dataexport.ExportScheduleUseCase {
      return dataexport.ExportScheduleUseCase(viewModel.singletonCImpl.exportScheduleSourceProvider.get())
    }

    @JvmStatic
    fun itemListPreferencesUseCase(viewModel: ViewModelFactoryImpl): estimates.ListPreferencesUseCase {
      return estimates.ListPreferencesUseCase(viewModel.singletonCImpl.itemDao.get())
    }

    @JvmStatic
    fun getClosedEstimatesUseCase(viewModel: ViewModelFactoryImpl): estimates.GetClosedEstimatesUseCase {
      return estimates.GetClosedEstimatesUseCase(viewModel.singletonCImpl.estimateDao.get(), paging.PagingConfigFactory(), estimates.EstimateFilterMapper())
    }

    @JvmStatic
    fun saveItemUseCase(viewModel: ViewModelFactoryImpl): estimates.DocumentSaveUseCase {
      return estimates.DocumentSaveUseCase(viewModel.singletonCImpl.itemDao.get())
    }

    @JvmStatic
    fun getOverdueInvoicesUseCase(viewModel: ViewModelFactoryImpl): invoices.GetOverdueInvoicesUseCase {
      return invoices.GetOverdueInvoicesUseCase(viewModel.singletonCImpl.invoiceDao.get(), paging.PagingConfigFactory(), InvoiceFilterMapper())
    }

    @JvmStatic
    fun updateLegalEntityUseCase(viewModel: ViewModelFactoryImpl): legalentity.UpdateLegalEntityUseCase {
      return legalentity.UpdateLegalEntityUseCase(viewModel.singletonCImpl.legalEntityDao.get())
    }

    @JvmStatic
    fun reportFilesUseCase(viewModel: ViewModelFactoryImpl): report.ReportFilesUseCase {
      return report.ReportFilesUseCase(viewModel.singletonCImpl.fileStorageProvider.get())
    }

    @JvmStatic
    fun photosUseCase(viewModel: ViewModelFactoryImpl): images.PhotosUseCase {
      return images.PhotosUseCase(viewModel.singletonCImpl.imageUploadRepository.get())
    }

    @JvmStatic
    fun mainSettingsUseCase(viewModel: ViewModelFactoryImpl): settings.MainSettingsUseCase {
      return settings.MainSettingsUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun saveTutorialUseCase(viewModel: ViewModelFactoryImpl): tutorial.SaveTutorialUseCase {
      return tutorial.SaveTutorialUseCase(viewModel.singletonCImpl.accountRepository.get())
    }

    @JvmStatic
    fun notificationPermissionUseCase(viewModel: ViewModelFactoryImpl): notifications.NotificationPermissionUseCase {
      return notifications.NotificationPermissionUseCase(viewModel.singletonCImpl.notificationServiceProvider.get())
    }

    @JvmStatic
    fun searchClientsUseCase(viewModel: ViewModelFactoryImpl): clients.SearchClientsUseCase {
      val pagingConfigFactory = paging.PagingConfigFactory()
      val clientDao = viewModel.singletonCImpl.clientDao.get()
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
      Preconditions.checkNotNull(context)
      val clientsPagingMapper = timetracking.ClientsPagingMapper(context)
      return clients.SearchClientsUseCase(clientsPagingMapper, clientDao, pagingConfigFactory)
    }

    @JvmStatic
    fun clientContactsUseCase(viewModel: ViewModelFactoryImpl): contacts.ClientContactsUseCase {
      return contacts.ClientContactsUseCase(viewModel.singletonCImpl.clientDao.get())
    }

    @JvmStatic
    fun itemsPagingUseCase(viewModel: ViewModelFactoryImpl): itemsui.ItemsPagingUseCase {
      return itemsui.ItemsPagingUseCase(viewModel.singletonCImpl.itemDao.get(), paging.PagingConfigFactory())
    }
  }

  /**
   * Returns a new formatter on each call. Callers that need two, such as the email composer and
   * the view model in id 30, get two separate instances.
   */
  fun documentFormatter(): settings.DocumentFormatter {
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appModule)
    Preconditions.checkNotNull(context)
    val localeResources = settings.LocaleResources(context)
    return settings.DocumentFormatter(localeResources)
  }

  /**
   * Each call makes a new helper with its own FileAttachmentUseCase. The report view model (id 62)
   * calls this three times, so its payment, sales-by-client and sales parts do not share a helper.
   */
  fun reportPeriodHelper(): report.ReportPeriodHelper {
    val singleton = this.singletonCImpl
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
    Preconditions.checkNotNull(context)
    val fileStorage = singleton.fileStorageProvider.get()
    val fileAttachmentUseCase = invoices.FileAttachmentUseCase(fileStorage)
    return report.ReportPeriodHelper(context, fileAttachmentUseCase)
  }

  /**
   * Combines auth, device info and onboarding sync. The onboarding part reads its preferences
   * through onboardingPreferences(), so this is built after that helper is usable.
   */
  fun userDataSyncUseCase(): auth.UserDataSyncUseCase {
    val singleton = this.singletonCImpl
    return auth.UserDataSyncUseCase(singleton.authModule.get(), common.DeviceInfoUseCase(singleton.deviceInfoSourceProvider.get()),
        onboarding.OnboardingSyncUseCase(singleton.legalEntityDao.get(), onboardingPreferences(), business.DateTimeUtils(DoubleCheck.lazy(singleton.dateTimeServiceProvider)), AppComponent.appFeatures(singleton)))
  }

  fun onboardingPreferences(): onboarding.OnboardingPreferences {
    return onboarding.OnboardingPreferences(singletonCImpl.accountRepository.get())
  }

  fun signatureImageUseCase(): images.SignatureImageUseCase {
    return images.SignatureImageUseCase(singletonCImpl.imageUploadRepository.get())
  }

  fun stripeApi(): stripe.StripeApi {
    return stripe.StripeApi(DoubleCheck.lazy(singletonCImpl.legalEntityStripeController))
  }

  /**
   * Reads accountRepositoryProvider three times, for the manager, region settings and notification
   * settings. Each settings use case wraps its own result.
   */
  fun userSessionManager(): UserSessionManager {
    val singleton = this.singletonCImpl
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
    Preconditions.checkNotNull(context)
    val accountRepository = singleton.accountRepository.get()
    val invoiceDao = singleton.invoiceDao.get()
    val estimateDao = singleton.estimateDao.get()
    val legalEntityDao = singleton.legalEntityDao.get()
    val analyticsHub = singleton.analytics.get()
    val billingManager = singleton.billingModule.get()
    val billingStatusUseCase = app.startup.IsPremiumUser(billingManager)
    val regionAccountRepository = singleton.accountRepository.get()
    val regionSettingsUseCase = settings.RegionSettingsUseCase(regionAccountRepository)
    val notificationAccountRepository = singleton.accountRepository.get()
    val notificationSettingsUseCase = settings.NotificationSettingsUseCase(notificationAccountRepository)
    val authManager = singleton.authModule.get()
    return UserSessionManager(context, accountRepository, invoiceDao, estimateDao, legalEntityDao, analyticsHub, billingStatusUseCase, regionSettingsUseCase, notificationSettingsUseCase, authManager)
  }

  /**
   * Needs the application context. The null check turns a missing context into an immediate
   * failure here.
   */
  fun appInfoProvider(): AppInfoProvider {
    val singleton = this.singletonCImpl
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
    Preconditions.checkNotNull(context)
    val accountRepository = singleton.accountRepository.get()
    val analyticsHub = singleton.analytics.get()
    return AppInfoProvider(context, accountRepository, analyticsHub)
  }

  // View model class names mapped to the providers that create them.
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    // Keys are fully qualified class names, which keeps classes with the same simple name apart:
    // the two SelectCurrencyViewModel and the two SignaturePreviewViewModel entries. The size hint
    // of 85 equals the number of entries. ImmutableMap.Builder.build rejects duplicate keys, so a
    // repeated class name fails when the map is built.
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(85)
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
        .put("com.mivotor.invoices.ui.base.editor.item.EditDocumentItemViewModel", editDocumentItemViewModelProvider)
        .put("com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel", editEstimateViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.general.EditGeneralViewModel", editGeneralViewModelProvider)
        .put("com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel", editInvoiceViewModelProvider)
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
        .put("com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsViewModel",
            onboardingStepBusinessSettingsViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel",
            onboardingStepFulfilmentDetailsFragmentViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidViewModel", onboardingStepGetPaidViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryViewModel", onboardingStepIndustryViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel", onboardingStepInvoiceCountViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorViewModel",
            onboardingStepDraveDorViewModelProvider)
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
        .put("com.mivotor.invoices.ui.main.time_tracker.TimeTrackerViewModel", timeTrackerViewModelProvider).build())
  }

  /**
   * No view model here takes assisted arguments, so this map is always empty.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    return ImmutableMap.of()
  }

  // Creates the view model registered under the given id.
  class SwitchingProvider<T>(
      @JvmField val singletonCImpl: AppComponent,
      @JvmField val viewModelCImpl: ViewModelFactoryImpl,
      @JvmField val id: Int,
  ) : Provider<T> {

    /**
     * The unchecked cast is needed because one provider class returns every view model type.
     * Correctness rests on the id-to-branch mapping, not on the type system.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      val singleton = singletonCImpl
      val viewModel = this.viewModelCImpl
      val id = this.id
      // Each call builds a new object graph for the chosen view model. Nothing is cached between
      // calls at this level.
      when (id) {
        0 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val accountStatusUseCase = ViewModelFactoryImpl.accountStatusUseCase(viewModel)
          val viewModelSingleton = viewModel.singletonCImpl
          val onboardingStateUseCase = settings.OnboardingStateUseCase(viewModelSingleton.accountRepository.get())
          val privacySettingsUseCase = PrivacySettingsUseCase(viewModelSingleton.accountRepository.get())
          val regionSettingsUseCase = ViewModelFactoryImpl.regionSettingsUseCase(viewModel)
          val permissionsManager = ViewModelFactoryImpl.permissionsManager(viewModel)
          val userSessionManager = viewModel.userSessionManager()
          return AccountPermissionsViewModel(context, savedStateHandle, analyticsHub, accountStatusUseCase, onboardingStateUseCase, privacySettingsUseCase, regionSettingsUseCase, permissionsManager, userSessionManager) as T
        }
        1 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val signInUseCase = ViewModelFactoryImpl.signInUseCase(viewModel)
          val sessionStateUseCase = ViewModelFactoryImpl.sessionStateUseCase(viewModel)
          val emailVerificationUseCase = ViewModelFactoryImpl.emailVerificationUseCase(viewModel)
          val authStateUseCase = ViewModelFactoryImpl.authStateUseCase(viewModel)
          val signInClient = ViewModelFactoryImpl.signInClient(viewModel)
          val startupConfig = singleton.startupConfigProvider.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val migrationStatusUseCase = migration.MigrationStatusUseCase(viewModelSingleton.rnMigration.get())
          val currentLegalEntityUseCase = ViewModelFactoryImpl.currentLegalEntityUseCase(viewModel)
          val onboardingStateUseCase = settings.OnboardingStateUseCase(viewModelSingleton.accountRepository.get())
          val privacySettingsUseCase = PrivacySettingsUseCase(viewModelSingleton.accountRepository.get())
          val onboardingPreferences = viewModel.onboardingPreferences()
          return AuthViewModel(context, savedStateHandle, analyticsHub, signInUseCase, sessionStateUseCase, emailVerificationUseCase, authStateUseCase, signInClient, startupConfig,
              migrationStatusUseCase, currentLegalEntityUseCase, onboardingStateUseCase, privacySettingsUseCase, onboardingPreferences) as T
        }
        2 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getClientsUseCase = ViewModelFactoryImpl.getClientsUseCase(viewModel)
          val searchClientsUseCase = ViewModelFactoryImpl.searchClientsUseCase(viewModel)
          val pagingQueryHelper = ViewModelFactoryImpl.clientsPagingQueryHelper(viewModel)
          return ClientsListViewModel(context, savedStateHandle, analyticsHub, getClientsUseCase, searchClientsUseCase, pagingQueryHelper) as T
        }
        3 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val companySelectionUseCase = ViewModelFactoryImpl.companySelectionUseCase(viewModel)
          val getLegalEntitiesUseCase = ViewModelFactoryImpl.getLegalEntitiesUseCase(viewModel)
          val companySwitchUseCase = ViewModelFactoryImpl.companySwitchUseCase(viewModel)
          return CompanyListViewModel(savedStateHandle, analyticsHub, companySelectionUseCase, getLegalEntitiesUseCase, companySwitchUseCase) as T
        }
        4 -> {
          // The line only refers to the companion object and keeps no result. The same pattern
          // appears in several branches below.
          CreateLegalEntityViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val legalEntityDefaultsUseCase = ViewModelFactoryImpl.legalEntityDefaultsUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val legalEntityValidator = ViewModelFactoryImpl.legalEntityValidator(viewModel)
          val requiredNotEmptyValidator = validation.RequiredNotEmptyValidator()
          val industryContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
          Preconditions.checkNotNull(industryContext)
          val industryLoaderHolder = tutorial.IndustryLoaderHolder(industryContext)
          val signatureImageUseCase = viewModel.signatureImageUseCase()
          return CreateLegalEntityViewModel(context, savedStateHandle, legalEntityDefaultsUseCase, updateLegalEntityUseCase, legalEntityValidator, requiredNotEmptyValidator, industryLoaderHolder, signatureImageUseCase) as T
        }
        5 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val imageCropper = ViewModelFactoryImpl.imageCropper(viewModel)
          return CropImageViewModel(savedStateHandle, imageCropper) as T
        }
        6 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val currencyListProvider = currency.CurrencyListProvider()
          // This branch uses the no-argument GetSystemCurrency constructor, while most other
          // branches pass 0.
          val getSystemCurrency = system.GetSystemCurrency()
          val accountRepository = viewModel.singletonCImpl.accountRepository.get()
          val currencySettingsUseCase = currency.CurrencySettingsUseCase(accountRepository)
          return CurrencyViewModel(context, savedStateHandle, analyticsHub, currencyListProvider, getSystemCurrency, currencySettingsUseCase) as T
        }
        7 -> {
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val accountDataExporter = ViewModelFactoryImpl.accountDataExporter(viewModel)
          val supportRequestUseCase = ViewModelFactoryImpl.supportRequestUseCase(viewModel)
          val accountStatusUseCase = ViewModelFactoryImpl.accountStatusUseCase(viewModel)
          return DeleteAccountViewModel(analyticsHub, accountDataExporter, supportRequestUseCase, accountStatusUseCase) as T
        }
        8 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val saveSignatureUseCase = images.SaveSignatureUseCase(imagesRepository)
          return DrawSignatureViewModel(analyticsHub, context, savedStateHandle, saveSignatureUseCase) as T
        }
        9 -> {
          EditClientViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val clientDao = viewModel.singletonCImpl.clientDao.get()
          val saveClientUseCase = clients.SaveClientUseCase(clientDao)
          val clientContactsUseCase = ViewModelFactoryImpl.clientContactsUseCase(viewModel)
          val clientInvoicesUseCase = ViewModelFactoryImpl.clientInvoicesUseCase(viewModel)
          val clientRepositoryHolder = ViewModelFactoryImpl.clientRepositoryHolder(viewModel)
          val appFeatures = AppComponent.appFeatures(singleton)
          return EditClientViewModel(context, savedStateHandle, analyticsHub, saveClientUseCase, clientContactsUseCase, clientInvoicesUseCase, clientRepositoryHolder, appFeatures) as T
        }
        10 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val getSystemCurrency = system.GetSystemCurrency()
          val itemDao = viewModel.singletonCImpl.itemDao.get()
          val itemSearchUseCase = itemsearch.ItemSearchUseCase(itemDao)
          val taxCalculator = totals.TaxCalculator()
          val listPreferencesUseCase = ViewModelFactoryImpl.itemListPreferencesUseCase(viewModel)
          return EditDocumentItemViewModel(context, savedStateHandle, analyticsHub, getSystemCurrency, itemSearchUseCase, taxCalculator, listPreferencesUseCase) as T
        }
        11 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val taxCalculator = totals.TaxCalculator()
          val discountCalculator = totals.DiscountCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(taxCalculator, discountCalculator)
          val viewModelSingleton = viewModel.singletonCImpl
          val deleteAttachmentUseCase = invoices.DeleteAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val getEstimateUseCase = estimates.GetEstimateUseCase(viewModelSingleton.estimateDao.get())
          val updateEstimateUseCase = estimates.UpdateEstimateUseCase(viewModelSingleton.estimateDao.get())
          val createEstimateUseCase = ViewModelFactoryImpl.createEstimateUseCase(viewModel)
          val documentFormatter = ViewModelFactoryImpl.accessDocumentFormatter(viewModel)
          val getLogoUseCase = images.GetLogoUseCase(viewModelSingleton.imageUploadRepository.get())
          val legalEntityTemplateUseCase = legaldata.LegalEntityTemplateUseCase(viewModelSingleton.legalEntityDao.get())
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val getTutorialUseCase = ViewModelFactoryImpl.getTutorialUseCase(viewModel)
          val saveTutorialUseCase = ViewModelFactoryImpl.saveTutorialUseCase(viewModel)
          val documentNumberGenerator = ViewModelFactoryImpl.documentNumberGenerator(viewModel)
          val documentCurrencyUseCase = legalentity.DocumentCurrencyUseCase(system.GetSystemCurrency(0), numberformat.NumberFormatter())
          return EditEstimateViewModel(context, savedStateHandle, analyticsHub, totalsCalculator, deleteAttachmentUseCase, fileAttachmentUseCase, getEstimateUseCase, updateEstimateUseCase,
              createEstimateUseCase, documentFormatter, getLogoUseCase, legalEntityTemplateUseCase, updateLegalEntityUseCase, getTutorialUseCase, saveTutorialUseCase, documentNumberGenerator,
              documentCurrencyUseCase) as T
        }
        12 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val invoiceNumberUseCase = ViewModelFactoryImpl.invoiceNumberUseCase(viewModel)
          val documentDao = ViewModelFactoryImpl.documentDao(viewModel)
          val documentFormatter = ViewModelFactoryImpl.accessDocumentFormatter(viewModel)
          return EditGeneralViewModel(context, savedStateHandle, analyticsHub, invoiceNumberUseCase, documentDao, documentFormatter) as T
        }
        13 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val taxCalculator = totals.TaxCalculator()
          val discountCalculator = totals.DiscountCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(taxCalculator, discountCalculator)
          val viewModelSingleton = viewModel.singletonCImpl
          val deleteAttachmentUseCase = invoices.DeleteAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val getInvoiceUseCase = invoices.GetInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val updateInvoiceUseCase = invoices.UpdateInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val createInvoiceUseCase = ViewModelFactoryImpl.createInvoiceUseCase(viewModel)
          val documentPrintHelper = ViewModelFactoryImpl.documentPrintHelper(viewModel)
          val documentFormatter = ViewModelFactoryImpl.accessDocumentFormatter(viewModel)
          val signatureImageUseCase = viewModel.signatureImageUseCase()
          val getLogoUseCase = images.GetLogoUseCase(viewModelSingleton.imageUploadRepository.get())
          val legalEntityTemplateUseCase = legaldata.LegalEntityTemplateUseCase(viewModelSingleton.legalEntityDao.get())
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val getTutorialUseCase = ViewModelFactoryImpl.getTutorialUseCase(viewModel)
          val saveTutorialUseCase = ViewModelFactoryImpl.saveTutorialUseCase(viewModel)
          val stripeStatusUseCase = legalentity.StripeStatusUseCase(viewModel.stripeApi())
          // PayPal and Stripe services are wrapped lazily, so opening the editor does not create
          // them until a status check runs.
          val payPalService = DoubleCheck.lazy(viewModelSingleton.payPalController)
          val payPalStatusUseCase = legalentity.PayPalStatusUseCase(paypal.PayPalApi(payPalService))
          val documentNumberGenerator = ViewModelFactoryImpl.documentNumberGenerator(viewModel)
          val documentCurrencyUseCase = legalentity.DocumentCurrencyUseCase(system.GetSystemCurrency(0), numberformat.NumberFormatter())
          return EditInvoiceViewModel(context, savedStateHandle, analyticsHub, totalsCalculator, deleteAttachmentUseCase, fileAttachmentUseCase, getInvoiceUseCase, updateInvoiceUseCase,
              createInvoiceUseCase, documentPrintHelper, documentFormatter, signatureImageUseCase, getLogoUseCase, legalEntityTemplateUseCase, updateLegalEntityUseCase, getTutorialUseCase,
              saveTutorialUseCase, stripeStatusUseCase, payPalStatusUseCase, documentNumberGenerator, documentCurrencyUseCase) as T
        }
        14 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val saveItemUseCase = ViewModelFactoryImpl.saveItemUseCase(viewModel)
          val itemDao = viewModel.singletonCImpl.itemDao.get()
          val itemSearchUseCase = itemsearch.ItemSearchUseCase(itemDao)
          val appFeatures = AppComponent.appFeatures(singleton)
          return EditItemViewModel(context, savedStateHandle, analyticsHub, saveItemUseCase, itemSearchUseCase, appFeatures) as T
        }
        15 -> {
          EditLegalEntityBusinessDetailsViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val legalEntityValidator = ViewModelFactoryImpl.legalEntityValidator(viewModel)
          val industryContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
          Preconditions.checkNotNull(industryContext)
          val industryLoaderHolder = tutorial.IndustryLoaderHolder(industryContext)
          val signatureImageUseCase = viewModel.signatureImageUseCase()
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          return EditLegalEntityBusinessDetailsViewModel(context, savedStateHandle, updateLegalEntityUseCase, legalEntityValidator, industryLoaderHolder, signatureImageUseCase, getLegalEntityUseCase) as T
        }
        16 -> {
          EditLegalEntityDraveDorViewModel.Companion
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val invoicePdfGenerator = ViewModelFactoryImpl.invoicePdfGenerator(viewModel)
          val templateCurrency = system.GetSystemCurrency(0)
          val appFeatures = AppComponent.appFeatures(viewModel.singletonCImpl)
          val invoiceTemplateUseCase = invoices.InvoiceTemplateUseCase(templateCurrency, appFeatures)
          val documentCurrency = system.GetSystemCurrency(0)
          val numberFormatter = numberformat.NumberFormatter()
          val documentCurrencyUseCase = legalentity.DocumentCurrencyUseCase(documentCurrency, numberFormatter)
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          return EditLegalEntityDraveDorViewModel(savedStateHandle, invoicePdfGenerator, invoiceTemplateUseCase, documentCurrencyUseCase, getLegalEntityUseCase, updateLegalEntityUseCase) as T
        }
        17 -> {
          EditLegalEntityNoteForClientsViewModel.Companion
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          return EditLegalEntityNoteForClientsViewModel(savedStateHandle, getLegalEntityUseCase, updateLegalEntityUseCase) as T
        }
        18 -> {
          EditLegalEntityPaymentOptionsViewModel.Companion
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val payPalService = DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)
          val payPalApi = paypal.PayPalApi(payPalService)
          val payPalStatusUseCase = legalentity.PayPalStatusUseCase(payPalApi)
          return EditLegalEntityPaymentOptionsViewModel(savedStateHandle, getLegalEntityUseCase, updateLegalEntityUseCase, payPalStatusUseCase) as T
        }
        19 -> {
          EditLegalEntityProductDescriptionViewModel.Companion
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          return EditLegalEntityProductDescriptionViewModel(savedStateHandle, getLegalEntityUseCase, updateLegalEntityUseCase) as T
        }
        20 -> {
          EditLegalEntitySettingsViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getLegalEntityUseCase = ViewModelFactoryImpl.getLegalEntityUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          return EditLegalEntitySettingsViewModel(context, savedStateHandle, getLegalEntityUseCase, updateLegalEntityUseCase) as T
        }
        21 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val getLogoUseCase = images.GetLogoUseCase(imagesRepository)
          val legalEntityListUseCase = ViewModelFactoryImpl.legalEntityListUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          return EditLegalEntityViewModel(context, savedStateHandle, getLogoUseCase, legalEntityListUseCase, updateLegalEntityUseCase) as T
        }
        22 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          return EditPaymentOptionsViewModel(analyticsHub, context, savedStateHandle) as T
        }
        23 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val paymentMethodsUseCase = ViewModelFactoryImpl.paymentMethodsUseCase(viewModel)
          val documentFormatter = ViewModelFactoryImpl.accessDocumentFormatter(viewModel)
          val getSystemCurrency = system.GetSystemCurrency()
          return EditPaymentViewModel(context, savedStateHandle, analyticsHub, paymentMethodsUseCase, documentFormatter, getSystemCurrency) as T
        }
        24 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val getSystemCurrency = system.GetSystemCurrency()
          return EditShippingViewModel(savedStateHandle, getSystemCurrency) as T
        }
        25 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          return EditTaxViewModel(savedStateHandle) as T
        }
        26 -> {
          val context = AppContextResolver.provideContext(singleton.appModule)
          // Branches from here read savedStateHandle and the context directly instead of through
          // the companion accessors. The objects obtained are the same.
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          val viewModelSingleton = viewModel.singletonCImpl
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val getEstimateUseCase = estimates.GetEstimateUseCase(viewModelSingleton.estimateDao.get())
          val updateEstimateUseCase = estimates.UpdateEstimateUseCase(viewModelSingleton.estimateDao.get())
          val subscriptionStatusUseCase = ViewModelFactoryImpl.subscriptionStatusUseCase(viewModel)
          val estimateActionsUseCase = ViewModelFactoryImpl.estimateActionsUseCase(viewModel)
          val estimatePdfGenerator = ViewModelFactoryImpl.estimatePdfGenerator(viewModel)
          val shareService = DoubleCheck.lazy(viewModelSingleton.shareController)
          val shareController = share.ShareController2(shareService)
          val shareLinkUseCase = app.sharing.ShareLinkUseCase(shareController)
          val convertEstimateToInvoiceUseCase = ViewModelFactoryImpl.convertEstimateToInvoiceUseCase(viewModel)
          val updateInvoiceUseCase = invoices.UpdateInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val getTutorialUseCase = ViewModelFactoryImpl.getTutorialUseCase(viewModel)
          val saveTutorialUseCase = ViewModelFactoryImpl.saveTutorialUseCase(viewModel)
          val emailContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(emailContext)
          val documentFormatter = viewModel.documentFormatter()
          val documentEmailComposer = invoices.DocumentEmailComposer(emailContext, documentFormatter)
          val documentNumberGenerator = ViewModelFactoryImpl.documentNumberGenerator(viewModel)
          return EstimateViewModel(context, savedStateHandle, analyticsHub, fileAttachmentUseCase, getEstimateUseCase, updateEstimateUseCase, subscriptionStatusUseCase, estimateActionsUseCase,
              estimatePdfGenerator, shareLinkUseCase, convertEstimateToInvoiceUseCase, updateInvoiceUseCase, getTutorialUseCase, saveTutorialUseCase, documentEmailComposer, documentNumberGenerator) as T
        }
        27 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getAllEstimatesUseCase = ViewModelFactoryImpl.getAllEstimatesUseCase(viewModel)
          val getOpenEstimatesUseCase = ViewModelFactoryImpl.getOpenEstimatesUseCase(viewModel)
          val getClosedEstimatesUseCase = ViewModelFactoryImpl.getClosedEstimatesUseCase(viewModel)
          val listPreferencesUseCase = ViewModelFactoryImpl.listPreferencesUseCase(viewModel)
          val accountRepositoryWrapper = ViewModelFactoryImpl.accountRepositoryWrapper(viewModel)
          val estimateSettingsUseCase = ViewModelFactoryImpl.estimateSettingsUseCase(viewModel)
          val documentFormatter = viewModel.documentFormatter()
          return EstimatesViewModel(context, savedStateHandle, analyticsHub, getAllEstimatesUseCase, getOpenEstimatesUseCase, getClosedEstimatesUseCase, listPreferencesUseCase,
              accountRepositoryWrapper, estimateSettingsUseCase, documentFormatter) as T
        }
        28 -> {
          GlobalSplashViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          return GlobalSplashViewModel(context, savedStateHandle) as T
        }
        29 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val checkAppUpdateUseCase = app.remoteconfig.service.RepositoryWrapper(singleton.taxRateRepository.get())
          return InAppUpdateViewModel(context, savedStateHandle, analyticsHub, checkAppUpdateUseCase) as T
        }
        30 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val getInvoiceUseCase = invoices.GetInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val updateInvoiceUseCase = invoices.UpdateInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val subscriptionStatusUseCase = ViewModelFactoryImpl.subscriptionStatusUseCase(viewModel)
          val duplicateInvoiceUseCase = ViewModelFactoryImpl.duplicateInvoiceUseCase(viewModel)
          val invoicePdfGenerator = ViewModelFactoryImpl.invoicePdfGenerator(viewModel)
          val invoiceReminderScheduler = mainui.InvoiceReminderScheduler()
          val shareService = DoubleCheck.lazy(viewModelSingleton.shareController)
          val shareController = share.ShareController2(shareService)
          val shareLinkUseCase = app.sharing.ShareLinkUseCase(shareController)
          val taxCalculator = totals.TaxCalculator()
          val discountCalculator = totals.DiscountCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(taxCalculator, discountCalculator)
          val getTutorialUseCase = ViewModelFactoryImpl.getTutorialUseCase(viewModel)
          val saveTutorialUseCase = ViewModelFactoryImpl.saveTutorialUseCase(viewModel)
          val emailContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(emailContext)
          val emailDocumentFormatter = viewModel.documentFormatter()
          val documentEmailComposer = invoices.DocumentEmailComposer(emailContext, emailDocumentFormatter)
          val documentFormatter = viewModel.documentFormatter()
          val documentNumberGenerator = ViewModelFactoryImpl.documentNumberGenerator(viewModel)
          return InvoiceViewModel(context, savedStateHandle, analyticsHub, fileAttachmentUseCase, getInvoiceUseCase, updateInvoiceUseCase, subscriptionStatusUseCase, duplicateInvoiceUseCase,
              invoicePdfGenerator, invoiceReminderScheduler, shareLinkUseCase, totalsCalculator, getTutorialUseCase, saveTutorialUseCase, documentEmailComposer, documentFormatter,
              documentNumberGenerator) as T
        }
        31 -> {
          InvoicesViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getAllInvoicesUseCase = ViewModelFactoryImpl.getAllInvoicesUseCase(viewModel)
          val getUnpaidInvoicesUseCase = ViewModelFactoryImpl.getUnpaidInvoicesUseCase(viewModel)
          val getOverdueInvoicesUseCase = ViewModelFactoryImpl.getOverdueInvoicesUseCase(viewModel)
          val invoiceListSettingsUseCase = ViewModelFactoryImpl.invoiceListSettingsUseCase(viewModel)
          val invoiceSortSettingsUseCase = ViewModelFactoryImpl.invoiceSortSettingsUseCase(viewModel)
          val invoicesSummaryUseCase = ViewModelFactoryImpl.invoicesSummaryUseCase(viewModel)
          // These two export use cases come from SingletonCImpl's own factories, not from the ones
          // in this class. Id 62 uses the local versions.
          val exportHistoryUseCase = AppComponent.exportHistoryUseCase(singleton)
          val exportScheduleUseCase = AppComponent.exportScheduleUseCase(singleton)
          // GetSystemCurrency(0) is built separately for the view model, for invoice creation and
          // for document currency, so these three are distinct objects.
          val getSystemCurrency = system.GetSystemCurrency(0)
          val manageAccountRepository = ViewModelFactoryImpl.manageAccountRepository(viewModel)
          val viewModelSingleton = viewModel.singletonCImpl
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val clientsPagingMapper = ViewModelFactoryImpl.timeTrackerClientsPagingMapper(viewModel)
          val totalTrackedTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val subscriptionStatusUseCase = ViewModelFactoryImpl.subscriptionStatusUseCase(viewModel)
          val activeLegalEntityUseCase = legalentity.ActiveLegalEntityUseCase(viewModelSingleton.legalEntityDao.get())
          val appNumberProvider = numbering.AppNumberProvider(viewModelSingleton.invoiceDao.get())
          val appFeatures = AppComponent.appFeatures(viewModelSingleton)
          val invoiceCurrency = system.GetSystemCurrency(0)
          val documentCurrency = system.GetSystemCurrency(0)
          val numberFormatter = numberformat.NumberFormatter()
          val documentCurrencyUseCase = legalentity.DocumentCurrencyUseCase(documentCurrency, numberFormatter)
          val createInvoiceUseCase = CreateInvoiceUseCase(activeLegalEntityUseCase, appNumberProvider, appFeatures, invoiceCurrency, documentCurrencyUseCase)
          val updateInvoiceUseCase = invoices.UpdateInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val timeEntriesUseCase = timetracking.TimeEntriesUseCase(viewModelSingleton.projectRepository.get())
          val entriesTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val taxCalculator = totals.TaxCalculator()
          val discountCalculator = totals.DiscountCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(taxCalculator, discountCalculator)
          // Invoice-from-time-entries gets its own create and update use cases, its own time
          // calculator and its own totals calculator, apart from those given straight to the view
          // model.
          val invoiceFromTimeEntriesUseCase = InvoiceFromTimeEntriesUseCase(createInvoiceUseCase, updateInvoiceUseCase, timeEntriesUseCase, entriesTimeCalculator, totalsCalculator)
          val pagingQueryHelper = timetracking.PagingQueryHelper(viewModelSingleton.projectRepository.get())
          val mapperTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val contactsSelectPagingMapper = timetracking.ContactsSelectPagingMapper(mapperTimeCalculator)
          val documentFormatter = viewModel.documentFormatter()
          return InvoicesViewModel(context, savedStateHandle, analyticsHub, getAllInvoicesUseCase, getUnpaidInvoicesUseCase, getOverdueInvoicesUseCase, invoiceListSettingsUseCase,
              invoiceSortSettingsUseCase, invoicesSummaryUseCase, exportHistoryUseCase, exportScheduleUseCase, getSystemCurrency, manageAccountRepository, fileAttachmentUseCase,
              clientsPagingMapper, totalTrackedTimeCalculator, subscriptionStatusUseCase, invoiceFromTimeEntriesUseCase, pagingQueryHelper, contactsSelectPagingMapper, documentFormatter) as T
        }
        32 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val getItemsUseCase = ViewModelFactoryImpl.getItemsUseCase(viewModel)
          val itemsPagingUseCase = ViewModelFactoryImpl.itemsPagingUseCase(viewModel)
          val searchItemsUseCase = ViewModelFactoryImpl.searchItemsUseCase(viewModel)
          return ItemsListViewModel(context, savedStateHandle, analyticsHub, getItemsUseCase, itemsPagingUseCase, searchItemsUseCase) as T
        }
        33 -> {
          LegalEntityImportantUpdateViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val authManager = singleton.authModule.get()
          val importantUpdateUseCase = ViewModelFactoryImpl.importantUpdateUseCase(viewModel)
          return LegalEntityImportantUpdateViewModel(savedStateHandle, authManager, importantUpdateUseCase) as T
        }
        34 -> {
          LegalEntityStripeMigrationViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val stripeMigrationApi = ViewModelFactoryImpl.stripeMigrationApi(viewModel)
          val stripeApi = viewModel.stripeApi()
          val stripeMigrationUseCase = integrations.StripeMigrationUseCase(stripeApi)
          val authManager = singleton.authModule.get()
          return LegalEntityStripeMigrationViewModel(savedStateHandle, stripeMigrationApi, stripeMigrationUseCase, authManager) as T
        }
        35 -> {
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val getLogoUseCase = images.GetLogoUseCase(imagesRepository)
          return LogoPreviewViewModel(getLogoUseCase) as T
        }
        36 -> {
          val analyticsHub = singleton.analytics.get()
          return LogoTypePickerViewModel(analyticsHub) as T
        }
        37 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val accountRepository = singleton.accountRepository.get()
          val isPremiumUser = app.startup.IsPremiumUser(singleton.billingModule.get())
          val sendUserProps = app.startup.StartupTracker(context, accountRepository, singleton.invoiceDao.get(), singleton.estimateDao.get(), singleton.legalEntityDao.get(), analyticsHub,
              isPremiumUser, app.startup.IsRestrictProcessingMode(accountRepository), app.startup.AccountRepositoryHolder2(accountRepository), singleton.authModule.get())
          val getUpdateConfig = update.GetUpdateConfig(singleton.taxRateRepository.get())
          val canCreateInvoiceUseCase = app.startup.DocumentCreationGate(isPremiumUser, singleton.invoiceDao.get(), singleton.estimateDao.get())
          val checkOverdueNotifications = app.startup.OverdueNotificationsInitJob(app.startup.OverdueNotificationsStarter(accountRepository,
              app.startup.SetOverdueInvoicesNotifications(context, accountRepository, analyticsHub)))
          return MainViewModel(context, analyticsHub, sendUserProps, getUpdateConfig, singleton.bankAccountRepository.get(), canCreateInvoiceUseCase, cache.ClearCacheDir(context),
              app.tutorial.GetTutorialUseCase(accountRepository), app.sharing.ControllerHolder(accountRepository), usecases.GetAccountChanges(), checkOverdueNotifications,
              app.sync.SyncRepository(context), app.auth.AuthModule) as T
        }
        38 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val authManager = singleton.authModule.get()
          val accountDataExporter = ViewModelFactoryImpl.accountDataExporter(viewModel)
          val accountDataUseCase = ViewModelFactoryImpl.accountDataUseCase(viewModel)
          val accountStatusUseCase = ViewModelFactoryImpl.accountStatusUseCase(viewModel)
          return ManageAccountViewModel(savedStateHandle, analyticsHub, authManager, accountDataExporter, accountDataUseCase, accountStatusUseCase) as T
        }
        39 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val migrationManager = singleton.rnMigration.get()
          return MoreViewModel(context, savedStateHandle, analyticsHub, migrationManager) as T
        }
        40 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return OnboardingSelectStepViewModel(savedStateHandle) as T
        }
        41 -> {
          OnboardingStepBusinessDetailsViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val businessDetailsUseCase = ViewModelFactoryImpl.businessDetailsUseCase(viewModel)
          val updateLegalEntityUseCase = ViewModelFactoryImpl.updateLegalEntityUseCase(viewModel)
          val legalEntityValidator = ViewModelFactoryImpl.legalEntityValidator(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepBusinessDetailsViewModel(savedStateHandle, onboardingStateStore, businessDetailsUseCase, updateLegalEntityUseCase, legalEntityValidator, analyticsHub) as T
        }
        42 -> {
          OnboardingStepBusinessSettingsViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val getSystemCurrency = system.GetSystemCurrency(0)
          val getSystemUiFormat = system.GetSystemUiFormat()
          val saveLegalEntityUseCase = ViewModelFactoryImpl.saveLegalEntityUseCase(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepBusinessSettingsViewModel(context, savedStateHandle, onboardingStateStore, getSystemCurrency, getSystemUiFormat, saveLegalEntityUseCase, analyticsHub) as T
        }
        43 -> {
          OnboardingStepFulfilmentDetailsFragmentViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepFulfilmentDetailsFragmentViewModel(savedStateHandle, onboardingStateStore, analyticsHub) as T
        }
        44 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepGetPaidViewModel(savedStateHandle, onboardingStateStore, analyticsHub) as T
        }
        45 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val industryContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
          Preconditions.checkNotNull(industryContext)
          val industryCatalog = industry.IndustryCatalog(industryContext)
          val saveLegalEntityUseCase = ViewModelFactoryImpl.saveLegalEntityUseCase(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepIndustryViewModel(savedStateHandle, onboardingStateStore, industryCatalog, saveLegalEntityUseCase, analyticsHub) as T
        }
        46 -> {
          OnboardingStepInvoiceCountViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepInvoiceCountViewModel(savedStateHandle, onboardingStateStore, analyticsHub) as T
        }
        47 -> {
          OnboardingStepDraveDorViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val invoicePdfGenerator = ViewModelFactoryImpl.invoicePdfGenerator(viewModel)
          val templateCurrency = system.GetSystemCurrency(0)
          val appFeatures = AppComponent.appFeatures(viewModel.singletonCImpl)
          val invoiceTemplateUseCase = invoices.InvoiceTemplateUseCase(templateCurrency, appFeatures)
          val saveLegalEntityUseCase = ViewModelFactoryImpl.saveLegalEntityUseCase(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepDraveDorViewModel(savedStateHandle, onboardingStateStore, invoicePdfGenerator, invoiceTemplateUseCase, saveLegalEntityUseCase, analyticsHub) as T
        }
        48 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepMainViewModel(savedStateHandle, onboardingStateStore, analyticsHub) as T
        }
        49 -> {
          OnboardingStepProductDescriptionViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          val onboardingStateStore = ViewModelFactoryImpl.onboardingStateStore(viewModel)
          val saveLegalEntityUseCase = ViewModelFactoryImpl.saveLegalEntityUseCase(viewModel)
          val analyticsHub = singleton.analytics.get()
          return OnboardingStepProductDescriptionViewModel(savedStateHandle, onboardingStateStore, saveLegalEntityUseCase, analyticsHub) as T
        }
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
        51 -> {
          PayPalIntegrationManageViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val payPalService = DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)
          val payPalApi = paypal.PayPalApi(payPalService)
          val payPalStatusUseCase = legalentity.PayPalStatusUseCase(payPalApi)
          val logoImageUseCase = ViewModelFactoryImpl.logoImageUseCase(viewModel)
          return PayPalIntegrationManageViewModel(context, savedStateHandle, payPalStatusUseCase, logoImageUseCase) as T
        }
        52 -> {
          PayPalIntegrationViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val getExportFileNameForReport = ViewModelFactoryImpl.getExportFileNameForReport(viewModel)
          val payPalService = DoubleCheck.lazy(viewModel.singletonCImpl.payPalController)
          val payPalApi = paypal.PayPalApi(payPalService)
          val payPalStatusUseCase = legalentity.PayPalStatusUseCase(payPalApi)
          return PayPalIntegrationViewModel(context, savedStateHandle, getExportFileNameForReport, payPalStatusUseCase) as T
        }
        53 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          return PaymentInstructionsViewModel(analyticsHub, context, savedStateHandle) as T
        }
        54 -> {
          PaywallViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val billingManager = singleton.billingModule.get()
          val analyticsHub = singleton.analytics.get()
          return PaywallViewModel(context, savedStateHandle, billingManager, analyticsHub) as T
        }
        55 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val photosUseCase = ViewModelFactoryImpl.photosUseCase(viewModel)
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val saveImageUseCase = images.SaveImageUseCase(imagesRepository)
          return PhotosViewModel(context, savedStateHandle, analyticsHub, photosUseCase, saveImageUseCase) as T
        }
        56 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val estimatePdfGenerator = ViewModelFactoryImpl.estimatePdfGenerator(viewModel)
          val estimateDao = viewModel.singletonCImpl.estimateDao.get()
          val getEstimateUseCase = estimates.GetEstimateUseCase(estimateDao)
          return PreviewEstimateViewModel(context, savedStateHandle, analyticsHub, estimatePdfGenerator, getEstimateUseCase) as T
        }
        57 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val invoicePdfGenerator = ViewModelFactoryImpl.invoicePdfGenerator(viewModel)
          val invoiceDao = viewModel.singletonCImpl.invoiceDao.get()
          val getInvoiceUseCase = invoices.GetInvoiceUseCase(invoiceDao)
          return PreviewInvoiceViewModel(context, savedStateHandle, analyticsHub, invoicePdfGenerator, getInvoiceUseCase) as T
        }
        58 -> {
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val getLogoUseCase = images.GetLogoUseCase(imagesRepository)
          val savedStateHandle = viewModel.savedStateHandle
          return PreviewLogoViewModel(getLogoUseCase, savedStateHandle) as T
        }
        59 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val documentSender = ViewModelFactoryImpl.documentSender(viewModel)
          val sendDocumentUseCase = ViewModelFactoryImpl.sendDocumentUseCase(viewModel)
          val authManager = singleton.authModule.get()
          return PreviewSendViewModel(context, savedStateHandle, analyticsHub, documentSender, sendDocumentUseCase, authManager) as T
        }
        60 -> {
          PreviewShareViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          return PreviewShareViewModel(analyticsHub, context, savedStateHandle) as T
        }
        61 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val saveImageUseCase = images.SaveImageUseCase(imagesRepository)
          val recentImagesUseCase = ViewModelFactoryImpl.recentImagesUseCase(viewModel)
          return RecentFilesViewModel(context, savedStateHandle, analyticsHub, saveImageUseCase, recentImagesUseCase) as T
        }
        62 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val invoiceDao = viewModelSingleton.invoiceDao.get()
          val revenueCurrency = system.GetSystemCurrency(0)
          val revenueReportUseCase = report.RevenueReportUseCase(invoiceDao, revenueCurrency)
          val getSystemCurrency = system.GetSystemCurrency(0)
          val paymentPeriodHelper = viewModel.reportPeriodHelper()
          val paymentReports = viewModel.singletonCImpl.contactsRepository.get()
          val paymentReportUseCase = report.PaymentReportUseCase(paymentPeriodHelper, paymentReports)
          val salesByClientPeriodHelper = viewModel.reportPeriodHelper()
          val salesByClientReports = viewModel.singletonCImpl.salesReportsProvider.get()
          val salesByClientDependencies = salesreport.SalesByClientDependencies(salesByClientPeriodHelper, salesByClientReports)
          val salesPeriodHelper = viewModel.reportPeriodHelper()
          val salesReports = viewModel.singletonCImpl.salesReportsProvider.get()
          val salesReportUseCase = report.SalesReportUseCase(salesPeriodHelper, salesReports)
          val unpaidInvoicesReportUseCase = ViewModelFactoryImpl.unpaidInvoicesReportUseCase(viewModel)
          val exportSettingsUseCase = ViewModelFactoryImpl.exportSettingsUseCase(viewModel)
          val exportScheduleUseCase = ViewModelFactoryImpl.exportScheduleUseCase(viewModel)
          val exportHistoryUseCase = ViewModelFactoryImpl.exportHistoryUseCase(viewModel)
          // Taken from the SingletonCImpl factory. The companion getExportFileNameForReport in
          // this class wraps the PayPal API instead and is used by id 52.
          val getExportFileNameForReport = AppComponent.getExportFileNameForReport(singleton)
          val reportFilesUseCase = ViewModelFactoryImpl.reportFilesUseCase(viewModel)
          val fileStorage = viewModelSingleton.fileStorageProvider.get()
          val deleteAttachmentUseCase = invoices.DeleteAttachmentUseCase(fileStorage)
          val reportFormatterHelper = formatting.ReportFormatterHelper()
          return ReportViewModel(context, savedStateHandle, analyticsHub, revenueReportUseCase, getSystemCurrency, paymentReportUseCase, salesByClientDependencies, salesReportUseCase,
              unpaidInvoicesReportUseCase, exportSettingsUseCase, exportScheduleUseCase, exportHistoryUseCase, getExportFileNameForReport, reportFilesUseCase, deleteAttachmentUseCase,
              reportFormatterHelper) as T
        }
        63 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val exporterContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(exporterContext)
          val exporterMigrationManager = viewModelSingleton.rnMigration.get()
          val migrationLogExporter = migration.MigrationLogExporter(exporterContext, exporterMigrationManager)
          // Each of the log exporter and the support use case takes its own
          // migrationManagerProvider.get() result.
          val migrationManager = viewModel.singletonCImpl.rnMigration.get()
          val migrationSupportUseCase = migration.MigrationSupportUseCase(migrationManager)
          val authManager = singleton.authModule.get()
          return RnMigrationSupportViewModel(context, savedStateHandle, analyticsHub, migrationLogExporter, migrationSupportUseCase, authManager) as T
        }
        64 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val migrationManager = singleton.rnMigration.get()
          val supportMigrationManager = viewModel.singletonCImpl.rnMigration.get()
          val migrationSupportUseCase = migration.MigrationSupportUseCase(supportMigrationManager)
          return RnMigrationViewModel(context, savedStateHandle, analyticsHub, migrationManager, migrationSupportUseCase) as T
        }
        65 -> {
          SaldoAppViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val savedStateHandle = viewModel.savedStateHandle
          return SaldoAppViewModel(analyticsHub, context, savedStateHandle) as T
        }
        66 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          // The clients list and the contacts list each get their own paging config, query source
          // and mapper, so paging one list does not affect the other.
          val clientsPagingConfig = paging.PagingConfigFactory()
          val viewModelSingleton = viewModel.singletonCImpl
          val clientDao = viewModelSingleton.clientDao.get()
          val deviceContacts = viewModelSingleton.notificationHelper.get()
          val clientsQuerySource = clientsearch.ClientsQuerySource(clientDao, deviceContacts)
          val clientsMapperContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(clientsMapperContext)
          val clientsPagingMapper = timetracking.ContactsSelectPagingMapper(clientsMapperContext)
          val clientsPagingUseCase = app.clients.search.ClientsPagingUseCase(clientsPagingConfig, clientsQuerySource, clientsPagingMapper)
          val contactsPagingConfig = paging.PagingConfigFactory()
          val contactsClientDao = viewModelSingleton.clientDao.get()
          val contactsDeviceContacts = viewModelSingleton.notificationHelper.get()
          val contactsQuerySource = S_2(contactsClientDao, contactsDeviceContacts)
          val contactsMapperContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(contactsMapperContext)
          val contactsPagingMapper = timetracking.ContactsSelectPagingMapper(contactsMapperContext)
          val contactsPagingUseCase = clients.ContactsPagingUseCase(contactsPagingConfig, contactsQuerySource, contactsPagingMapper)
          val saveClientDao = viewModelSingleton.clientDao.get()
          val saveClientUseCase = clients.SaveClientUseCase(saveClientDao)
          return SelectClientViewModel(context, savedStateHandle, analyticsHub, clientsPagingUseCase, contactsPagingUseCase, saveClientUseCase) as T
        }
        67 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val getSystemCurrency = system.GetSystemCurrency(0)
          val invoiceDao = viewModel.singletonCImpl.invoiceDao.get()
          val revenueCurrency = system.GetSystemCurrency(0)
          val revenueReportUseCase = report.RevenueReportUseCase(invoiceDao, revenueCurrency)
          return SelectCurrencyViewModel(savedStateHandle, getSystemCurrency, revenueReportUseCase) as T
        }
        68 -> {
          com.mivotor.invoices.ui2.select_currency.SelectCurrencyViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val currencyListProvider = currency.CurrencyListProvider()
          val accountRepository = viewModel.singletonCImpl.accountRepository.get()
          val currencySettingsUseCase = currency.CurrencySettingsUseCase(accountRepository)
          return com.mivotor.invoices.ui2.select_currency.SelectCurrencyViewModel(context, savedStateHandle, analyticsHub, currencyListProvider, currencySettingsUseCase) as T
        }
        69 -> {
          val savedStateHandle = viewModel.savedStateHandle
          val industryContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModel.singletonCImpl.appModule)
          Preconditions.checkNotNull(industryContext)
          val industryCatalog = industry.IndustryCatalog(industryContext)
          val analyticsHub = singleton.analytics.get()
          return SelectIndustryViewModel(savedStateHandle, industryCatalog, analyticsHub) as T
        }
        70 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectLanguageViewModel(accountRepository) as T
        }
        71 -> {
          SelectLogoViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val logoImageUseCase = images.LogoImageUseCase(imagesRepository)
          return SelectLogoViewModel(context, savedStateHandle, analyticsHub, logoImageUseCase) as T
        }
        72 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return SelectSaldoUIFormatViewModel(savedStateHandle) as T
        }
        73 -> {
          SelectSignatureViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val saveSignatureUseCase = images.SaveSignatureUseCase(imagesRepository)
          val analyticsHub = singleton.analytics.get()
          val savedStateHandle = viewModel.savedStateHandle
          return SelectSignatureViewModel(analyticsHub, context, savedStateHandle, saveSignatureUseCase) as T
        }
        74 -> {
          SelectTaxViewModel.Companion
          val savedStateHandle = viewModel.savedStateHandle
          return SelectTaxViewModel(savedStateHandle) as T
        }
        75 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectThemeViewModel(accountRepository) as T
        }
        76 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val accountRepository = singleton.accountRepository.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val defaultCurrencyUseCase = currency.DefaultCurrencyUseCase(viewModelSingleton.accountRepository.get())
          val userSessionManager = viewModel.userSessionManager()
          val backupSettingsUseCase = settings.BackupSettingsUseCase(viewModelSingleton.accountRepository.get())
          val authManager = singleton.authModule.get()
          val accountLogoutUseCase = settings.AccountLogoutUseCase(authManager)
          val themeContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(themeContext)
          val themeSettingsUseCase = settings.ThemeSettingsUseCase(themeContext, viewModelSingleton.accountRepository.get())
          val languageContext = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelSingleton.appModule)
          Preconditions.checkNotNull(languageContext)
          val languageSettingsUseCase = settings.LanguageSettingsUseCase(languageContext, viewModelSingleton.accountRepository.get())
          val appInfoProvider = viewModel.appInfoProvider()
          val notificationSettingsUseCase = settings.NotificationSettingsUseCase(viewModelSingleton.accountRepository.get())
          return SettingsViewModel(context, savedStateHandle, analyticsHub, accountRepository, defaultCurrencyUseCase, userSessionManager, backupSettingsUseCase, accountLogoutUseCase,
              themeSettingsUseCase, languageSettingsUseCase, appInfoProvider, notificationSettingsUseCase) as T
        }
        77 -> {
          val signatureImageUseCase = viewModel.signatureImageUseCase()
          return SignaturePreviewViewModel(signatureImageUseCase) as T
        }
        78 -> {
          val signatureImageUseCase = viewModel.signatureImageUseCase()
          val savedStateHandle = viewModel.savedStateHandle
          return com.mivotor.invoices.ui2.preview_signature.SignaturePreviewViewModel(signatureImageUseCase, savedStateHandle) as T
        }
        79 -> {
          val analyticsHub = singleton.analytics.get()
          return SignatureTypePickerViewModel(analyticsHub) as T
        }
        80 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val imagesRepository = viewModel.singletonCImpl.imageUploadRepository.get()
          val saveSignatureUseCase = images.SaveSignatureUseCase(imagesRepository)
          return SignatureViewModel(analyticsHub, context, savedStateHandle, saveSignatureUseCase) as T
        }
        81 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val viewModelSingleton = viewModel.singletonCImpl
          val inAppUpdateConfigStore = viewModelSingleton.taxRateRepository.get()
          val appUpdateStateUseCase = app.remoteconfig.service.RepositoryHolder(inAppUpdateConfigStore)
          val userDataSyncUseCase = viewModel.userDataSyncUseCase()
          val migrationStatusUseCase = migration.ConfirmationRepository(viewModelSingleton.rnMigration.get())
          val migrationCheckUseCase = migration.RnMigrationChecker(viewModelSingleton.rnMigration.get())
          val sendDocumentUseCase = app.sharing.ControllerHolder(viewModelSingleton.accountRepository.get())
          val onboardingStateUseCase = app.startup.SignInOptionRepository(viewModelSingleton.accountRepository.get())
          val currentLegalEntityUseCase = ViewModelFactoryImpl.currentLegalEntityUseCase(viewModel)
          val accountStatusUseCase = ViewModelFactoryImpl.accountStatusUseCase(viewModel)
          // The progress use case and the view model each get a separate OnboardingPreferences
          // from onboardingPreferences().
          val progressAccountRepository = viewModelSingleton.accountRepository.get()
          val progressPreferences = viewModel.onboardingPreferences()
          val onboardingProgressUseCase = onboarding.OnboardingProgressUseCase(progressAccountRepository, progressPreferences)
          val onboardingPreferences = viewModel.onboardingPreferences()
          return SplashViewModel(context, savedStateHandle, appUpdateStateUseCase, userDataSyncUseCase, migrationStatusUseCase, migrationCheckUseCase, sendDocumentUseCase,
              onboardingStateUseCase, currentLegalEntityUseCase, accountStatusUseCase, onboardingProgressUseCase, onboardingPreferences) as T
        }
        82 -> {
          StripeIntegrationManageViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          // stripeApi() returns a new StripeApi on every call, so each Stripe use case wraps its
          // own instance. They still share the lazily created singleton service behind it.
          val stripeAccountUseCase = integrations.StripeAccountUseCase(viewModel.stripeApi())
          val stripeStatusUseCase = legalentity.StripeStatusUseCase(viewModel.stripeApi())
          val stripeDisconnectUseCase = stripeui.StripeDisconnectUseCase(viewModel.stripeApi())
          return StripeIntegrationManageViewModel(context, savedStateHandle, stripeAccountUseCase, stripeStatusUseCase, stripeDisconnectUseCase) as T
        }
        83 -> {
          StripeIntegrationViewModel.Companion
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val stripeConnectUseCase = integrations.StripeConnectUseCase(viewModel.stripeApi())
          val onboardingStripeApi = viewModel.stripeApi()
          val viewModelSingleton = viewModel.singletonCImpl
          val dateTimeService = DoubleCheck.lazy(viewModelSingleton.dateTimeServiceProvider)
          val dateTimeUtils = business.DateTimeUtils(dateTimeService)
          val getLegalEntityUseCase = legalentity.GetLegalEntityUseCase(viewModelSingleton.legalEntityDao.get())
          val stripeCountryUseCase = legalentity.StripeCountryUseCase(dateTimeUtils, getLegalEntityUseCase)
          val updateLegalEntityUseCase = legalentity.UpdateLegalEntityUseCase(viewModelSingleton.legalEntityDao.get())
          val stripeOnboardingUseCase = integrations.StripeOnboardingUseCase(onboardingStripeApi, stripeCountryUseCase, updateLegalEntityUseCase)
          val stripeStatusUseCase = legalentity.StripeStatusUseCase(viewModel.stripeApi())
          return StripeIntegrationViewModel(context, savedStateHandle, stripeConnectUseCase, stripeOnboardingUseCase, stripeStatusUseCase) as T
        }
        84 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          val viewModelSingleton = viewModel.singletonCImpl
          val timeTrackerDeleter = timetracking.TimeTrackerDeleter(viewModelSingleton.projectRepository.get())
          val fileAttachmentUseCase = invoices.FileAttachmentUseCase(viewModelSingleton.fileStorageProvider.get())
          val pagingQueryHelper = timetracking.PagingQueryHelper(viewModelSingleton.projectRepository.get())
          val timeEntriesUseCase = timetracking.TimeEntriesUseCase(viewModelSingleton.projectRepository.get())
          val billingStatusUseCase = app.startup.IsPremiumUser(viewModelSingleton.billingModule.get())
          val subscriptionStatusUseCase = ViewModelFactoryImpl.subscriptionStatusUseCase(viewModel)
          val activeLegalEntityUseCase = legalentity.ActiveLegalEntityUseCase(viewModelSingleton.legalEntityDao.get())
          val appNumberProvider = numbering.AppNumberProvider(viewModelSingleton.invoiceDao.get())
          val appFeatures = AppComponent.appFeatures(viewModelSingleton)
          val invoiceCurrency = system.GetSystemCurrency(0)
          val documentCurrency = system.GetSystemCurrency(0)
          val numberFormatter = numberformat.NumberFormatter()
          val documentCurrencyUseCase = legalentity.DocumentCurrencyUseCase(documentCurrency, numberFormatter)
          val createInvoiceUseCase = CreateInvoiceUseCase(activeLegalEntityUseCase, appNumberProvider, appFeatures, invoiceCurrency, documentCurrencyUseCase)
          val updateInvoiceUseCase = invoices.UpdateInvoiceUseCase(viewModelSingleton.invoiceDao.get())
          val entriesUseCase = timetracking.TimeEntriesUseCase(viewModelSingleton.projectRepository.get())
          val entriesTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val taxCalculator = totals.TaxCalculator()
          val discountCalculator = totals.DiscountCalculator()
          val totalsCalculator = domain.calculation.DocumentTotalsCalculator(taxCalculator, discountCalculator)
          val invoiceFromTimeEntriesUseCase = InvoiceFromTimeEntriesUseCase(createInvoiceUseCase, updateInvoiceUseCase, entriesUseCase, entriesTimeCalculator, totalsCalculator)
          val totalTrackedTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val mapperTimeCalculator = timetracking.TotalTrackedTimeCalculator()
          val contactsSelectPagingMapper = timetracking.ContactsSelectPagingMapper(mapperTimeCalculator)
          // Like id 31, this branch builds its own invoice-creation chain. Changes to
          // createInvoiceUseCase in the companion do not reach this chain or id 31's.
          return TimeTrackerViewModel(context, savedStateHandle, analyticsHub, timeTrackerDeleter, fileAttachmentUseCase, pagingQueryHelper, timeEntriesUseCase, billingStatusUseCase,
              subscriptionStatusUseCase, invoiceFromTimeEntriesUseCase, totalTrackedTimeCalculator, contactsSelectPagingMapper) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
