package app.di;

/**
 * Keeps the activity component; the retained component is accepted but not stored.
 */
public final class ServiceComponentImpl 
{
	public final AppComponent singletonComponent;
	public final ActivityComponentImpl activityComponent;

	
	public ServiceComponentImpl( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
	}

}
