/*
 * Loading, Ready and Failed states for the logo type picker, each a data-free subclass reached
 * through its shared INSTANCE.
 */
package com.mivotor.invoices.ui.logo_type;

public abstract class LogoTypeState {
    
    public static final class Loading extends LogoTypeState {
        public static final LogoTypeState.Loading INSTANCE = new LogoTypeState.Loading();
    }
    
    public static final class Ready extends LogoTypeState {
        public static final LogoTypeState.Ready INSTANCE = new LogoTypeState.Ready();
    }
    
    public static final class Failed extends LogoTypeState {
        public static final LogoTypeState.Failed INSTANCE = new LogoTypeState.Failed();
    }
}
