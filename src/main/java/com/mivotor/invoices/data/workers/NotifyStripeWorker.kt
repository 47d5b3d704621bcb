/*
 * Shows the Stripe reminder, then schedules the next one.
 */
package com.mivotor.invoices.data.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import reminders.NotifyStripeReminder
import reminders.ScheduleNotifyStripeReminder

/**
 * The extra constructor arguments mean WorkManager needs a custom WorkerFactory to build this
 * worker.
 */
class NotifyStripeWorker(ctx: Context, workerParams: WorkerParameters, val notifyStripeReminder: NotifyStripeReminder, val scheduleNotifyStripeReminder: ScheduleNotifyStripeReminder) : Worker(ctx, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        // Shows the Stripe integration reminder notification unless it does not apply
        notifyStripeReminder()
        scheduleNotifyStripeReminder.schedule(3)
        // Success is returned even when the reminder was skipped, so this work never asks for a
        // retry.
        return ListenableWorker.Result.Success()
    }
}
