package app.di;

/**
 * Carries only the singleton component.
 */
public final class ViewModelComponentBuilder 
{
	public final AppComponent singletonComponent;

	
	public ViewModelComponentBuilder( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}

}
