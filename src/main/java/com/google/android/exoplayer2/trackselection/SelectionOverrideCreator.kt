/*
 * Acts both as a Bundleable creator that rebuilds a SelectionOverride from a Bundle through
 * SelectionOverride.a, and as an error function that wraps a Throwable in a failed Result.
 */
package com.google.android.exoplayer2.trackselection

import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import functions.Function5

class SelectionOverrideCreator : Bundleable.Creator<DefaultTrackSelector.SelectionOverride>,Function5<Throwable,Result<*>> {
    override fun fromBundle(bundle: Bundle?): DefaultTrackSelector.SelectionOverride {
        return DefaultTrackSelector.SelectionOverride.a(bundle)
    }

    override fun apply(error: Throwable): Result<Any> {
        return Result.failure(error)
    }
}
