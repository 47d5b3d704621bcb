package com.mivotor.invoices.ui2.onboarding.select_step;

/**
 * State updates of the onboarding step selection screen.
 */
public abstract class SelectStepState {

  public static final class StepSelected extends SelectStepState {

    /**
     * Position of the chosen onboarding step; no range is enforced here.
     */
    public final int stepIndex;

    public StepSelected(int stepIndex) {
      this.stepIndex = stepIndex;
    }
  }
}
