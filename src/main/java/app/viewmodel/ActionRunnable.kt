/*
 * Runs a one-argument lambda as an Rx Action, always passing null.
 */
package app.viewmodel

import io.reactivex.functions.Action

class ActionRunnable<T>(private val action: (T?) -> Unit) : Action {
    override fun run() {
        action(null)
    }
}
