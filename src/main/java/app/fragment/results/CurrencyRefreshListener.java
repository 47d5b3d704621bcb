/*
 * Adds a no-argument refresh notification to the currency callback.
 */
package app.fragment.results;

public interface CurrencyRefreshListener extends CurrencyListener {

    void onRefresh();
}
