/*
 * Member injection of the application object, run once from InjectableApplication.onCreate.
 */
package app.di;

import com.mivotor.invoices.BaseApp;

public interface AppInjector 
{
	void inject( BaseApp application );

}
