/*
 * Screen states for the Stripe integration flow, built on UiState; StripeIntegrationVerified
 * carries the verification outcome.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration;

import app.viewmodel.UiState;

/**
 * State updates of the Stripe integration screen.
 */
public abstract class StripeIntegrationState extends UiState {

  public static final class StripeIntegrationVerified extends StripeIntegrationState {

    public final boolean verified;
    /**
     * An Integer, so it can be null when no status code is given.
     */
    public final Integer statusCode;

    public StripeIntegrationVerified(
        boolean verified,
        Integer statusCode) {
      this.verified = verified;
      this.statusCode = statusCode;
    }
  }
}
