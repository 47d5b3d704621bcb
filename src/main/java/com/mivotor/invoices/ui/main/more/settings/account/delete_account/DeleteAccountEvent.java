/*
 * Defines the delete-account flow's events as subclasses that carry no data. Each one exposes a
 * single shared INSTANCE, so a consumer can branch with instanceof or by comparing against that
 * instance.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account;

public abstract class DeleteAccountEvent {
  public static final class Back extends DeleteAccountEvent {
    public static final Back INSTANCE;
    
    static {
      // Back, Dismiss and Retry assign INSTANCE in a static block, while Cancel and Confirm use
      // field initializers. Either way, one instance is created when the class initializes.
      Back back = new Back();
      INSTANCE = back;
    }
  }
  
  public static final class Cancel extends DeleteAccountEvent {
    public static final Cancel INSTANCE = new Cancel();
  }
  
  public static final class Confirm extends DeleteAccountEvent {
    public static final Confirm INSTANCE = new Confirm();
  }
  
  public static final class Dismiss extends DeleteAccountEvent {
    public static final Dismiss INSTANCE;
    
    static {
      Dismiss dismiss = new Dismiss();
      INSTANCE = dismiss;
    }
  }
  
  public static final class Retry extends DeleteAccountEvent {
    public static final Retry INSTANCE;
    
    static {
      Retry retry = new Retry();
      INSTANCE = retry;
    }
  }
}
