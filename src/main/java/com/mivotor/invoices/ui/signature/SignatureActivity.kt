/*
 * Full-screen signature pad that returns the stored signature to its caller. Each button sends an
 * event into the view model's channel, and handleEvent, which observes that channel, does the
 * work. SignatureEmpty finishes and SignatureIdle clears the pad. SignatureCaptured, posted by
 * SaveResultHandler after secondButton saves the bitmap, sets RESULT_OK with a signature extra and
 * finishes.
 */
package com.mivotor.invoices.ui.signature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import app.databinding.FingerLineActionBinding
import app.ext.observeLiveData
import app.ext.setOnSafeClick
import base.BaseActivity as HandlerActivity
import com.mivotor.invoices.ui.signature.SignatureState as Event
import signature.SignatureActivityInjector
import javax.inject.Inject
import app.account.AccountStatusMapper as NightModeProvider

@Suppress("DEPRECATION")
@Deprecated("ui2")
class SignatureActivity : HandlerActivity() {

    val viewModel by viewModels<SignatureViewModel>()

    lateinit var binding: FingerLineActionBinding

    @Inject
    lateinit var getNightMode: NightModeProvider

    override fun inject() = (generatedComponent() as SignatureActivityInjector).injectSignatureActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing first creates the lazy channel here, before any click can send into it.
        observeLiveData(viewModel.eventChannel.value, ::handleEvent)

        // Android requires requestWindowFeature before setContentView, so this call stays ahead of
        // the inflate below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        delegate.localNightMode = getNightMode.mapStatus()
        setContentView(FingerLineActionBinding.inflate(layoutInflater).also {
            binding = it
        }.root)
        binding.apply {
            // firstButton is usable only while the pad has strokes, and the callback re-checks
            // this whenever the pad reports a drawing.
            fingerLine.setDrawnCallback { firstButton.isEnabled = !fingerLine.isEmpty() }
            iconView.setOnSafeClick {
                viewModel.eventChannel.value.send(Event.SignatureEmpty.INSTANCE)
            }
            firstButton.setOnSafeClick {
                viewModel.eventChannel.value.send(Event.SignatureIdle.INSTANCE)
            }
            secondButton.setOnSafeClick {
                // The save callback reports the stored signature back through the event channel
                viewModel.saveSignature(fingerLine.getBitmap(), SaveResultHandler(viewModel))
            }
        }
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.SignatureEmpty -> finish()
            is Event.SignatureCaptured -> {
                val intent = Intent().apply {
                    // value is nullable, so the caller can receive RESULT_OK with no signature id.
                    putExtra("signature", event.value)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is Event.SignatureIdle -> binding.fingerLine.clear()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // These flags are reapplied on every focus gain, so the status and navigation bars
            // hide again after a dialog or swipe reveals them. IMMERSIVE_STICKY lets a swipe show
            // the bars only briefly.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
