/*
 * Listener registry that also exposes its state as a MutableStateFlow and a suspending load that
 * produces a LoadResult.
 */
package paging;

import app.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

public interface PagingStateHolder<Key, Value> extends PagingListenerRegistry<Key, Value> {

    MutableStateFlow getState();

    Object load(Continuation<? super LoadResult> continuation);
}
