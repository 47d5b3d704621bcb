package splash

import com.mivotor.invoices.ui.splash.GlobalSplashViewModel

internal class SplashDelayCoroutine(val viewModel: GlobalSplashViewModel) {

  suspend fun execute() {
    E8.S_2.a(300L)
    // appReady is set only after the preceding suspending call returns.
    viewModel.appReady = true
  }

}
