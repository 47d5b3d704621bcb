/*
 * Holds the six required views of R.layout.invoice_row under a LinearLayout root: five TextViews
 * and one ImageView. bind resolves them in declaration order and throws NullPointerException
 * naming the first absent ID. inflate creates the row, attaches it to the parent only when asked,
 * and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class InvoiceRowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvInvoiceLeft;

  @NonNull
  public final TextView status;

  /**
   * notSynced is the only view here that is not a TextView; it is an ImageView.
   */
  @NonNull
  public final ImageView notSynced;

  private InvoiceRowBinding(@NonNull LinearLayout rootView, @NonNull TextView clientName, @NonNull TextView subtitle, @NonNull TextView total, @NonNull TextView tvInvoiceLeft, @NonNull TextView status, @NonNull ImageView notSynced) {
    this.rootView = rootView;
    this.clientName = clientName;
    this.subtitle = subtitle;
    this.total = total;
    this.tvInvoiceLeft = tvInvoiceLeft;
    this.status = status;
    this.notSynced = notSynced;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent given and attachToParent false, the row gets LayoutParams built for that
    // parent but is not added to it; bind then works on the row itself.
    View root = inflater.inflate(R.layout.invoice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvInvoiceLeft;
      TextView tvInvoiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceLeft == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.notSynced;
      ImageView notSynced = ViewBindings.findChildViewById(rootView, id);
      if (notSynced == null) {
        break missingId;
      }

      // All six lookups returned non-null; the cast still requires the row root to be a
      // LinearLayout.
      return new InvoiceRowBinding((LinearLayout) rootView, clientName, subtitle, total, tvInvoiceLeft, status, notSynced);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a row layout without a total view stops at that lookup, skips tvInvoiceLeft, status
    // and notSynced, and throws naming total.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
