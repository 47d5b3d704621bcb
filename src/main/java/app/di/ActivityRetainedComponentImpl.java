package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Lives across configuration changes. The registry below is created lazily through DoubleCheck.provider around
 * the provider.
 */
public final class ActivityRetainedComponentImpl extends ServiceComponentBase
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl self = this;
	public final Provider<ActivityRetainedLifecycle> registryProvider;

	
	public ActivityRetainedComponentImpl( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
		// The wrapped provider creates a new RetainedLifecycleImpl on every get(); the wrapping decides how often
		// that happens.
		this.registryProvider = DoubleCheck.provider( new RetainedRegistryProvider<ActivityRetainedLifecycle>() );
	}

	
	public static final class RetainedRegistryProvider<T> implements Provider<T>
	{
		@Override
		public final T get()
		{
			// An unchecked cast, so callers must request it only with the matching type.
			return (T) new RetainedLifecycleImpl();
		}
	}

	@Override
	public final ActivityRetainedLifecycle getActivityRetainedLifecycle()
	{
		return registryProvider.get();
	}

	@Override
	public final ActivityRetainedComponentBuilder activityComponentBuilder()
	{
		// Passes this same instance down so children share one retained registry.
		return new ActivityRetainedComponentBuilder( singletonComponent, self );
	}

}
