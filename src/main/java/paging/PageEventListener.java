/*
 * Callback interface with one method that receives a PageEvent.
 */
package paging;

public interface PageEventListener {

    void onPageEvent(PageEvent event);
}
