/*
 * Buffers payment events in a bounded queue and hands them to a caller-supplied consumer in
 * batches, where each dispatchPending call delivers a snapshot of what was queued when it ran.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import callbacks.Consumer;

public final class EventQueue {
    public final Object lock = new Object();
    /**
     * Holds at most 512 events in FIFO order, and drainTo keeps that order when copying them out.
     */
    public final ArrayBlockingQueue<PaymentsEvent> pending = new ArrayBlockingQueue<>(512);
    public Function1<? super PaymentsEvent, Unit> listener;

    public final void dispatchPending(final Consumer consumer) {
        ArrayBlockingQueue<PaymentsEvent> pending = this.pending;
        Object object = this.lock;
        ArrayList arrayList;
        // Drain under the lock, deliver outside it.
        synchronized (object) {
            arrayList = new ArrayList();
            // Events added after this drain stay queued for the next dispatchPending call.
            pending.drainTo(arrayList);
        }
        Iterator iterator = arrayList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            final Object next = iterator.next();
            final PaymentsEvent invoiceEvent = (PaymentsEvent) next;
            consumer.invoke(invoiceEvent);
        }
    }
}
