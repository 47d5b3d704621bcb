/*
 * Two logo choices, Custom and Standard, as UiState subclasses that each expose one shared
 * INSTANCE and carry no data.
 */
package com.mivotor.invoices.ui.logo_type;

import app.viewmodel.UiState;

public abstract class LogoTypeOption extends UiState {
    
    public static final class Custom extends LogoTypeOption {
        public static final LogoTypeOption.Custom INSTANCE = new LogoTypeOption.Custom();
    }
    
    public static final class Standard extends LogoTypeOption {
        public static final LogoTypeOption.Standard INSTANCE = new LogoTypeOption.Standard();
    }
}
