/*
 * Groups three final event types under the abstract ThemeEvent, which extends UiState. Each type
 * stores one boolean that is fixed when it is built and has no other behavior.
 */
package com.mivotor.invoices.ui.main.more.settings.theme;

import app.viewmodel.UiState;

public abstract class ThemeEvent extends UiState {

  public static final class Apply extends ThemeEvent {
    public final boolean enabled;
    public Apply(boolean enabled) { this.enabled = enabled; }
  }

  public static final class Preview extends ThemeEvent {
    public final boolean enabled;
    public Preview(boolean enabled) { this.enabled = enabled; }
  }

  public static final class Dismiss extends ThemeEvent {
    public final boolean enabled;
    public Dismiss(boolean enabled) { this.enabled = enabled; }
  }
}
