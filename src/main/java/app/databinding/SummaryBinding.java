/*
 * Binds the summary layout's inner container, close and edit buttons, scroll view, summary text
 * and share button to typed fields. Both inflate overloads end in bind. bind looks up the six
 * children by ID in order and throws on the first absent one, so every field of a returned
 * instance is non-null. The root must be a LinearLayout because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class SummaryBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID below the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout parentRl;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final NestedScrollView bodyNestedScroll;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialButton btnShare;

  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentRl, @NonNull ImageButton btnClose, @NonNull MaterialButton btnEdit, @NonNull NestedScrollView bodyNestedScroll, @NonNull TextView summaryText, @NonNull MaterialButton btnShare) {
    this.rootView = rootView;
    this.parentRl = parentRl;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.bodyNestedScroll = bodyNestedScroll;
    this.summaryText = summaryText;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the first view not
    // found. For example, parentRl present and btnClose absent yields a message naming btnClose.
    missingId: {
      id = R.id.parentRl;
      LinearLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.bodyNestedScroll;
      NestedScrollView bodyNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyNestedScroll == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root of another type makes this cast throw
      // ClassCastException.
      return new SummaryBinding((LinearLayout) rootView, parentRl, btnClose, btnEdit, bodyNestedScroll, summaryText, btnShare);
    }
    // getResourceName gives the ID's resource name, so the error names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
