package com.mivotor.invoices.ui.main.report;

import app.report.sales.ReportPaymentsComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-обёртка для {@link ReportPaymentsFragment}.
 * Отвечает за внедрение зависимостей и управление жизненным циклом компонента Hilt.
 */
public abstract class Hilt_ReportPaymentsFragment<T extends androidx.viewbinding.ViewBinding> extends BindingBaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Менеджер компонента Hilt.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Обёртка контекста, возвращаемая из {@link #getContext()}.
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Разрешает возвращать обёртку, даже когда базового контекста ещё нет.
   */
  public boolean contextReady;

  /**
   * Объект блокировки для потокобезопасной инициализации компонента.
   */
  public final Object componentLock = new Object();

  /**
   * Флаг, отслеживающий внедрение зависимостей.
   */
  public boolean injected = false;

  /**
   * Выполняет внедрение зависимостей при присоединении фрагмента к {@link Context}.
   */
  @Override
  public final void onAttach(Context context) {
    // Injection happens once per instance. The flag is set before the inject call, so the other
    // overload does not repeat it.
    super.onAttach(context);
    // The wrapper is built before injection so getContext() returns it to injected code.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportPaymentsComponent) generatedComponent()).injectReportPaymentsFragment((ReportPaymentsFragment) this);
    }
  }

  /**
   * Выполняет внедрение зависимостей при присоединении фрагмента к {@link Activity}.
   *
   * @param activity активити, к которому прикреплён фрагмент.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // This captures the wrapper from any earlier attach. A different activity now fails the check.
    android.content.ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkArgument(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context!" +
        " Hilt Fragments should not be retained.");
    // An existing wrapper is never recreated here.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportPaymentsComponent) generatedComponent()).injectReportPaymentsFragment((ReportPaymentsFragment) this);
    }
  }

  /**
   * Возвращает сгенерированный Hilt-компонент.
   *
   * @return объект компонента Hilt.
   */
  @Override
  public final Object generatedComponent() {
    // The volatile read plus the re-check under the lock ensure a single manager even when called
    // from several threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call reuses the cached manager.
    return componentManager.generatedComponent();
  }

  /**
   * Создаёт и инициализирует обёртку контекста, если она ещё не создана.
   */
  public final void initContextWrapper() {
    // The first call creates the wrapper. Later calls are no-ops.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is fixed once, using the base context at creation time.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Возвращает обёрнутый контекст.
   *
   * @return обёрнутый контекст или {@code null}, если базового контекста нет и флаг не установлен.
   */
  @Override
  public final Context getContext() {
    // Null is returned only when there is no base context and the flag is false. No wrapper is
    // created then.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Возвращает фабрику по умолчанию для {@link androidx.lifecycle.ViewModelProvider}.
   *
   * @return фабрика ViewModel с интеграцией Hilt.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed through as an argument.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Создаёт {@link LayoutInflater} с поддержкой Hilt-контекста.
   *
   * @param savedInstanceState сохранённое состояние фрагмента.
   * @return инкапсулированный {@link LayoutInflater}.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets its own new wrapper, distinct from componentContext.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
