/*
 * Packs the logo preview screen's outcome into a Bundle under a fixed request key, storing the
 * chosen action as a Parcelable that may be null.
 */
package com.mivotor.invoices.ui2.preview_logo

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import bundling.FragmentResult

class LogoPreviewResult(
    private val action: Action?,
) : FragmentResult {
    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable("LogoPreviewResult.ACTION", action)
    }

    override val requestKey: String get() = "LogoPreviewResult.REQUEST_KEY"

    abstract class Action : Parcelable {
        @Parcelize
        class Saved(
            val logoPath: String?
        ) : Action()
    }
}
