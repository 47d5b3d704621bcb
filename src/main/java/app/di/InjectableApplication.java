package app.di;

import android.app.Application;

import com.mivotor.invoices.BaseApp;

/**
 * Builds its component lazily through the component manager and injects itself once.
 */
public abstract class InjectableApplication extends Application implements X7.b_2
{
	public boolean injected = false;
	public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2( new dagger.hilt.android.internal.managers.e_2()
	{
	} );


	@Override
	public final Object A()
	{
		return componentManager.A();
	}

	@Override
	public void onCreate()
	{
		// The flag keeps injection to a single run even if onCreate is called again. Injection
		// happens before super.onCreate so fields are ready for any code that runs there.
		if( !injected )
			{
				injected = true;
				( (AppInjector) A() ).inject( (BaseApp) this );
			}
		super.onCreate();
	}

}
