/*
 * Base fragment for passing results between screens. Subclasses declare request-key handlers in
 * resultListeners, which are registered once the view exists. publishResult sends a FragmentResult
 * under its request key and then pops the back stack.
 */
package com.braterel.core.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.compose.dialog.NavControllerProvider
import bundling.FragmentResult

open class SaldoCoreFragment: Fragment() {
    open val resultListeners: Map<String, (Bundle) -> Unit> = emptyMap()

    fun publishResult(data: FragmentResult) {
        val requestKey = data.requestKey
        val bundle = data.toBundle()

        // The result is set before the pop, so it waits in the fragment manager until a listener
        // for this key is started.
        setFragmentResult(requestKey, bundle)

        NavControllerProvider.getNavController(this).popBackStack()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        resultListeners.forEach { (key, value) ->
            setFragmentResultListener(key) { _, result ->
                value(result)
            }
        }
    }
}
