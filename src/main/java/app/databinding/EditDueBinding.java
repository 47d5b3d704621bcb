/*
 * Resolves the five TextViews of the edit_due layout under a LinearLayout root, one per due option
 * from none through next month. Both inflate overloads end in bind, which returns a binding only
 * when every TextView is found and otherwise throws, naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class EditDueBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvDueOnReceipt;

  @NonNull
  public final TextView tvDueNextDay;

  @NonNull
  public final TextView tvDueNextWeek;

  @NonNull
  public final TextView tvDueNextMonth;

  /**
   * Private, so the only way to create an instance is bind, which null-checks each TextView.
   */
  private EditDueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNone, @NonNull TextView tvDueOnReceipt, @NonNull TextView tvDueNextDay, @NonNull TextView tvDueNextWeek, @NonNull TextView tvDueNextMonth) {
    this.rootView = rootView;
    this.tvNone = tvNone;
    this.tvDueOnReceipt = tvDueOnReceipt;
    this.tvDueNextDay = tvDueNextDay;
    this.tvDueNextWeek = tvDueNextWeek;
    this.tvDueNextMonth = tvDueNextMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives the root its layout params without attaching it; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvNone, tvDueOnReceipt, tvDueNextDay, tvDueNextWeek, tvDueNextMonth; the first
    // null breaks here with id left on that view.
    missingId: {
      id = R.id.tvNone;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tvDueOnReceipt;
      TextView tvDueOnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvDueOnReceipt == null) {
        break missingId;
      }

      id = R.id.tvDueNextDay;
      TextView tvDueNextDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDueNextDay == null) {
        break missingId;
      }

      id = R.id.tvDueNextWeek;
      TextView tvDueNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDueNextWeek == null) {
        break missingId;
      }

      id = R.id.tvDueNextMonth;
      TextView tvDueNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDueNextMonth == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new EditDueBinding((LinearLayout) rootView, tvNone, tvDueOnReceipt, tvDueNextDay, tvDueNextWeek, tvDueNextMonth);
    }
    // Reached only through a break; the resource name lets the message identify which of the five
    // ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
