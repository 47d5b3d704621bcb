/*
 * The permissions UiState variants: Denied and Granted each wrap one boolean that is set in the
 * constructor and is final thereafter.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions;

import app.viewmodel.UiState;

public abstract class PermissionsState extends UiState {
  public static final class Denied extends PermissionsState {
    public final boolean denied;
    
    public Denied(boolean denied) {
      this.denied = denied;
    }
  }
  
  public static final class Granted extends PermissionsState {
    public final boolean granted;
    
    public Granted(boolean granted) {
      this.granted = granted;
    }
  }
}
