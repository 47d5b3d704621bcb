/*
 * Abstract top-level, app-wide component type. It gathers the app's entry-point interfaces and
 * Hilt's singleton-component and manager entry points, so the one component object can be cast to
 * whichever of them a caller asks for.
 */
package app.di;

import appentry.AppEntryPoint;
import appentry.AppServicesEntryPoint;
import appentry.AppStateEntryPoint;
import singletonaccess.SingletonAccessEntryPoint;

public abstract class ApplicationComponentBase implements AppInjector, AppEntryPoint, AppServicesEntryPoint, AppStateEntryPoint, SingletonAccessEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
