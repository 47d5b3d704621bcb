package app.di;

/**
 * Carries the singleton and retained components so child activity components can be built from
 * them.
 */
public final class ActivityRetainedComponentBuilder
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;

	
	public ActivityRetainedComponentBuilder( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

}
