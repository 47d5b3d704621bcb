package app.di

import androidx.lifecycle.SavedStateHandle
import com.google.common.collect.ImmutableMap
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel
import com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel
import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyViewModel
import com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel
import com.mivotor.invoices.ui.logo_type.LogoTypePickerViewModel
import com.mivotor.invoices.ui.main.MainViewModel
import com.mivotor.invoices.ui.main.more.MoreViewModel
import com.mivotor.invoices.ui.main.more.more_apps.SaldoAppViewModel
import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel
import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel
import com.mivotor.invoices.ui.paywall.PaywallViewModel
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel
import com.mivotor.invoices.ui.signature_preview.SignaturePreviewViewModel
import com.mivotor.invoices.ui.signature_type.SignatureTypePickerViewModel
import com.mivotor.invoices.ui.splash.GlobalSplashViewModel
import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatViewModel
import com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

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

    // Static access to the shared SavedStateHandle, so SwitchingProvider branches can read it
    // through the companion.
    @JvmStatic
    fun accessSavedStateHandle(viewModel: ViewModelFactoryImpl): SavedStateHandle {
      return viewModel.savedStateHandle
    }
  }

  // View model class names mapped to the providers that create them.
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    // Keys are fully qualified class names, which keeps classes with the same simple name apart:
    // the two SelectCurrencyViewModel and the two SignaturePreviewViewModel entries. The size hint
    // of 85 equals the number of entries. ImmutableMap.Builder.build rejects duplicate keys, so a
    // repeated class name fails when the map is built.
    return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize<String, Any>(85)
        .put("com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsViewModel", editPaymentOptionsViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.tax.EditTaxViewModel", editTaxViewModelProvider)
        .put("com.mivotor.invoices.ui.splash.GlobalSplashViewModel", globalSplashViewModelProvider)
        .put("com.mivotor.invoices.ui.in_app_update.InAppUpdateViewModel", inAppUpdateViewModelProvider)
        .put("com.mivotor.invoices.ui.logo_type.LogoTypePickerViewModel", logoTypePickerViewModelProvider)
        .put("com.mivotor.invoices.ui.main.MainViewModel", mainViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.MoreViewModel", moreViewModelProvider)
        .put("com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepViewModel", onboardingSelectStepViewModelProvider)
        .put("com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel", onlinePaymentsStatusViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsViewModel", paymentInstructionsViewModelProvider)
        .put("com.mivotor.invoices.ui.paywall.PaywallViewModel", paywallViewModelProvider)
        .put("com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel", previewShareViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.more_apps.SaldoAppViewModel", saldoAppViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageViewModel", selectLanguageViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatViewModel", selectSaldoUIFormatViewModelProvider)
        .put("com.mivotor.invoices.ui2.select_tax.SelectTaxViewModel", selectTaxViewModelProvider)
        .put("com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeViewModel", selectThemeViewModelProvider)
        .put("com.mivotor.invoices.ui.signature_type.SignatureTypePickerViewModel", signatureTypePickerViewModelProvider)
        .build()) as Map<Class<*>, javax.inject.Provider<ViewModel>>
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
        22 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.appModuleOf(singleton))
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          val analyticsHub = AppComponent.analyticsOf(singleton).get()
          return EditPaymentOptionsViewModel(analyticsHub, context, savedStateHandle) as T
        }
        25 -> {
          val savedStateHandle = ViewModelFactoryImpl.accessSavedStateHandle(viewModel)
          return EditTaxViewModel(savedStateHandle) as T
        }
        28 -> {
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
        60 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val savedStateHandle = viewModel.savedStateHandle
          val analyticsHub = singleton.analytics.get()
          return PreviewShareViewModel(analyticsHub, context, savedStateHandle) as T
        }
        65 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule)
          Preconditions.checkNotNull(context)
          val analyticsHub = singleton.analytics.get()
          val savedStateHandle = viewModel.savedStateHandle
          return SaldoAppViewModel(analyticsHub, context, savedStateHandle) as T
        }
        70 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectLanguageViewModel(accountRepository) as T
        }
        72 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return SelectSaldoUIFormatViewModel(savedStateHandle) as T
        }
        74 -> {
          val savedStateHandle = viewModel.savedStateHandle
          return SelectTaxViewModel(savedStateHandle) as T
        }
        75 -> {
          val accountRepository = singleton.accountRepository.get()
          return SelectThemeViewModel(accountRepository) as T
        }
        79 -> {
          val analyticsHub = singleton.analytics.get()
          return SignatureTypePickerViewModel(analyticsHub) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
