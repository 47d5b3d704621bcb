package com.mivotor.invoices.ui.main.more.settings.theme;

import themesettings.ThemeDialogComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-обёртка для диалога {@link SelectThemeDialog}.
 * <p>
 * Предоставляет доступ к Hilt-компоненту, менеджер которого создаётся лениво.
 * <p>
 * Класс расширяет {@link BindingBaseBottomDialog}.
 *
 * @param <T> тип привязки, используемый диалогом.
 */
public abstract class Hilt_SelectThemeDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T>
  implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public android.content.ContextWrapper componentContext;

  public boolean contextReady;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Однократно запрашивает компонент, когда диалог присоединяется к {@link Context}.
   */
  @Override
  public final void onAttach(Context context) {
    // This runs on attach to a Context. The injected flag keeps the body to one pass across both
    // overloads.
    super.onAttach(context);
    // The wrapper is prepared first so getContext() returns it while the component is created.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      ThemeDialogComponent component = (ThemeDialogComponent) generatedComponent();
      // The cast only fails if this is not a SelectThemeDialog. The variable is otherwise unused.
      SelectThemeDialog dialog = (SelectThemeDialog) this;
      component.getClass();
    }
  }

  /**
   * Однократно запрашивает компонент, когда диалог присоединяется к {@link Activity}.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The earlier wrapper is captured before it could be created below. Null means this is the
    // first attach, so the check passes.
    android.content.ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkArgument(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context!" +
        " Hilt Fragments should not be retained.");
    // If the wrapper already exists, it is kept unchanged.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      ThemeDialogComponent component = (ThemeDialogComponent) generatedComponent();
      SelectThemeDialog dialog = (SelectThemeDialog) this;
      component.getClass();
    }
  }

  /**
   * Возвращает сгенерированный Hilt-компонент, связанный с текущим диалогом.
   * Менеджер компонента создаётся лениво.
   *
   * @return сгенерированный компонент.
   */
  @Override
  public final Object generatedComponent() {
    // The unlocked fast path relies on the volatile field. The inner check prevents a second
    // manager being created when two threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Repeated calls go through the same manager.
    return componentManager.generatedComponent();
  }

  /**
   * Инициализирует обёртку контекста {@link Context}, если она ещё не создана.
   */
  public final void initContextWrapper() {
    // The wrapper is built at most once per dialog.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is set only here, once, from the unwrapped base context.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Переопределённый метод {@link Context}, возвращающий обёртку контекста.
   *
   * @return {@link Context} или null, если базового контекста нет и флаг не установлен.
   */
  @Override
  public final Context getContext() {
    // A null return happens only when there is no base context and the flag is false. Otherwise
    // the wrapper is created if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Возвращает фабрику {@link ViewModelProvider.Factory} с поддержкой Hilt.
   *
   * @return {@link ViewModelProvider.Factory}, поддерживающий Hilt.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed along, not replaced.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Переопределённый {@link LayoutInflater}, использующий контекст с Hilt-обёрткой.
   *
   * @return {@link LayoutInflater}, имеющий контекст с Hilt-обёрткой.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is created per inflater request. It is not the cached componentContext.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
