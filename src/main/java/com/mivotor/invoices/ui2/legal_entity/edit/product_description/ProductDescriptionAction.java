/*
 * Actions sent by a product-description edit screen. A text change carries the typed string.
 * Submit and cancel have no fields and share one instance each, while dismiss has no shared
 * instance and is built with new.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description;

public abstract class ProductDescriptionAction {

    public static final class TextChangedAction extends ProductDescriptionAction {

        /**
         * Holds the text exactly as passed in; the constructor does not check it for null.
         */
        public final String text;

        public TextChangedAction(String text) {
            this.text = text;
        }

    }

    public static final class DismissAction extends ProductDescriptionAction {

    }

    public static final class SubmitAction extends ProductDescriptionAction {

        public static final SubmitAction INSTANCE = new SubmitAction();

    }

    public static final class CancelAction extends ProductDescriptionAction {

        public static final CancelAction INSTANCE = new CancelAction();

    }

}
