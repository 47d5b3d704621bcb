/*
 * Binds the restrict_processing_mode_fetch layout, which holds three top-bar buttons, a progress
 * bar, a NestedScrollView, an item title field with an error icon, editable rows for description,
 * price, quantity, cost, tax percentage and discount percentage, two switches, a discount error
 * text and a total row. inflate builds the layout and passes it to bind. bind finds all eighteen
 * views by id in declaration order and throws on the first missing one. The private constructor
 * leaves bind as the only source of instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;
import saldo.utils.view.OneLineEditRowWithPercentage;
import saldo.utils.view.OneLineRowWithDouble;
import saldo.utils.view.OneLineRowWithPercentage;
import saldo.utils.view.OneLineRowWithPrice;

public final class RestrictProcessingModeFetch implements ViewBinding {

  /**
   * Private and returned by getRoot, so its LinearLayout type must match the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiScrollContainer;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnTopBarDelete;

  @NonNull
  public final MaterialButton btnTopBarDone;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A NestedScrollView here, while the paywall layout uses the same R.id.scrollView for a plain
   * ScrollView, so each binding's field type follows its own layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AutoCompleteTextView etItemTitle;

  @NonNull
  public final ImageView ivTitleError;

  @NonNull
  public final OneLineEditRow descriptionRow;

  /**
   * priceRow, costRow and totalRow share the type OneLineRowWithPrice but are separate views with
   * separate ids.
   */
  @NonNull
  public final OneLineRowWithPrice priceRow;

  @NonNull
  public final OneLineRowWithDouble quantityRow;

  @NonNull
  public final OneLineRowWithPrice costRow;

  @NonNull
  public final SwitchCompat taxableSwitch;

  /**
   * percentageRow is a OneLineEditRowWithPercentage, while discountPercentageRow below is a
   * OneLineRowWithPercentage, so the two rows have different types even though both hold
   * percentages.
   */
  @NonNull
  public final OneLineEditRowWithPercentage percentageRow;

  @NonNull
  public final SwitchCompat discountSwitch;

  @NonNull
  public final OneLineRowWithPercentage discountPercentageRow;

  @NonNull
  public final TextView tvDiscountError;

  @NonNull
  public final OneLineRowWithPrice totalRow;

  /**
   * Private: instances exist only after bind has found all eighteen views.
   */
  private RestrictProcessingModeFetch(@NonNull LinearLayout rootView, @NonNull LinearLayout uiScrollContainer, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnTopBarDelete, @NonNull MaterialButton btnTopBarDone, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull AutoCompleteTextView etItemTitle, @NonNull ImageView ivTitleError, @NonNull OneLineEditRow descriptionRow, @NonNull OneLineRowWithPrice priceRow, @NonNull OneLineRowWithDouble quantityRow, @NonNull OneLineRowWithPrice costRow, @NonNull SwitchCompat taxableSwitch, @NonNull OneLineEditRowWithPercentage percentageRow, @NonNull SwitchCompat discountSwitch, @NonNull OneLineRowWithPercentage discountPercentageRow, @NonNull TextView tvDiscountError, @NonNull OneLineRowWithPrice totalRow) {
    this.rootView = rootView;
    this.uiScrollContainer = uiScrollContainer;
    this.btnTopBarClose = btnTopBarClose;
    this.btnTopBarDelete = btnTopBarDelete;
    this.btnTopBarDone = btnTopBarDone;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.etItemTitle = etItemTitle;
    this.ivTitleError = ivTitleError;
    this.descriptionRow = descriptionRow;
    this.priceRow = priceRow;
    this.quantityRow = quantityRow;
    this.costRow = costRow;
    this.taxableSwitch = taxableSwitch;
    this.percentageRow = percentageRow;
    this.discountSwitch = discountSwitch;
    this.discountPercentageRow = discountPercentageRow;
    this.tvDiscountError = tvDiscountError;
    this.totalRow = totalRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestrictProcessingModeFetch inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestrictProcessingModeFetch inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done separately so root stays
    // the inflated LinearLayout.
    View root = inflater.inflate(R.layout.restrict_processing_mode_fetch, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestrictProcessingModeFetch bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, and the first miss exits the block. For example, if
    // costRow is missing, id ends as R.id.costRow, and taxableSwitch through totalRow are never
    // looked up.
    missingId: {
      id = R.id.uiScrollContainer;
      LinearLayout uiScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiScrollContainer == null) {
        break missingId;
      }

      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnTopBarDelete;
      MaterialButton btnTopBarDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarDelete == null) {
        break missingId;
      }

      id = R.id.btnTopBarDone;
      MaterialButton btnTopBarDone = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarDone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.etItemTitle;
      // findChildViewById searches only views beneath rootView and returns null when no view has
      // this id.
      AutoCompleteTextView etItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (etItemTitle == null) {
        break missingId;
      }

      id = R.id.ivTitleError;
      ImageView ivTitleError = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleError == null) {
        break missingId;
      }

      id = R.id.descriptionRow;
      OneLineEditRow descriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRow == null) {
        break missingId;
      }

      id = R.id.priceRow;
      OneLineRowWithPrice priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.quantityRow;
      OneLineRowWithDouble quantityRow = ViewBindings.findChildViewById(rootView, id);
      if (quantityRow == null) {
        break missingId;
      }

      id = R.id.costRow;
      OneLineRowWithPrice costRow = ViewBindings.findChildViewById(rootView, id);
      if (costRow == null) {
        break missingId;
      }

      id = R.id.taxableSwitch;
      SwitchCompat taxableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taxableSwitch == null) {
        break missingId;
      }

      id = R.id.percentageRow;
      OneLineEditRowWithPercentage percentageRow = ViewBindings.findChildViewById(rootView, id);
      if (percentageRow == null) {
        break missingId;
      }

      id = R.id.discountSwitch;
      SwitchCompat discountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (discountSwitch == null) {
        break missingId;
      }

      id = R.id.discountPercentageRow;
      OneLineRowWithPercentage discountPercentageRow = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageRow == null) {
        break missingId;
      }

      id = R.id.tvDiscountError;
      TextView tvDiscountError = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountError == null) {
        break missingId;
      }

      id = R.id.totalRow;
      OneLineRowWithPrice totalRow = ViewBindings.findChildViewById(rootView, id);
      if (totalRow == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast to LinearLayout happens here,
      // after the lookups, so a root of another type fails with ClassCastException at this point.
      return new RestrictProcessingModeFetch((LinearLayout) rootView, uiScrollContainer, btnTopBarClose, btnTopBarDelete, btnTopBarDone, progressBar, scrollView, etItemTitle, ivTitleError, descriptionRow, priceRow, quantityRow, costRow, taxableSwitch, percentageRow, discountSwitch, discountPercentageRow, tvDiscountError, totalRow);
    }
    // getResourceName turns the int id into its full package:type/entry name for the error
    // message, and the exception stops bind from ever returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
