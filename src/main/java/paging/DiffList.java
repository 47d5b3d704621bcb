/*
 * Read access to a list's items by index and to its size, prefix, suffix and placeholder counts.
 */
package paging;

public interface DiffList<T> {

    T getItem(int i);

    int getPlaceholderCount();

    int getPrefixCount();

    int getSize();

    int getSuffixCount();
}
