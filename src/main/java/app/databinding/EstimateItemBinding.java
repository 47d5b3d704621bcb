/*
 * Binds the estimate_item layout, a LinearLayout root holding a status ImageView and four
 * TextViews. inflate takes an optional parent and an attach flag, inflates without attaching, adds
 * the root to the parent itself when asked, and then calls bind. bind resolves the five ids in
 * order and throws on the first missing one, so a returned binding always has all five views.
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

public final class EstimateItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView tvTertiaryText;

  private EstimateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView nameText, @NonNull TextView detailsText, @NonNull TextView amountText, @NonNull TextView tvTertiaryText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.detailsText = detailsText;
    this.amountText = amountText;
    this.tvTertiaryText = tvTertiaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added here by addView; with false, the caller decides
   * when and where it is added, while parent still shapes its layout params.
   */
  @NonNull
  public static EstimateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.estimate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id checked; if statusIcon and nameText are both missing, the exception names
      // statusIcon.
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvTertiaryText;
      TextView tvTertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvTertiaryText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and it is evaluated only after all lookups succeed.
      return new EstimateItemBinding((LinearLayout) rootView, statusIcon, nameText, detailsText, amountText, tvTertiaryText);
    }
    // getResourceName yields the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
