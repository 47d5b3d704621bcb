/*
 * Shows a loading card that inflates its layout binding into itself while it is built. setTheme
 * then recolors the card background, the text and the progress indicator, taking colors from the
 * theme's systemAlerts and chatArea sections.
 */
package com.synevik.library.utils.views.waiting_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.synevik.library.core.options.design.HCTheme
import databinding.WaitingViewBinding
import extensions.resolveColor

internal class HCWaitingView : LinearLayout {

    /**
     * Inflated with attachToRoot true during property initialization, so the children exist as
     * soon as any constructor returns.
     */
    private val binding = WaitingViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    constructor (context: Context?) : super(context)
    constructor (context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor (context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Each color goes through resolveColor before it is applied, and the method can be called
     * again to retheme the card.
     */
    fun setTheme(theme: HCTheme) {
        val alertsTheme = theme.systemAlerts
        val chatTheme = theme.chatArea

        binding.card.setCardBackgroundColor(resolveColor(alertsTheme.welcomeScreenBackgroundColor))
        binding.text.setTextColor(resolveColor(alertsTheme.welcomeScreenTextColor))
        binding.indicator.setIndicatorColor(resolveColor(chatTheme.progressViewsColor))
    }

    companion object
}
