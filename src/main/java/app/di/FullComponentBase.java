package app.di;

import businesssettings.BusinessSettingsInjector;
import app.clientedit.EditClientComponent;
import welcome.WelcomeEntryPoint;
import app.ui.lambdas.CropImageEntryPoint;
import app.ui.lambdas.CropTypesEntryPoint;
import currencyselect.SelectCurrencyComponent;
import deleteaccount.DeleteAccountFragmentInjector;
import documentitem.EditDocumentItemFragmentInjector;
import editorsignature.AddSignatureEntryPoint;
import editorsignature.EditSignatureEntryPoint;
import editpayment.EditPaymentFragmentInjector;
import estimate.EstimateDetailsFragmentInjector;
import estimate.EstimateHistoryFragmentInjector;
import app.estimate.edit.EditEstimateFragmentInjector;
import app.estimates.ui.EstimatesFragmentInjector;
import export.SelectExportTypeEntryPoint;
import fulfilment.FulfilmentDetailsInjector;
import generalinfo.EditGeneralFragmentInjector;
import getpaid.GetPaidInjector;
import importantupdate.ImportantUpdateFragmentInjector;
import inappupdate.InAppUpdateFragmentInjector;
import industry.IndustryInjector;
import app.dravedor.DraveDorComponent;
import app.invoices.editcallbacks.EditInvoiceComponent;
import app.preview.PreviewInvoiceFragmentInjector;
import app.invoices.list.InvoicesComponent;
import app.items.edit.EditItemFragmentComponent;
import app.items.ui.ItemsListFragmentComponent;
import languagesettings.LanguageDialogComponent;
import app.ui.legalentity.CreateLegalEntityFragmentInjector;
import legalentity.EditLegalEntityFragmentInjector;
import legalentitysettings.EditLegalEntitySettingsFragmentInjector;
import logopreview.LogoPreviewFragmentInjector;
import mainscreen.MainFragmentInjector;
import migrationsupport.RnMigrationSupportDialogInjector;
import migrationsupport.RnMigrationSupportFragmentInjector;
import migrationsupport.RnMigrationSupportSheetInjector;
import more.MoreComponent;
import callbacks.NoteForClientsComponent;
import onboardingbusiness.OnboardingBusinessDetailsFragmentInjector;
import onboardingcustomization.DraveDorFragmentComponent;
import onboardingmain.MainFragmentComponent;
import onboardingselect.OnboardingSelectStepFragmentInjector;
import paymentinstructions.PaymentInstructionsFragmentInjector;
import paymentoptionsedit.EditPaymentOptionsFragmentInjector;
import paypal.PayPalIntegrationFragmentInjector;
import app.ui.paywall.PaywallEntryPoint;
import app.ui.period.SelectPeriodComponent;
import previewlogo.PreviewLogoFragmentInjector;
import recentfiles.RecentFilesFragmentInjector;
import N6.RnMigrationEntryPoint;
import N6.RnStartMigrationEntryPoint;
import lambdas.SelectSaldoUIFormatComponent;
import app.industry.lambdas.SelectIndustryComponent;
import app.ui.actions.SelectLogoComponent;
import selecttax.SelectTaxComponent;
import invoice.ui.handlers.PreviewShareEntryPoint;
import app.ui.handlers3.EditShippingEntryPoint;
import signaturepreview.SignaturePreviewFragmentInjector;
import signaturetype.SignatureTypePickerEntryPoint;
import splash.SplashEntryPoint;
import app.invoices.legalentity.StripeMigrationFragmentInjector;
import themesettings.ThemeDialogComponent;
import timetracker.TimeTrackerEntryPoint;
import dueinjector.EditDueBottomDialog_GeneratedInjector;
import feedbackinjection.FeedbackDialogInjector;
import rateinjection.RateUsDialogComponent;
import logotype.LogoTypePickerFragmentInjector;
import app.clients.ui.ClientsListComponent;
import deletioninjection.DeleteAccountFailComponent;
import deletioninjection.DeleteAccountSuccessComponent;
import restoreinjection.WelcomeBackComponent;
import importinjection.AnotherAppFinishImportFragmentInjector;
import importinjection.AnotherAppNameImportFragmentInjector;
import importinjection.SelectAppForImportFragmentInjector;
import importinjection.StartImportFragmentInjector;
import importinjection.UnavailableImportFragmentInjector;
import questionnaireinjectors.QuestionnaireSendDataResultFragmentInjector;
import com.mivotor.invoices.ui.paywall.hard_paywall.HardPaywallFragment_GeneratedInjector;
import com.mivotor.invoices.ui.paywall.hard_paywall.SubscriptionSuccessFragment_GeneratedInjector;

/**
 * Joins every fragment and screen injector into one abstract base type. Adding a screen's injector
 * interface here makes every concrete subclass implement its methods. Removing one breaks the
 * lookups that cast a component to that interface.
 */
public abstract class FullComponentBase 
implements EditPaymentFragmentInjector, EditPaymentOptionsFragmentInjector, EditGeneralFragmentInjector,
		   RecentFilesFragmentInjector, EditDocumentItemFragmentInjector, PaymentInstructionsFragmentInjector,
		   
		   PreviewInvoiceFragmentInjector,
		   
		   PreviewShareEntryPoint, EditShippingEntryPoint, AddSignatureEntryPoint, EditSignatureEntryPoint, 
		   SelectCurrencyComponent, SelectPeriodComponent, InAppUpdateFragmentInjector, 
		   LogoPreviewFragmentInjector, MainFragmentInjector, EstimateDetailsFragmentInjector, 
		   EstimateHistoryFragmentInjector, EditEstimateFragmentInjector, EstimatesFragmentInjector, 
		   EditInvoiceComponent, InvoicesComponent, 
		   MoreComponent, WelcomeEntryPoint, EditClientComponent, 
		   ItemsListFragmentComponent, EditItemFragmentComponent, 
		   DeleteAccountFragmentInjector, ThemeDialogComponent, LanguageDialogComponent,
		   SelectExportTypeEntryPoint,
		   TimeTrackerEntryPoint, PaywallEntryPoint, RnMigrationEntryPoint, RnStartMigrationEntryPoint, RnMigrationSupportFragmentInjector,
		   RnMigrationSupportDialogInjector, RnMigrationSupportSheetInjector, SignaturePreviewFragmentInjector, SignatureTypePickerEntryPoint, SplashEntryPoint,
		   CropImageEntryPoint, CropTypesEntryPoint, ImportantUpdateFragmentInjector, StripeMigrationFragmentInjector,
		   CreateLegalEntityFragmentInjector, EditLegalEntityFragmentInjector, DraveDorComponent,
		   NoteForClientsComponent, EditLegalEntitySettingsFragmentInjector,
		   PayPalIntegrationFragmentInjector, 
		   OnboardingSelectStepFragmentInjector, OnboardingBusinessDetailsFragmentInjector,
		   BusinessSettingsInjector, FulfilmentDetailsInjector, GetPaidInjector, IndustryInjector, 
		   DraveDorFragmentComponent, MainFragmentComponent, PreviewLogoFragmentInjector, 
		   EditDueBottomDialog_GeneratedInjector, FeedbackDialogInjector, RateUsDialogComponent, LogoTypePickerFragmentInjector, ClientsListComponent, DeleteAccountFailComponent, DeleteAccountSuccessComponent, WelcomeBackComponent, AnotherAppFinishImportFragmentInjector, AnotherAppNameImportFragmentInjector, SelectAppForImportFragmentInjector, StartImportFragmentInjector, UnavailableImportFragmentInjector, QuestionnaireSendDataResultFragmentInjector, HardPaywallFragment_GeneratedInjector, SubscriptionSuccessFragment_GeneratedInjector, 
		   SelectIndustryComponent, SelectLogoComponent, SelectSaldoUIFormatComponent, SelectTaxComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
