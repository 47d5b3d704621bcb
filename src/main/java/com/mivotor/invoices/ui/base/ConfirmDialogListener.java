/*
 * Wraps a Kotlin no-argument function as a SystemAlertDialog.ButtonAction, and each click on the
 * button invokes that function.
 */
package com.mivotor.invoices.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogListener implements SystemAlertDialog.ButtonAction {
    public final Function0<Unit> action;

    public ConfirmDialogListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onClick() {
        action.invoke();
    }
}
