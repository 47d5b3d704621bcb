package com.mivotor.invoices.ui.main.report;

import app.report.sales.ReportSalesComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-обёртка для фрагмента {@link ReportSalesFragment}.
 * Добавляет поддержку внедрения зависимостей с помощью Hilt.
 *
 * @param <T> Тип используемой привязки
 */
public abstract class Hilt_ReportSalesFragment<T extends androidx.viewbinding.ViewBinding> extends BindingBaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Менеджер генерации компонента Hilt
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Контекст с интегрированной поддержкой Hilt
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Разрешает возвращать обёртку, даже когда базового контекста ещё нет
   */
  public boolean contextReady;

  /**
   * Объект для синхронизации при создании компонента
   */
  public final Object componentLock = new Object();

  /**
   * Флаг завершения инъекции зависимостей
   */
  public boolean injected = false;

  /**
   * Переопределённый метод, вызываемый при присоединении фрагмента к контексту.
   * Запускает инициализацию компонента и внедрение зависимостей.
   */
  @Override
  public final void onAttach(Context context) {
    // A single injection per instance. The flag is raised before injectReportSalesFragment, so the
    // other overload skips it.
    super.onAttach(context);
    // The wrapper is prepared before injection so getContext() already returns it.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportSalesComponent) generatedComponent()).injectReportSalesFragment((ReportSalesFragment) this);
    }
  }

  /**
   * Переопределённый метод, вызываемый при присоединении к Activity.
   * Проверяет, что фрагмент не присоединяется к другой Activity.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The pre-existing wrapper is read first. If it exists, it must belong to the same activity.
    android.content.ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkArgument(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context!" +
        " Hilt Fragments should not be retained.");
    // This has no effect if the wrapper was already built.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportSalesComponent) generatedComponent()).injectReportSalesFragment((ReportSalesFragment) this);
    }
  }

  /**
   * Возвращает сгенерированный Hilt-компонент, управляемый {@link FragmentComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The inner check stops two racing threads from both creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // The component is always obtained through the one cached manager.
    return componentManager.generatedComponent();
  }

  /**
   * Инициализация обёртки контекста, если она ещё не создана.
   */
  public final void initContextWrapper() {
    // The wrapper is created only once. A later base context is not picked up.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is computed once alongside the wrapper, from the base context.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Переопределённый {@link Context}, который возвращает Hilt-обёртку.
   */
  @Override
  public final Context getContext() {
    // Before attach, this returns null unless the flag is set. No wrapper is created in that case.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Возвращает фабрику ViewModel, поддерживающую Hilt.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Переопределённый {@link LayoutInflater}, использующий Hilt-обёртку.
   *
   * @param savedInstanceState сохранённое состояние
   * @return инфлейтер с Hilt-контекстом
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // This creates a new wrapper per call, not componentContext, so inflated views get the
    // fragment-bound context.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
