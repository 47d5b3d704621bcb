/*
 * Three loading outcomes for the logo preview, each a subclass with one shared INSTANCE and no
 * data, so callers tell them apart with instanceof or by comparing to INSTANCE.
 */
package com.mivotor.invoices.ui.logo_preview;

public abstract class LogoPreviewState {
    
    public static final class Loading extends LogoPreviewState {
        public static final LogoPreviewState.Loading INSTANCE = new LogoPreviewState.Loading();
    }
    
    public static final class Ready extends LogoPreviewState {
        public static final LogoPreviewState.Ready INSTANCE = new LogoPreviewState.Ready();
    }
    
    public static final class Failed extends LogoPreviewState {
        public static final LogoPreviewState.Failed INSTANCE = new LogoPreviewState.Failed();
    }
}
