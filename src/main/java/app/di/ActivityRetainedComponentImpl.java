package app.di;

/**
 * Lives across configuration changes. The registry below is created lazily through Y7.a_2.b around
 * the provider.
 */
public final class ActivityRetainedComponentImpl extends ServiceComponentBase
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl self = this;
	public final D8.a_2<P7.a_2> registryProvider;

	
	public ActivityRetainedComponentImpl( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
		// The wrapped provider creates a new U7.e_2 on every get(); the wrapping decides how often
		// that happens.
		this.registryProvider = Y7.a_2.b( new RetainedRegistryProvider<>() );
	}

	
	public static final class RetainedRegistryProvider<T> implements D8.a_2<T>
	{
		@Override
		public final T get()
		{
			// An unchecked cast, so callers must request it only with the matching type.
			return (T) new U7.e_2();
		}
	}

	@Override
	public final P7.a_2 b()
	{
		return registryProvider.get();
	}

	@Override
	public final ActivityRetainedComponentBuilder a()
	{
		// Passes this same instance down so children share one retained registry.
		return new ActivityRetainedComponentBuilder( singletonComponent, self );
	}

}
