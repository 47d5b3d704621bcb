package activities

import com.mivotor.invoices.ui.MainActivity

/**
 * Entry point of the activity component that injects MainActivity.
 */
interface MainActivityInjector {
    fun injectMainActivity(mainActivity: MainActivity)
}
