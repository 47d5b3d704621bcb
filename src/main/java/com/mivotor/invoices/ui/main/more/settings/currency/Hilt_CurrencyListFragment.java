package com.mivotor.invoices.ui.main.more.settings.currency;

import app.ui.currency.CurrencyListFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Базовый Hilt-класс для фрагмента {@link CurrencyListFragment}.
 *
 * <p>Он необходим для:
 * <ul>
 *   <li>Создания Hilt component для фрагмента;</li>
 *   <li>Обёртки контекста фрагмента;</li>
 *   <li>Фабрики ViewModel с поддержкой Hilt.</li>
 * </ul>
 *
 */
public abstract class Hilt_CurrencyListFragment<T extends androidx.viewbinding.ViewBinding> extends BindingScrolledFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /** Внутренний менеджер Hilt, отвечающий за создание и хранение компонента фрагмента. */
  public volatile FragmentComponentManager componentManager;

  /** Обёртка над {@link Context}, возвращаемая из {@link #getContext()}. */
  public android.content.ContextWrapper componentContext;

  /** Разрешает возвращать обёртку из {@link #getContext()}, даже когда базового контекста ещё нет. */
  public boolean contextReady;

  /** Блокировка для потокобезопасного создания {@link FragmentComponentManager}. */
  public final Object componentLock = new Object();

  /** Флаг, указывающий, что компонент для фрагмента уже был запрошен. */
  public boolean injected = false;

  /**
   * Both onAttach overloads can run for a single attach. Setting injected before the component is
   * requested means only the first call does the work, and the second skips it.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before the component is requested. That way getContext() already
    // returns it while the component is being created.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      CurrencyListFragmentComponent component = (CurrencyListFragmentComponent) generatedComponent();
      // The cast only fails if the concrete subclass is not CurrencyListFragment. The local
      // variable is otherwise unused.
      CurrencyListFragment fragment = (CurrencyListFragment) this;
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The old wrapper is read before initContextWrapper runs. The check then compares the previous
    // activity with the new one; a null wrapper means this is the first attach and the check
    // passes.
    android.content.ContextWrapper wrapper = componentContext;
    // Если фрагмент был присоединён к новой Activity без очистки старой — это ошибка
    dagger.hilt.internal.Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // This does nothing if the wrapper already exists, so a repeat attach keeps the original
    // wrapper.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Компонент только запрашивается и проверяется на null
      CurrencyListFragmentComponent component = (CurrencyListFragmentComponent) generatedComponent();
      CurrencyListFragment fragment = (CurrencyListFragment) this;
      component.getClass();
    }
  }

  /**
   * Возвращает сгенерированный Dagger-компонент, связанный с этим фрагментом.
   * <p>Вызов потокобезопасен; менеджер компонента создаётся при первом вызове.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field lets this unlocked read see a fully built
    // manager, and the second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call after the first goes through the same manager instance.
    return componentManager.generatedComponent();
  }

  /**
   * Инициализирует {@link Context}-обёртку для фрагмента, если она ещё не создана.
   */
  public final void initContextWrapper() {
    // The wrapper is created once. Later calls keep the first wrapper even if the base context
    // changes.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is computed only once, together with the wrapper, from the unwrapped base
      // context.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, with the flag false, this returns null without creating a wrapper. An early
    // call therefore does not fix a wrapper around a null base.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in rather than discarded.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Переопределяет метод создания {@link LayoutInflater}, чтобы использовать контекст
   * с Hilt-обёрткой.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new wrapper that is separate from componentContext. Views
    // inflated through it get the fragment-bound context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
