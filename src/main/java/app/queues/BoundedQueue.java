/*
 * Combines the sized queue contract with DisposeOnCancel and adds no members.
 */
package app.queues;

import disposables.DisposeOnCancel;

public interface BoundedQueue<T> extends SizedQueue<T>, DisposeOnCancel {
}
