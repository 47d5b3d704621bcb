package app.di;

/**
 * Carries the singleton and retained components into view-level children.
 */
public final class ViewComponentBuilder 
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;

	
	public ViewComponentBuilder( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

}
