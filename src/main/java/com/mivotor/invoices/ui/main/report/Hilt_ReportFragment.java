package com.mivotor.invoices.ui.main.report;

import app.report.sales.ReportComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt-обёртка для фрагмента {@link ReportFragment}.
 *
 * <p>Основные функции:</p>
 * <ul>
 *     <li>Внедрение зависимостей через Hilt;</li>
 *     <li>Управление жизненным циклом компонента;</li>
 *     <li>Фабрика ViewModel с поддержкой Hilt;</li>
 * </ul>
 *
 * @param <T> Тип привязки, используемый во фрагменте
 */
public abstract class Hilt_ReportFragment<T extends androidx.viewbinding.ViewBinding> extends BindingScrolledFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Менеджер компонентов Hilt для фрагмента
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Обёртка контекста для Hilt
   */
  public android.content.ContextWrapper componentContext;

  /**
   * Разрешает возвращать обёртку, даже когда базового контекста ещё нет
   */
  public boolean contextReady;

  /**
   * Объект блокировки для потокобезопасной инициализации
   */
  public final Object componentLock = new Object();

  /**
   * Флаг выполненной инъекции
   */
  public boolean injected = false;

  /**
   * Переопределяет жизненный цикл прикрепления фрагмента.
   * Выполняет инъекцию зависимостей через Hilt.
   *
   * @param context Контекст в который прикрепляется фрагмент
   */
  @Override
  public final void onAttach(Context context) {
    // Injection runs once. The flag is set before injectReportFragment, so a second onAttach
    // overload, or a re-entrant call during injection, skips it.
    super.onAttach(context);
    // The wrapper exists before injection, so dependencies that read getContext() receive the
    // wrapper.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportComponent) generatedComponent()).injectReportFragment((ReportFragment) this);
    }
  }

  /**
   * Переопределяет жизненный цикл прикрепления фрагмента к активности.
   * Проверяет консистентность контекста и выполняет инъекцию.
   *
   * @param activity Активность к которой прикрепляется фрагмент
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The old wrapper is read before initContextWrapper. A second attach to a different activity
    // then fails the check below.
    android.content.ContextWrapper wrapper = componentContext;
    dagger.hilt.internal.Preconditions.checkArgument(
      wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context!" +
        " Hilt Fragments should not be retained.");
    // An existing wrapper is left untouched on repeat attaches.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ReportComponent) generatedComponent()).injectReportFragment((ReportFragment) this);
    }
  }

  /**
   * Возвращает сгенерированный Hilt-компонент для текущего фрагмента.
   *
   * @return FragmentComponentManager.generatedComponent()
   */
  @Override
  public final Object generatedComponent() {
    // Lazy creation with double-checked locking. The volatile field makes the unlocked read see a
    // fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // All injections and lookups share this one manager.
    return componentManager.generatedComponent();
  }

  /**
   * Инициализация обёртки контекста для Hilt-компонента.
   * Создаёт FragmentContextWrapper при первом вызове.
   */
  public final void initContextWrapper() {
    // The wrapper is created on the first call only, and later base contexts are ignored.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
      // The flag is derived once from the base context when the wrapper is made.
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Возвращает обёрнутый контекст.
   *
   * @return Контекст или null, если базового контекста нет и флаг не установлен
   */
  @Override
  public final Context getContext() {
    // Before attach, with the flag false, this returns null and builds nothing.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Возвращает фабрику ViewModel с поддержкой Hilt.
   *
   * @return ViewModelProvider.Factory с поддержкой Hilt
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is supplied as the fallback argument.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Переопределяет получение LayoutInflater для использования Hilt-контекста.
   *
   * @param savedInstanceState Состояние фрагмента
   * @return LayoutInflater с поддержкой Hilt
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // This uses a fresh wrapper per call, separate from componentContext, so inflated views see
    // the fragment-bound context.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
