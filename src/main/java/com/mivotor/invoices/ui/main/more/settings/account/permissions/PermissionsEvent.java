/*
 * The two permissions events, Refresh and Request, carry no data and each expose one shared
 * INSTANCE.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions;

public abstract class PermissionsEvent {
  public static final class Refresh extends PermissionsEvent {
    public static final Refresh INSTANCE = new Refresh();
  }
  
  public static final class Request extends PermissionsEvent {
    public static final Request INSTANCE = new Request();
  }
}
