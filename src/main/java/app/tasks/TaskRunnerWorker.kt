/*
 * Worker loop that takes the next task from the runner while holding the runner's lock, runs it
 * outside the lock, and logs its start, duration and outcome when FINE logging is on. It returns
 * once nextTask yields null.
 */
package app.tasks

import java.util.logging.Level

class TaskRunnerWorker(
  val runner: TaskRunner
) : Runnable {
  
  override fun run() {
    while (true) {
      val task = synchronized(runner) {
        runner.nextTask()
      } ?: return

      val queue = task.queue!!
      val loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE)
      var startNanos = -1L
      if (loggingEnabled) {
        startNanos = queue.runner.backend.nanoTime()
        TaskLogger.log(task, queue, "starting")
      }

      var completedNormally = false
      try {
        try {
          // A throw ends this loop on this thread. The catch resubmits this same worker, so the
          // backend can keep draining tasks.
          TaskRunner.runTask(runner, task)
        } catch (e: Throwable) {
          // Hand the worker back to the backend before rethrowing
          runner.backend.execute(this)
          throw e
        }
        completedNormally = true
      } finally {
        if (loggingEnabled) {
          // completedNormally stays false when the task throws, so finally logs "failed a run".
          // startNanos is read only when logging was on.
          if (completedNormally) {
            TaskLogger.log(task, queue,
              "finished run in ${TaskLogger.formatDuration(queue.runner.backend.nanoTime() - startNanos)}")
          } else {
            TaskLogger.log(task, queue,
              "failed a run in ${TaskLogger.formatDuration(queue.runner.backend.nanoTime() - startNanos)}")
          }
        }
      }
    }
  }
}
