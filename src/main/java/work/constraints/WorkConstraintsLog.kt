/*
 * Holds the log tag for the work constraints tracker, built through the logger's tag-prefix
 * helper.
 */
package work.constraints

import f2.Logger

object WorkConstraintsLog {
    val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
}
