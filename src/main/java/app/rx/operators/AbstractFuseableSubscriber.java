/*
 * Forwarding base like AbstractFuseableObserver, but for a m8.a_2 downstream. It adds fail for
 * errors thrown by the operator's own code. The upstream subscription is stored on subscribe, and
 * adopted as the queue when it implements m8.d_2. Cancel, request, clear and isEmpty are forwarded
 * to it.
 */
package app.rx.operators;

import exceptions.Exceptions;

import plugins.RxJavaPlugins;

import reactivestreams.Subscription;

import w8.f_2;

public abstract class AbstractFuseableSubscriber<T, R> implements m8.a_2<T>, m8.d_2<R> {

    public final m8.a_2<? super R> downstream;
    public m8.d_2<T> queue;
    public boolean done;
    public Subscription subscription;

    public AbstractFuseableSubscriber(m8.a_2<? super R> actual) {
        this.downstream = actual;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    /**
     * Fatal errors are rethrown at once. Otherwise upstream is cancelled before the error is
     * signalled, so no more items arrive after the failure.
     */
    public final void fail(Throwable error) {
        Exceptions.throwIfFatal(error);
        this.subscription.cancel();
        onError(error);
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        // Termination happens once; a second onComplete is ignored.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        if (this.done) {
            // A late error cannot be delivered downstream, so it is routed to RxJavaPlugins.
            RxJavaPlugins.onError(error);
            return;
        }
        this.done = true;
        this.downstream.onError(error);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Only when the f_2.g check accepts the new subscription is it stored and this object
        // handed downstream.
        if (f_2.g(this.subscription, subscription)) {
            this.subscription = subscription;
            if (subscription instanceof m8.d_2) {
                this.queue = (m8.d_2) subscription;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void request(long count) {
        this.subscription.request(count);
    }
}
