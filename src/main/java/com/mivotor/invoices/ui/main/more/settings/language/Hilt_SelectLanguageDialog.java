package com.mivotor.invoices.ui.main.more.settings.language;

import languagesettings.LanguageDialogComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-обёртка фрагмента {@link SelectLanguageDialog}.
 * <p>
 * Использует {@link BindingBaseBottomDialog} как базу для bottom sheet интерфейса.
 */
public abstract class Hilt_SelectLanguageDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Менеджер компонента Hilt.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Контекст-обёртка, возвращаемая из {@link #getContext()}.
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Разрешает возвращать обёртку, даже когда базового контекста ещё нет.
   */
  public boolean contextReady;

  /**
   * Блокировка для потокобезопасной инициализации компонента.
   */
  public final Object componentLock = new Object();

  /**
   * Флаг, указывающий, был ли уже запрошен компонент.
   */
  public boolean injected = false;

  /**
   * The injected flag makes this body run once, whichever onAttach overload runs first.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before the component is requested, so getContext() returns the
    // wrapper during that request.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      LanguageDialogComponent component = (LanguageDialogComponent) generatedComponent();
      // The cast fails only if the concrete class is not SelectLanguageDialog. Nothing else uses
      // the variable.
      SelectLanguageDialog dialog = (SelectLanguageDialog) this;
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The previous wrapper is taken before initContextWrapper runs, so a second attach is compared
    // against the earlier activity.
    android.content.ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      LanguageDialogComponent component = (LanguageDialogComponent) generatedComponent();
      SelectLanguageDialog dialog = (SelectLanguageDialog) this;
      component.getClass();
    }
  }

  /**
   * Возвращает компонент, сгенерированный Hilt, привязанный к текущему фрагменту.
   */
  @Override
  public final Object generatedComponent() {
    // The volatile field plus the re-check inside the lock ensure at most one manager per dialog,
    // even under concurrent calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // The component comes from the single cached manager.
    return componentManager.generatedComponent();
  }

  /**
   * Инициализация обёртки {@link Context}, если она ещё не создана.
   */
  public final void initContextWrapper() {
    // A non-null wrapper is never replaced. A later base context does not rebuild it.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is evaluated against the base context at the moment the wrapper is created, and
      // never again.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Переопределённый {@link Context}, возвращающий обёртку фрагмента.
   */
  @Override
  public final Context getContext() {
    // Before attach this returns null unless the flag was set, and no wrapper is built in that
    // case.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Возвращает фабрику ViewModel с поддержкой Hilt.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Переопределяет {@link LayoutInflater}, чтобы использовать контекст Hilt.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call creates a fresh wrapper around the inflater, independent of componentContext.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
