/*
 * Application base that lazily creates the app-wide AppComponent through Hilt's
 * ApplicationComponentManager, then injects the BaseApp subclass with it during onCreate.
 */
package app.di;

import android.app.Application;

import com.mivotor.invoices.BaseApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object>
{
	/**
	 * Guards onCreate so the application is injected at most once, even if onCreate runs again.
	 */
	public boolean injected = false;
	public final ApplicationComponentManager componentManager = new ApplicationComponentManager( new ComponentSupplier()
	{
		@Override
		public Object get()
		{
			// Run by the manager when the component is first requested, wrapping this application
			// as the context source.
			return new AppComponent( new ApplicationContextModule( InjectableApplication.this ) );
		}
	} );


	@Override
	public final Object generatedComponent()
	{
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate()
	{
		if( !injected )
			{
				injected = true;
				( (AppInjector) generatedComponent() ).inject( (BaseApp) this );
			}
		// Injection comes before super.onCreate, so injected fields are already set when the
		// platform's creation work runs.
		super.onCreate();
	}

}
