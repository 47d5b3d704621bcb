package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.OneLineRowWithPercentage;
import saldo.utils.view.OneLineRowWithPrice;

/**
 * Holds views of a layout whose root is a ConstraintLayout; the root is taken by the constructor
 * but not kept in a field.
 */
public final class PriceAndPercentageBinding implements ViewBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OneLineRowWithPrice priceRow;

  @NonNull
  public final OneLineRowWithPercentage percentageRow;

  /**
   * Fields are assigned as passed; no view lookup or null check happens here.
   */
  public PriceAndPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleText,
      @NonNull OneLineRowWithPrice priceRow, @NonNull OneLineRowWithPercentage percentageRow) {
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.priceRow = priceRow;
    this.percentageRow = percentageRow;
  }

}
