/*
 * Abstract activity-retained component type, exposing entry points for the activity component
 * builder and for the retained lifecycle.
 */
package app.di;

public abstract class ServiceComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
