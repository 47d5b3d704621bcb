/*
 * Tracks whether work specs meet their constraints by listening to one controller per constraint
 * kind, covering battery, storage and network state. replaceWorkSpecs gives the specs to every
 * controller and registers this tracker as their listener. After that, controller reports arrive
 * in onConstraintsMet or onConstraintsUnmet. Met reports are filtered through isWorkEligible and
 * then forwarded to the callback. Every public method takes the same lock, so callback delivery,
 * eligibility checks, replacement and reset never overlap.
 */
package work.constraints

import f2.Logger
import l2.BatteryChargingController
import l2.BatteryNotLowController
import l2.ConstraintController
import l2.NetworkConnectedController
import l2.NetworkNotRoamingController
import l2.NetworkStateController
import l2.NetworkUnmeteredController
import l2.StorageNotLowController
import m2.Trackers
import o2.WorkSpec
import work.constraints.WorkConstraintsLog.TAG

class WorkConstraintsTracker(
    trackers: Trackers,
    val callback: ShowSavedAction?
) : ConstraintController.Listener {

    /**
     * The last four controllers all read from the single network-state tracker.
     */
    val controllers = arrayOf(
        BatteryChargingController(trackers.batteryCharging),
        BatteryNotLowController(trackers.batteryNotLow),
        StorageNotLowController(trackers.storageNotLow),
        NetworkConnectedController(trackers.networkState),
        NetworkUnmeteredController(trackers.networkState),
        NetworkNotRoamingController(trackers.networkState),
        NetworkStateController(trackers.networkState)
    )

    val lock = Any()

    override fun onConstraintsMet(eligibleWorkSpecs: List<WorkSpec>) {
        synchronized(lock) {
            // A spec reported as eligible is still dropped if any controller constrains it. For
            // example, a spec reported by the battery controller is held back while the network
            // controller's current value constrains that same spec.
            val admissibleWorkSpecs = mutableListOf<WorkSpec>()
            for (workSpec in eligibleWorkSpecs) {
                if (isWorkEligible(workSpec.id)) {
                    admissibleWorkSpecs += workSpec
                }
            }

            admissibleWorkSpecs.forEach {
                Logger.get().debug(TAG, "Constraints met for $it")
            }

            // The callback receives only the filtered list, which can be empty.
            callback?.onAllConstraintsMet(admissibleWorkSpecs)
        }
    }

    override fun onConstraintsUnmet(unmetWorkSpecs: List<WorkSpec>) {
        synchronized(lock) {
            // Unmet specs are forwarded without any filtering.
            callback?.onAllConstraintsUnmet(unmetWorkSpecs)
        }
    }

    /**
     * @return True if no controller currently constrains the work.
     */
    fun isWorkEligible(workSpecId: String): Boolean {
        synchronized(lock) {
            var matchingController: ConstraintController<*>? = null
            for (controller in controllers) {
                val state = controller.currentValue
                // A controller blocks the spec only when it has a current value, that value counts
                // as constrained, and the controller has the spec. The first such controller ends
                // the search and is named in the debug log.
                if (state != null && controller.isConstrained(state) && controller
                        .hasConstraint(workSpecId)
                ) {
                    matchingController = controller
                    break
                }
            }
            if (matchingController != null) {
                Logger.get().debug(
                    TAG,
                    "Work $workSpecId constrained by " + matchingController::class.java.simpleName
                )
            }
            // Returns true when no controller matched, including when no controller has a value
            // yet.
            return matchingController == null
        }
    }

    /**
     * Replaces the tracked work specs.
     */
    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Detach from every controller.
            for (controller in controllers) {
                if (controller.listener !== null) {
                    controller.listener = null
                    // Each attached controller has its listener cleared and is told of the null
                    // listener before any spec list changes.
                    controller.updateListener(null, controller.currentValue)
                }
            }

            // Find new matches.
            for (controller in controllers) {
                // Every controller receives the full list before any listener is attached again.
                controller.replaceWorkSpecs(workSpecs)
            }

            // Add this.
            for (controller in controllers) {
                if (controller.listener !== this) {
                    controller.listener = this
                    // Listeners are attached only after all controllers hold the new specs, and
                    // each updateListener call receives the controller's current value.
                    controller.updateListener(this, controller.currentValue)
                }
            }
        }
    }

    /**
     * Clears the matching specs and stops tracking where any were matched.
     */
    fun reset() {
        synchronized(lock) {
            for (controller in controllers) {
                // Controllers with no matching specs are skipped. Only controllers that had
                // matches are cleared and removed from their tracker, and their listener field is
                // left unchanged.
                if (!controller.matchingWorkSpecs.isNullOrEmpty()) {
                    controller.matchingWorkSpecs.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }
}
