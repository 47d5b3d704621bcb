/*
 * Inflates the recycler_only layout, whose root must itself be a RecyclerView, and exposes it both
 * as the root and as recyclerView. bind performs no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerOnlyBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public RecyclerOnlyBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise parent only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.recycler_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOnlyBinding bind(@NonNull View rootView) {
    // Both arguments are the same view, so recyclerView and getRoot() return one object. A root of
    // another type fails with ClassCastException.
    return new RecyclerOnlyBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
