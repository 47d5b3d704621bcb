package app.di;

public final class FragmentComponentBuilder 
{
	public final AppComponent singletonComponent;

	
	public FragmentComponentBuilder( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}

}
