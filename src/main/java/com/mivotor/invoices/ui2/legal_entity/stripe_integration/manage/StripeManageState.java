/*
 * Screen states for managing the Stripe integration. Idle, Loading and Success carry no data and
 * are exposed as shared instance fields; Failure wraps the error and Updated the new enabled
 * value.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage;

public abstract class StripeManageState {

  public static final class Idle extends StripeManageState {

    public static final Idle instance = new Idle();
  }

  public static final class Loading extends StripeManageState {

    public static final Loading instance = new Loading();
  }

  public static final class Failure extends StripeManageState {

    public final Throwable error;

    public Failure(Throwable error) {
      this.error = error;
    }
  }

  public static final class Success extends StripeManageState {

    public static final Success instance = new Success();
  }

  public static final class Updated extends StripeManageState {

    public final boolean enabled;

    public Updated(boolean enabled) {
      this.enabled = enabled;
    }
  }
}
