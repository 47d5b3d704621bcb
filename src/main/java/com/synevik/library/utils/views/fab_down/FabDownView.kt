/*
 * A floating scroll-down button that inflates its layout into itself, starts hidden, and slides
 * into place from below when show() is called. A badge next to the button shows the count set
 * through setNumber and is hidden for zero or less. animationState stops show() from running again
 * while the slide is in progress, and the end callback resets it so a later show() can run.
 */
package com.synevik.library.utils.views.fab_down

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import animation.AnimatorEndCallback
import layoutbinding.FabDownBinding

class FabDownView : LinearLayout {
    private val binding: FabDownBinding

    private var callback: (() -> Unit)? = null

    private var batchCount = 0

    /**
     * 0 - not animate
     * 1 - up
     */
    private var animationState = 0

    constructor(context: Context?) : super(context) {
        binding = FabDownBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = GONE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = FabDownBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = GONE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = FabDownBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = GONE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        binding = FabDownBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = GONE
    }

    /**
     * Runs when the slide-in finishes and returns the state to not animating; the success flag is
     * ignored.
     */
    private inner class AnimationEndAction : (Boolean) -> Unit {
        override fun invoke(isSuccessful: Boolean) {
            animationState = DEFAULT_VALUE
        }
    }

    /**
     * Start offset of the slide: a view already pushed down, say to 40px, starts from there;
     * otherwise it starts one full height below, e.g. 120px for a 120px-tall view.
     */
    private val targetTransactionY: Float
        get() = if(this.translationY > 0.0f) this.translationY else this.height.toFloat()

    fun setIconColor(color: Int) {
        (binding.fabButton as AppCompatImageButton).setColorFilter(color)
    }

    fun setNumber(number: Int) {
        batchCount = number

        (binding.fabBatch as AppCompatTextView).visibility = if (batchCount > 0) VISIBLE else GONE

        (binding.fabBatch as AppCompatTextView).text = number.toString()
    }

    fun show() {
        // Returns early both when already visible and while a slide is running, so repeated calls
        // do not stack animators.
        if (visibility == VISIBLE || animationState == 1) {
            return
        }
        visibility = VISIBLE

        animationState = 1

        val actionOnAnimationEnd = AnimationEndAction()

        ObjectAnimator.ofFloat(this, "translationY", targetTransactionY, 0f).apply {
            duration = 175

            addListener(AnimatorEndCallback(actionOnAnimationEnd))
        }.start()
    }

    /**
     * Routes clicks to the inner button rather than the whole layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        (binding.fabButton as AppCompatImageButton).setOnClickListener(l)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
