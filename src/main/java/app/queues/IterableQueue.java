/*
 * Subtype of BasicQueue that adds no methods of its own.
 */
package app.queues;

public interface IterableQueue<T> extends BasicQueue<T> {
}
