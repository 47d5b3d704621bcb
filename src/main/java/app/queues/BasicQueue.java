/*
 * Minimal queue contract: offer an item, poll one (which may throw), check for emptiness, and
 * clear.
 */
package app.queues;

public interface BasicQueue<T> {

    boolean offer(T item);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
