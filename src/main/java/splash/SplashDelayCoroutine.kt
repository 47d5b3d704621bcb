package splash

import com.mivotor.invoices.ui.splash.GlobalSplashViewModel

class SplashDelayCoroutine(val viewModel: GlobalSplashViewModel) {

  suspend fun execute() {
    kotlinx.coroutines.delay(300L)
    // isAppReady is set only after the preceding suspending call returns.
    viewModel.isAppReady = true
  }

}
