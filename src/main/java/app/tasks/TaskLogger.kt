/*
 * Writes task log lines at FINE level and renders nanosecond durations, rounded and right-aligned
 * to six characters.
 */
package app.tasks

object TaskLogger {

    @JvmStatic
    fun log(task: QueuedTask, queue: TaskQueue, message: String) {
        TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
    }

    @JvmStatic
    fun formatDuration(ns: Long): String {
        val s = when {
            ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
            ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
            ns <= 0 -> "${(ns - 500) / 1_000} \u00B5s"
            // The cutoff at 999_500 stops rounding from giving 1000 µs. For example, 999_499 gives
            // 999 µs, while 999_500 falls through and gives (999_500 + 500_000) / 1_000_000 = 1
            // ms.
            ns < 999_500 -> "${(ns + 500) / 1_000} \u00B5s"
            ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
            else -> "${(ns + 500_000_000) / 1_000_000_000} s "
        }
        return String.format("%6s", s)
    }
}
