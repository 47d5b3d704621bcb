/*
 * Service component builder. service(...) only null-checks its argument, and build() returns a new
 * RnMigrationServiceInjector over the app component.
 */
package app.di;

import android.app.Service;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilder implements ServiceComponentBuilder
{
	public final AppComponent singletonComponent;

	
	public ViewModelComponentBuilder( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}

	@Override
	public ViewModelComponentBuilder service( Service service )
	{
		Preconditions.checkNotNull( service );
		return this;
	}

	@Override
	public RnMigrationServiceInjector build()
	{
		return new RnMigrationServiceInjector( singletonComponent );
	}

}
