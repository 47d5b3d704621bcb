/*
 * User choices offered by the important-update screen: confirm, dismiss or postpone. Each subclass
 * has no fields and exposes a shared INSTANCE, so callers can pass and match these without
 * allocating new objects.
 */
package com.mivotor.invoices.ui2.important_update;

public abstract class ImportantUpdateAction {

    public static final class Confirm extends com.mivotor.invoices.ui2.important_update.ImportantUpdateAction {
        public static final com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Confirm INSTANCE = new com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Confirm();
    }

    public static final class Dismiss extends com.mivotor.invoices.ui2.important_update.ImportantUpdateAction {
        public static final com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Dismiss INSTANCE = new com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Dismiss();
    }

    /**
     * Postpones the update prompt, unlike Dismiss, which has its own type so handlers can tell the
     * two apart.
     */
    public static final class Later extends com.mivotor.invoices.ui2.important_update.ImportantUpdateAction {
        public static final com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Later INSTANCE = new com.mivotor.invoices.ui2.important_update.ImportantUpdateAction.Later();
    }
}
