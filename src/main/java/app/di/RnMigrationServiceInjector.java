package app.di;

import app.invoice.flow.InvoiceUpdater;
import app.items.ItemsRepositoryHolder;
import app.onboarding2.LegalEntitySaver;
import clientdata.ClientRepository;
import com.mivotor.invoices.data.rn_migration.RnMigrationService;
import currency.GetSystemCurrency;
import estimate.html.SaveEstimateUseCase;
import migrationdata.MergeDataHandler;
import migrationstate.RnMigrationDoneUseCase;
import rnservice.RnMigrationServiceInjection;
import servicecomponent.ServiceInjection;

/**
 * Fills the fields of RnMigrationService from the singleton component.
 */
public final class RnMigrationServiceInjector implements RnMigrationServiceInjection, ServiceInjection, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent
{
	public final AppComponent singletonComponent;

	
	public RnMigrationServiceInjector( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}


	@Override
	public final void inject( RnMigrationService rnMigrationService )
	{
		// Repository fields come straight from shared providers. Use-case objects are built new
		// for each injection around them.
		rnMigrationService.imagesRepository = singletonComponent.imageUploadRepository.get();
		rnMigrationService.saveClient = new ClientRepository( singletonComponent.getAppModule.get() );
		rnMigrationService.saveItem = new ItemsRepositoryHolder( singletonComponent.createPriceFormatter.get() );
		rnMigrationService.saveLegalEntity = new LegalEntitySaver( singletonComponent.createInvoiceSummaryMapper.get() );
		rnMigrationService.saveEstimate = new SaveEstimateUseCase( singletonComponent.bankRepository.get() );
		rnMigrationService.saveInvoice = new InvoiceUpdater( singletonComponent.invoicesRepository.get() );
		rnMigrationService.rnMigrationRepository = singletonComponent.rnMigration.get();
		// The same providers as the single-purpose savers above, so merging works on the same
		// underlying repositories.
		rnMigrationService.mergeDataHandler = new MergeDataHandler( singletonComponent.getAppModule.get(), singletonComponent.createInvoiceSummaryMapper.get(), singletonComponent.createPriceFormatter.get(), singletonComponent.bankRepository.get(), singletonComponent.invoicesRepository.get() );
		rnMigrationService.rnMigrationDone = new RnMigrationDoneUseCase( singletonComponent.rnMigration.get() );
		rnMigrationService.accountRepository = singletonComponent.accountRepository.get();
		rnMigrationService.analyticsCore = singletonComponent.analytics.get();
		// Resolved once at injection time, so later changes to the selection are not reflected in
		// this service.
		rnMigrationService.selectedAccountingEntityId = AppComponent.selectedAccountingEntityId( singletonComponent );
		// Uses argument 0 on every injection.
		rnMigrationService.systemCurrency = new GetSystemCurrency( 0 );
	}

}
