/*
 * States for the onboarding business details screen on top of UiState: one reports whether saved
 * details were valid, the other whether the step is skipped.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details;

import app.viewmodel.UiState;

/**
 * State updates of the onboarding business details screen.
 */
public abstract class BusinessDetailsState extends UiState {

  public static final class BusinessDetailsSaved extends BusinessDetailsState {

    public final boolean isValid;

    public BusinessDetailsSaved(boolean isValid) {
      this.isValid = isValid;
    }
  }

  public static final class BusinessDetailsSkipped extends BusinessDetailsState {

    public final boolean skip;

    public BusinessDetailsSkipped(boolean skip) {
      this.skip = skip;
    }
  }
}
