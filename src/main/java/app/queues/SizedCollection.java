/*
 * Joins SizedQueue and Cancellable into one type without adding members.
 */
package app.queues;

import streams.Cancellable;

public interface SizedCollection<T> extends SizedQueue<T>, Cancellable {
}
