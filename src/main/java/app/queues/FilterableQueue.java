/*
 * Extends ViewState2 with an accept predicate over single items.
 */
package app.queues;

import rx.ViewState2;

public interface FilterableQueue<T> extends ViewState2<T> {

    boolean accept(T item);
}
