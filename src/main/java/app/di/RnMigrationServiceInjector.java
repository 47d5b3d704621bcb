package app.di;

import servicecomponent.ServiceInjection;

/**
 * Fills the fields of RnMigrationService from the singleton component.
 */
public final class RnMigrationServiceInjector implements ServiceInjection, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent
{
	public final AppComponent singletonComponent;

	
	public RnMigrationServiceInjector( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}


}
