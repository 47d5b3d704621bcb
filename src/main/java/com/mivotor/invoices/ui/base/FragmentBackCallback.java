/*
 * Back-press callback that forwards each press to the fragment's current back action, fetched
 * fresh every time, with its enabled state set by the constructor.
 */
package com.mivotor.invoices.ui.base;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

public final class FragmentBackCallback extends OnBackPressedCallback {
    public final BaseFragment fragment;

    public FragmentBackCallback(BaseFragment fragment, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        Function0<Object> action = fragment.getOnBackPressedAction();
        // A null action makes the press do nothing, though the callback still takes the press
        // while it is enabled.
        if (action != null) {
            action.invoke();
        }
    }
}
