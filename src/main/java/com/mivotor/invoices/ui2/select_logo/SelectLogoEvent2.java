/*
 * Abstract UiState type whose only shown subtype is the field-less DefaultFragmentState.
 */
package com.mivotor.invoices.ui2.select_logo;

import app.viewmodel.UiState;

public abstract class SelectLogoEvent2 extends UiState {

    public static final class DefaultFragmentState extends SelectLogoEvent2{}

}
