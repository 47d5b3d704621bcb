/*
 * Base for operators that sit between an upstream source and a downstream Subscriber while
 * exposing themselves as a m8.d_2 queue view. On subscribe it keeps the upstream subscription and
 * adopts it as the queue when it is itself a m8.d_2. It then passes itself downstream, so later
 * cancel, request, clear and isEmpty calls are forwarded upstream.
 */
package app.rx.operators;

import plugins.RxJavaPlugins;

import reactivestreams.Subscriber;
import reactivestreams.Subscription;

import rx.FlowableSubscriber;

import w8.f_2;

public abstract class AbstractFuseableObserver<T, R> implements FlowableSubscriber<T>, m8.d_2<R> {

    public final Subscriber<? super R> downstream;
    public m8.d_2<T> queue;
    public boolean done;
    public Subscription subscription;

    public AbstractFuseableObserver(Subscriber<? super R> actual) {
        this.downstream = actual;
    }

    @Override
    public final void cancel() {
        this.subscription.cancel();
    }

    @Override
    public final void clear() {
        // Valid only after onSubscribe has adopted a m8.d_2 upstream; until then queue is null.
        this.queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Values are never pushed in through this view, so offer always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        // The done flag lets only the first terminal signal through; a repeated onComplete is
        // dropped.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        if (this.done) {
            // An error arriving after termination cannot reach downstream, so it goes to the
            // global RxJavaPlugins handler.
            RxJavaPlugins.onError(error);
            return;
        }
        this.done = true;
        this.downstream.onError(error);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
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
