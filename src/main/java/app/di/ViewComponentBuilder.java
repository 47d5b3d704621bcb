/*
 * Builder for the view model component. The caller must supply a SavedStateHandle before build(),
 * which then returns a ViewModelFactoryImpl tied to the app component, the retained component and
 * that handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilder implements ViewModelComponentBuilder
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	/**
	 * Null until savedStateHandle() is called; a later call replaces the earlier handle.
	 */
	public SavedStateHandle savedStateHandle;

	
	public ViewComponentBuilder( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
	}

	@Override
	public ViewComponentBuilder savedStateHandle( SavedStateHandle handle )
	{
		this.savedStateHandle = Preconditions.checkNotNull( handle );
		return this;
	}

	@Override
	public ViewComponentBuilder viewModelLifecycle( ViewModelLifecycle viewModelLifecycle )
	{
		// The lifecycle is null-checked but not kept.
		Preconditions.checkNotNull( viewModelLifecycle );
		return this;
	}

	@Override
	public ViewModelFactoryImpl build()
	{
		// Throws IllegalStateException if savedStateHandle() was never called. For example,
		// build() on a fresh builder fails here.
		Preconditions.checkBuilderRequirement( savedStateHandle, SavedStateHandle.class );
		return new ViewModelFactoryImpl( singletonComponent, activityRetainedComponent, savedStateHandle );
	}

}
