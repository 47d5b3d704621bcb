package onboarding

import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment

/**
 * Resume work of the onboarding setup screen, posted 300 ms after onResume: the progress ring is
 * drawn in again. Nothing happens once the view is gone.
 */
class DelayedResumeRunnable(private val fragment: OnboardingStepMainFragment) : Runnable {
    override fun run() {
        fragment.binding?.chart?.animateY(600)
    }
}
