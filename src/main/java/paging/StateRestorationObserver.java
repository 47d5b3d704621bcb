/*
 * One-shot adapter observer. On the first item insertion it lifts a PREVENT state-restoration
 * policy on the adapter to ALLOW, then unregisters itself.
 */
package paging;

import androidx.recyclerview.widget.RecyclerView;

public final class StateRestorationObserver extends RecyclerView.AdapterDataObserver {

    public final DiffListAdapter<Object, RecyclerView.ViewHolder> adapter;

    public StateRestorationObserver(DiffListAdapter<Object, RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        DiffListAdapter<Object, RecyclerView.ViewHolder> current;
        RecyclerView.Adapter.StateRestorationPolicy allowPolicy;
        allowPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW;
        current = this.adapter;
        // Changes PREVENT to ALLOW only when the adapter's policyOverridden flag is false; every
        // other policy is left unchanged.
        if (current.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT && !current.policyOverridden) {
            current.setStateRestorationPolicy(allowPolicy);
        }
        // Unregistering inside the callback means this logic runs only for the first insertion.
        current.unregisterAdapterDataObserver(this);
        super.onItemRangeInserted(i, i2);
    }
}
