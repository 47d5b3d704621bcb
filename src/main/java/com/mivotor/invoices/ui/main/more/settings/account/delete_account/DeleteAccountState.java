/*
 * The delete-account UiState, whose one variant, Completed, carries a confirmed flag that is fixed
 * at construction.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account;

import app.viewmodel.UiState;

public abstract class DeleteAccountState extends UiState {
  public static final class Completed extends DeleteAccountState {
    public final boolean confirmed;
    
    public Completed(boolean confirmed) {
      this.confirmed = confirmed;
    }
  }
}
