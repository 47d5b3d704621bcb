/*
 * Lambda-style subscriber: items go to the supplied Consumer, while the error, completion and
 * subscribe callbacks are fixed defaults from l8.a_2 and j_2. The inherited AtomicReference holds
 * the upstream Subscription. When it holds the f_2.CANCELLED marker, the observer counts as
 * disposed or terminated and further signals are ignored. Exceptions from callbacks are caught and
 * fatal ones rethrown; the rest go through onError or to RxJavaPlugins.
 */
package app.rx.operators;

import disposables.Disposable;

import exceptions.CompositeException;
import exceptions.Exceptions;

import functions.Action;
import functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import p8.j_2;

import plugins.RxJavaPlugins;

import reactivestreams.Subscription;

import rx.FlowableSubscriber;

import w8.f_2;

public final class ConsumerObserver<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {

    public final Action onComplete;
    public final Consumer<? super Throwable> onError;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Subscription> onSubscribe;

    public ConsumerObserver(Consumer consumer) {
        l8.a_2.f_2 errorConsumer = l8.a_2.d;
        l8.a_2.b_2 emptyAction = l8.a_2.b;
        j_2 subscribeConsumer = j_2.INSTANCE;
        this.onNext = consumer;
        this.onError = errorConsumer;
        this.onComplete = emptyAction;
        this.onSubscribe = subscribeConsumer;
    }

    @Override
    public final void cancel() {
        f_2.a(this);
    }

    @Override
    public final void dispose() {
        f_2.a(this);
    }

    public final boolean isDisposed() {
        return get() == f_2.CANCELLED;
    }

    @Override
    public final void onComplete() {
        if (get() != f_2.CANCELLED) {
            // The marker is set before the callback runs, so a reentrant or later terminal signal
            // finds it and is ignored.
            lazySet(f_2.CANCELLED);
            try {
                this.onComplete.run();
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        Throwable reported;
        if (get() != f_2.CANCELLED) {
            lazySet(f_2.CANCELLED);
            try {
                this.onError.accept(error);
                return;
            } catch (Throwable callbackError) {
                Exceptions.throwIfFatal(callbackError);
                reported = new CompositeException(error, callbackError);
            }
        } else {
            reported = error;
        }
        RxJavaPlugins.onError(reported);
    }

    @Override
    public final void onNext(T item) {
        if (isDisposed()) {
            return;
        }
        try {
            // A throwing item consumer cancels upstream and turns the failure into onError, so no
            // further items are delivered.
            this.onNext.accept(item);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            get().cancel();
            onError(error);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (f_2.b(this, subscription)) {
            try {
                // The subscribe callback receives this observer rather than the raw upstream, so
                // it requests and cancels through it. If it throws, the subscription is cancelled
                // and the error is signalled.
                this.onSubscribe.accept(this);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                subscription.cancel();
                onError(error);
            }
        }
    }

    @Override
    public final void request(long count) {
        get().request(count);
    }
}
