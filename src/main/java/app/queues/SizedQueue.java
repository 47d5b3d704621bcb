/*
 * Extends the basic queue contract with a size query that returns an int.
 */
package app.queues;

public interface SizedQueue<T> extends BasicQueue<T> {

    int size();
}
