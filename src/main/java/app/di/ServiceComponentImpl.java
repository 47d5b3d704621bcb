/*
 * Returned by ActivityComponentImpl.fragmentComponentBuilder. It passes the app, retained and
 * activity components down, so every fragment component links to all three scopes.
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component from the activity component it was made by.
 */
public final class ServiceComponentImpl implements FragmentComponentBuilder
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	public final ActivityComponentImpl activityComponent;

	
	public ServiceComponentImpl( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
		this.activityComponent = activityComponent;
	}

	@Override
	public ServiceComponentImpl fragment( Fragment fragment )
	{
		// The fragment is not stored; a null argument throws here.
		Preconditions.checkNotNull( fragment );
		return this;
	}

	@Override
	public FragmentComponentImpl build()
	{
		// Each build() returns a new FragmentComponentImpl, so two calls give two independent
		// components.
		return new FragmentComponentImpl( singletonComponent, activityRetainedComponent, activityComponent );
	}

}
