/*
 * Wraps a downstream Subscriber and enforces Reactive Streams rules for it: a single onSubscribe,
 * positive requests, and serialized delivery of items and terminal signals. The inherited
 * AtomicInteger is a work counter, so only the thread that raises it from zero emits. Errors
 * gather in an AtomicThrowable, so a terminal signal that races with onNext is delivered by
 * whichever thread leaves last. Requests made before the upstream Subscription arrives accumulate
 * in requested and are replayed once it is set.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import plugins.RxJavaPlugins;

import reactivestreams.Subscriber;
import reactivestreams.Subscription;

import rx.FlowableSubscriber;

import util.AtomicThrowable;
import util.BackpressureHelper;

import w8.f_2;

public final class CompositeSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    public final Subscriber<? super T> downstream;
    public final AtomicThrowable errors;
    /**
     * Set by either terminal signal; once it is true, cancel does nothing.
     */
    public volatile boolean finished;
    public final AtomicLong requested;
    public final AtomicBoolean subscribedOnce;
    public final AtomicReference<Subscription> upstream;

    public CompositeSubscriber(Subscriber<? super T> actual) {
        this.downstream = actual;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<>();
        this.subscribedOnce = new AtomicBoolean();
    }

    @Override
    public final void cancel() {
        if (this.finished) {
            return;
        }
        f_2.a(this.upstream);
    }

    @Override
    public final void onComplete() {
        this.finished = true;
        Subscriber<? super T> subscriber = this.downstream;
        // Only a caller that raises the counter from 0 emits. If onNext holds it, the counter goes
        // 1 to 2 here, and onNext's decrement then leaves 1 and emits the terminal signal itself.
        if (getAndIncrement() == 0) {
            Throwable terminate = this.errors.terminate();
            if (terminate != null) {
                subscriber.onError(terminate);
            } else {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        this.finished = true;
        Subscriber<? super T> subscriber = this.downstream;
        AtomicThrowable atomicThrowable = this.errors;
        // addThrowable fails once the errors holder has been terminated, that is, after a terminal
        // signal went out, so the late error is sent to RxJavaPlugins.
        if (atomicThrowable.addThrowable(error)) {
            if (getAndIncrement() == 0) {
                subscriber.onError(atomicThrowable.terminate());
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public final void onNext(T item) {
        // The plain read skips the compare-and-set when another signal already holds the counter;
        // an item arriving then is not delivered.
        if (get() == 0 && compareAndSet(0, 1)) {
            Subscriber<? super T> subscriber = this.downstream;
            subscriber.onNext(item);
            // A nonzero result means a terminal signal arrived during downstream.onNext and left
            // delivery to this thread.
            if (decrementAndGet() != 0) {
                Throwable terminate = this.errors.terminate();
                if (terminate != null) {
                    subscriber.onError(terminate);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (this.subscribedOnce.compareAndSet(false, true)) {
            // Downstream is told first, so any request it makes during onSubscribe lands in
            // requested and is replayed below.
            this.downstream.onSubscribe(this);
            AtomicReference<Subscription> atomicReference = this.upstream;
            AtomicLong atomicLong = this.requested;
            // Only when f_2.b accepts the subscription is the pending amount drained from
            // requested and passed upstream in one call.
            if (f_2.b(atomicReference, subscription)) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscription.request(andSet);
                    return;
                }
                return;
            }
            return;
        }
        // On a second onSubscribe, the new subscription and the current one are both cancelled,
        // and downstream receives an IllegalStateException.
        subscription.cancel();
        cancel();
        onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
    }

    @Override
    public final void request(long count) {
        // A zero or negative amount is not forwarded. It cancels upstream and signals
        // IllegalArgumentException instead.
        if (count <= 0) {
            cancel();
            onError(new IllegalArgumentException(androidx.viewpager2.adapter.a_2.a(count, "\u00a73.9 violated: positive request amount required but it was ")));
            return;
        }
        AtomicReference atomicReference = this.upstream;
        AtomicLong atomicLong = this.requested;
        Subscription subscription = (Subscription) atomicReference.get();
        if (subscription != null) {
            subscription.request(count);
        } else if (f_2.c(count)) {
            // Before upstream exists, the amount is added with a cap at Long.MAX_VALUE. Re-reading
            // upstream covers an onSubscribe that ran between the first read and the add, so the
            // amount is not stranded.
            BackpressureHelper.add(atomicLong, count);
            Subscription subscription2 = (Subscription) atomicReference.get();
            if (subscription2 != null) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscription2.request(andSet);
                }
            }
        }
    }
}
