/*
 * Coroutine-scoped page source that is also a LogSink; fetchPage takes LoadParams and a
 * Continuation.
 */
package paging;

import app.coroutines.CoroutineScope;
import app.sink.LogSink;
import kotlin.coroutines.Continuation;

public interface PagingDataSource<T> extends CoroutineScope, LogSink<T> {

    Object fetchPage(LoadParams loadParams, Continuation continuation);
}
