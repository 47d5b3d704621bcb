package app.tasks

/**
 * TaskRunnerWorker reads queue with !!, so it must be set before the task runs.
 */
abstract class QueuedTask(
        /** The task's name. */
        val name: String,
        val cancelable: Boolean) {

    /** The queue that contains this task. */
    var queue: TaskQueue? = null

    /** The task's next execution time in nanoseconds, -1L until set. */
    var nextExecuteNanos: Long = -1L

    /** Runs this task once. */
    abstract fun runOnce(): Long

    override fun toString(): String = name
}
