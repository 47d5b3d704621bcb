/*
 * Gives typed access to an action button, a title TextView and two custom row views in the
 * price_and_percentage layout under a ConstraintLayout root. One row is a OneLineRowWithPrice and
 * the other a OneLineRowWithPercentage. The inflate overloads end in bind, which needs all four
 * children and throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.OneLineRowWithPercentage;
import saldo.utils.view.OneLineRowWithPrice;

public final class PriceAndPercentageBinding implements ViewBinding {

  /**
   * Set from bind's cast; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * The lookup's generic result is assigned to this type, so a view of another class at
   * R.id.priceRow fails with ClassCastException.
   */
  @NonNull
  public final OneLineRowWithPrice priceRow;

  /**
   * Typed like priceRow; the view at R.id.percentageRow must be a OneLineRowWithPercentage or a
   * subclass.
   */
  @NonNull
  public final OneLineRowWithPercentage percentageRow;

  public PriceAndPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleText,
      @NonNull OneLineRowWithPrice priceRow, @NonNull OneLineRowWithPercentage percentageRow) {
        this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.priceRow = priceRow;
    this.percentageRow = percentageRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceAndPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceAndPercentageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_and_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceAndPercentageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceRow;
      OneLineRowWithPrice priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.percentageRow;
      OneLineRowWithPercentage percentageRow = ViewBindings.findChildViewById(rootView, id);
      if (percentageRow == null) {
        break missingId;
      }

      return new PriceAndPercentageBinding((ConstraintLayout) rootView, actionButton, titleText, priceRow, percentageRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
