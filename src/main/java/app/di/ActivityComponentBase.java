/*
 * Abstract activity-level component type that gathers the injector interfaces for three activities
 * and the Hilt entry points for activities. Because of this, one component object can be cast to
 * any of them.
 */
package app.di;

import activities.MainActivityInjector;
import drawsignature.DrawSignatureActivityInjector;
import signature.SignatureActivityInjector;

public abstract class ActivityComponentBase implements MainActivityInjector, SignatureActivityInjector, DrawSignatureActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
