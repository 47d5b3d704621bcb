/*
 * Builder for the activity-level component. activity(...) only null-checks its argument, and
 * build() makes a new ActivityComponentImpl from the app and retained components this builder was
 * created with.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityRetainedComponentBuilder implements ActivityComponentBuilder
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;

	
	public ActivityRetainedComponentBuilder( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

	@Override
	public ActivityRetainedComponentBuilder activity( Activity activity )
	{
		// The activity is not stored; a null activity throws here instead of at build().
		Preconditions.checkNotNull( activity );
		return this;
	}

	@Override
	public ActivityComponentImpl build()
	{
		return new ActivityComponentImpl( singletonComponent, activityRetainedComponent );
	}

}
