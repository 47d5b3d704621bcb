/*
 * Service-level component whose inject fills every field of RnMigrationService. It builds each
 * save helper around a DAO from the app component's providers. The service therefore writes
 * clients, items, legal entities, estimates and invoices through the same data access objects as
 * the rest of the app. It also passes on the migration, account, analytics and image repositories
 * from those providers.
 */
package app.di;

import app.invoice.flow.InvoiceUpdater;
import app.items.ItemsRepositoryHolder;
import app.onboarding2.LegalEntitySaver;
import app.clients.search.ClientUpdater;
import com.mivotor.invoices.data.rn_migration.RnMigrationService;
import app.currency.GetSystemCurrency;
import estimate.html.SaveEstimateUseCase;
import merge.MergeDataHandler;
import usecases.RnMigrationDone;
import rnservice.RnMigrationServiceInjection;
import servicecomponent.ServiceInjection;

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
		rnMigrationService.imagesRepository = singletonComponent.imageUploadRepository.get();
		// Each injection creates new wrapper objects; only the DAOs inside them come from the app
		// component.
		rnMigrationService.saveClient = new ClientUpdater( singletonComponent.clientDao.get() );
		rnMigrationService.saveItem = new ItemsRepositoryHolder( singletonComponent.itemDao.get() );
		rnMigrationService.saveLegalEntity = new LegalEntitySaver( singletonComponent.legalEntityDao.get() );
		rnMigrationService.saveEstimate = new SaveEstimateUseCase( singletonComponent.estimateDao.get() );
		rnMigrationService.saveInvoice = new InvoiceUpdater( singletonComponent.invoiceDao.get() );
		rnMigrationService.rnMigrationRepository = singletonComponent.rnMigration.get();
		// The merge handler receives all five DAOs, in the order client, legal entity, item,
		// estimate, invoice, matching its constructor's parameters.
		rnMigrationService.mergeDataHandler = new MergeDataHandler( singletonComponent.clientDao.get(), singletonComponent.legalEntityDao.get(), singletonComponent.itemDao.get(), singletonComponent.estimateDao.get(), singletonComponent.invoiceDao.get() );
		// RnMigrationDone wraps the same rnMigration provider that supplies rnMigrationRepository
		// above.
		rnMigrationService.rnMigrationDone = new RnMigrationDone( singletonComponent.rnMigration.get() );
		rnMigrationService.accountRepository = singletonComponent.accountRepository.get();
		rnMigrationService.analyticsCore = singletonComponent.analytics.get();
		// AccountingPreferences is built around the app configuration from the app component.
		rnMigrationService.getSelectedAccountingEntityId = new app.accounting.AccountingPreferences( singletonComponent.appConfig.get() );
		// GetSystemCurrency takes no dependencies.
		rnMigrationService.getSystemCurrency = new GetSystemCurrency();
	}

}
