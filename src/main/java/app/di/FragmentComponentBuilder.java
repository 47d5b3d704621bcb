/*
 * Created with only the app component. Each build() makes a new ActivityRetainedComponentImpl, so
 * retained state lives in that result, not in this builder.
 */
package app.di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component; the saved-state holder is accepted but not kept.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
{
	public final AppComponent singletonComponent;

	
	public FragmentComponentBuilder( AppComponent singletonComponent )
	{
		this.singletonComponent = singletonComponent;
	}

	@Override
	public FragmentComponentBuilder savedStateHandleHolder( SavedStateHandleHolder savedStateHandleHolder )
	{
		// A null holder still fails fast here, as the builder contract requires a non-null one.
		Preconditions.checkNotNull( savedStateHandleHolder );
		return this;
	}

	@Override
	public ActivityRetainedComponentImpl build()
	{
		return new ActivityRetainedComponentImpl( singletonComponent );
	}

}
