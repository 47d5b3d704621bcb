/*
 * Events for the main onboarding step; Empty is a shared, data-free instance.
 */
package com.mivotor.invoices.ui2.onboarding.step_main;

public abstract class OnboardingStepMainEvent {

    public static final class Empty extends OnboardingStepMainEvent {

        public static final Empty instance = new Empty();

    }

}
