/*
 * Full-screen pad where the user draws a signature. Its three buttons push events into the view
 * model's single-shot channel, and this activity's observer acts on them. Close finishes the
 * screen, clear wipes the drawing and save returns the signature value as the activity result.
 */
package com.mivotor.invoices.ui2.select_signature.draw

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import app.account.AccountStatusMapper
import app.databinding.FingerLineRowBinding
import app.ext.observeLiveData
import app.ext.setOnSafeClick
import base.BaseActivity
import app.signature.DrawnCallbackHandler
import app.signature.SaveClickHandler
import javax.inject.Inject
import drawsignature.DrawSignatureActivityInjector

class DrawSignatureActivity : BaseActivity() {

    companion object {
        // Immersive full-screen system UI flags
        @SuppressLint("InlinedApi")
        private const val stable = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * The flags are reapplied whenever the window regains focus, so immersive mode comes back
     * after something else has held focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = stable
        }
    }

    /**
     * The view model is created only on first access, so it is not built before onCreate uses it.
     */
    private val viewModelLazy = ViewModelLazy(
        DrawSignatureViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Filled in through inject() and first read in onCreate to choose the night mode.
     */
    @Inject
    lateinit var getNightMode: AccountStatusMapper

    private lateinit var binding: FingerLineRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before binding is assigned. LiveData delivers only to started
        // observers, so no event reaches it before onCreate has finished.
        observeLiveData(viewModelLazy.value.eventChannel) {
            when (it) {
                is Event.Cleared -> binding.fingerLine.clear()
                is Event.Saved -> {
                    // The value may be null, because Saved carries the nullable URL from the save
                    // callback.
                    val intent = Intent().apply { putExtra("signature", it.value) }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Event.Started -> finish()
            }
        }
        // The window feature must be requested before setContentView, so this precedes inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The night mode is set before inflating, so the layout picks up the mapped theme.
        delegate.localNightMode = getNightMode.mapStatus()
        binding = FingerLineRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.fingerLine.setDrawnCallback(DrawnCallbackHandler(binding, 0))
        // Close and clear only post events, and the observer above performs the actual work.
        binding.btnClose.setOnSafeClick { viewModel.eventChannel.setValue(Event.Started) }
        binding.btnClear.setOnSafeClick { viewModel.eventChannel.setValue(Event.Cleared) }
        binding.btnSave.setOnSafeClick(SaveClickHandler(binding, this))

    }

    /**
     * Reads the same lazy instance as the observer, so both sides use one channel.
     */
    val viewModel: DrawSignatureViewModel get() = viewModelLazy.value

    override fun inject() = (generatedComponent() as DrawSignatureActivityInjector).injectDrawSignatureActivity(this)
}

/** The pad's buttons: close (the icon), clear (first) and save (second). */
private val FingerLineRowBinding.btnClose get() = iconView
private val FingerLineRowBinding.btnClear get() = firstButton
private val FingerLineRowBinding.btnSave get() = secondButton
