/*
 * Abstract view model level component type, exposing Hilt's entry point for view model factories.
 */
package app.di;

public abstract class FragmentComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
