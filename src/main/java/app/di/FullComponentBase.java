package app.di;

import account.ManageAccountFragmentInjector;
import auth.AuthFragmentInjector;
import app.legalentity.businessdetails.BusinessDetailsComponent;
import businesssettings.BusinessSettingsInjector;
import app.clientedit.EditClientComponent;
import welcome.WelcomeEntryPoint;
import app.companies.CompanyListFragmentComponent;
import app.ui.lambdas.CropImageEntryPoint;
import app.ui.lambdas.CropTypesEntryPoint;
import currencyselect.SelectCurrencyComponent;
import app.ui.currency.CurrencyListFragmentComponent;
import deleteaccount.DeleteAccountFragmentInjector;
import documentitem.EditDocumentItemFragmentInjector;
import editorbase.DocumentEditorFragmentInjector;
import editorsignature.AddSignatureEntryPoint;
import editorsignature.EditSignatureEntryPoint;
import editpayment.EditPaymentFragmentInjector;
import estimate.EstimateDetailsFragmentInjector;
import estimate.EstimateFragmentInjector;
import estimate.EstimateHistoryFragmentInjector;
import app.estimate.edit.EditEstimateFragmentInjector;
import estimatepreview.PreviewEstimateFragmentInjector;
import app.estimates.ui.EstimatesFragmentInjector;
import export.SelectExportTypeEntryPoint;
import fulfilment.FulfilmentDetailsInjector;
import generalinfo.EditGeneralFragmentInjector;
import getpaid.GetPaidInjector;
import imagedialog.ImageDialogFragmentInjector;
import importantupdate.ImportantUpdateFragmentInjector;
import inappupdate.InAppUpdateFragmentInjector;
import industry.IndustryInjector;
import app.invoice.view.InvoiceDetailsFragmentInjector;
import app.invoice.view.InvoiceFragmentInjector;
import app.invoice.view.InvoiceHistoryFragmentInjector;
import invoicecount.InvoiceCountFragmentComponent;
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
import app.jalrevik.SaldoAppFragmentComponent;
import callbacks.NoteForClientsComponent;
import onboardingbusiness.OnboardingBusinessDetailsFragmentInjector;
import onboardingcustomization.DraveDorFragmentComponent;
import onboardingmain.MainFragmentComponent;
import app.onboarding.productdescription.ProductDescriptionFragmentComponent;
import onboardingselect.OnboardingSelectStepFragmentInjector;
import paymentinstructions.PaymentInstructionsFragmentInjector;
import paymentmethods.PaymentMethodsFragmentInjector;
import paymentoptions.PaymentOptionsComponent;
import paymentoptionsedit.EditPaymentOptionsFragmentInjector;
import paypal.PayPalIntegrationFragmentInjector;
import paypalmanage.PayPalIntegrationManageFragmentInjector;
import app.ui.paywall.PaywallEntryPoint;
import app.ui.period.SelectPeriodComponent;
import permissions.AccountPermissionsFragmentInjector;
import app.editor.photos.PhotosFragmentInjector;
import previewlogo.PreviewLogoFragmentInjector;
import app.layout.LayoutTreeUtils;
import productdescription.EditProductDescriptionFragmentInjector;
import recentfiles.RecentFilesFragmentInjector;
import app.report.sales.ReportComponent;
import app.report.sales.ReportPaymentsComponent;
import app.report.sales.ReportSalesComponent;
import reportperiod.SelectReportPeriodComponent;
import N6.RnMigrationEntryPoint;
import N6.RnStartMigrationEntryPoint;
import lambdas.SelectSaldoUIFormatComponent;
import selectclient.SelectClientFragmentInjector;
import selectcurrency.SelectCurrencyFragmentInjector;
import app.industry.lambdas.SelectIndustryComponent;
import app.ui.actions.SelectLogoComponent;
import app.ui.bindings.SelectSignatureComponent;
import selecttax.SelectTaxComponent;
import app.preview2.EditSendFragmentInjector;
import app.preview2.PreviewSendFragmentInjector;
import settings.SettingsFragmentInjector;
import invoice.ui.handlers.EditShareEntryPoint;
import invoice.ui.handlers.PreviewShareEntryPoint;
import app.ui.handlers3.EditShippingEntryPoint;
import signaturepreview.SignaturePreviewFragmentInjector;
import signaturetype.SignatureTypePickerEntryPoint;
import splash.SplashEntryPoint;
import stripe.StripeIntegrationFragmentInjector;
import stripemanage.StripeIntegrationManageFragmentInjector;
import app.invoices.legalentity.StripeMigrationFragmentInjector;
import alrenex.EditTaxComponent;
import themesettings.ThemeDialogComponent;
import timetracker.TimeTrackerEntryPoint;
import welcome.WelcomeEntryPoint2;

/**
 * Joins every fragment and screen injector into one abstract base type. Adding a screen's injector
 * interface here makes every concrete subclass implement its methods. Removing one breaks the
 * lookups that cast a component to that interface.
 */
public abstract class FullComponentBase 
implements DocumentEditorFragmentInjector, EditPaymentFragmentInjector, EditPaymentOptionsFragmentInjector, EditGeneralFragmentInjector,
		   ImageDialogFragmentInjector, RecentFilesFragmentInjector, EditDocumentItemFragmentInjector, PaymentInstructionsFragmentInjector,
		   PaymentMethodsFragmentInjector, PhotosFragmentInjector,
		   PreviewEstimateFragmentInjector, PreviewInvoiceFragmentInjector,
		   EditSendFragmentInjector, PreviewSendFragmentInjector, EditShareEntryPoint,
		   PreviewShareEntryPoint, EditShippingEntryPoint, AddSignatureEntryPoint, EditSignatureEntryPoint, EditTaxComponent,
		   SelectCurrencyComponent, SelectPeriodComponent, SelectReportPeriodComponent, InAppUpdateFragmentInjector, 
		   LogoPreviewFragmentInjector, MainFragmentInjector, AuthFragmentInjector, EstimateDetailsFragmentInjector, EstimateFragmentInjector, 
		   EstimateHistoryFragmentInjector, EditEstimateFragmentInjector, EstimatesFragmentInjector, InvoiceDetailsFragmentInjector, 
		   InvoiceFragmentInjector, InvoiceHistoryFragmentInjector, EditInvoiceComponent, InvoicesComponent, 
		   MoreComponent, WelcomeEntryPoint, EditClientComponent, CompanyListFragmentComponent,
		   ItemsListFragmentComponent, EditItemFragmentComponent, SaldoAppFragmentComponent, SettingsFragmentInjector, ManageAccountFragmentInjector,
		   DeleteAccountFragmentInjector, AccountPermissionsFragmentInjector, CurrencyListFragmentComponent, ThemeDialogComponent, LanguageDialogComponent,
		   ReportComponent, ReportPaymentsComponent, ReportSalesComponent, SelectExportTypeEntryPoint,
		   TimeTrackerEntryPoint, PaywallEntryPoint, RnMigrationEntryPoint, RnStartMigrationEntryPoint, RnMigrationSupportFragmentInjector,
		   RnMigrationSupportDialogInjector, RnMigrationSupportSheetInjector, SignaturePreviewFragmentInjector, SignatureTypePickerEntryPoint, SplashEntryPoint,
		   WelcomeEntryPoint2, CropImageEntryPoint, CropTypesEntryPoint, ImportantUpdateFragmentInjector, StripeMigrationFragmentInjector,
		   CreateLegalEntityFragmentInjector, EditLegalEntityFragmentInjector, BusinessDetailsComponent, DraveDorComponent,
		   NoteForClientsComponent, PaymentOptionsComponent, EditProductDescriptionFragmentInjector, EditLegalEntitySettingsFragmentInjector,
		   PayPalIntegrationFragmentInjector, PayPalIntegrationManageFragmentInjector, StripeIntegrationFragmentInjector,
		   StripeIntegrationManageFragmentInjector, OnboardingSelectStepFragmentInjector, OnboardingBusinessDetailsFragmentInjector,
		   BusinessSettingsInjector, FulfilmentDetailsInjector, GetPaidInjector, IndustryInjector, InvoiceCountFragmentComponent,
		   DraveDorFragmentComponent, MainFragmentComponent, ProductDescriptionFragmentComponent, PreviewLogoFragmentInjector, LayoutTreeUtils, SelectClientFragmentInjector,
		   SelectCurrencyFragmentInjector, SelectIndustryComponent, SelectLogoComponent, SelectSaldoUIFormatComponent, SelectSignatureComponent, SelectTaxComponent, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
