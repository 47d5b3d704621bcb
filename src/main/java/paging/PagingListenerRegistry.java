/*
 * Registers a PagingListener, either alone or together with a LoadType.
 */
package paging;

public interface PagingListenerRegistry<Key, Value> {

    void addListener(PagingListener<Key, Value> pagingListener);

    void addListenerForType(LoadType loadType, PagingListener<Key, Value> pagingListener);
}
