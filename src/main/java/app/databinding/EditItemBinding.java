/*
 * Turns the edit_item layout into a set of typed view references under a LinearLayout root, with
 * the toolbar held as a nested EditItemToolbarBinding. A caller either inflates the layout through
 * inflate, which passes the new tree to bind, or hands an existing tree straight to bind. bind
 * checks each required id in a fixed order and builds the nested toolbar binding from the view
 * found under the toolbar id. It calls the private constructor only when every lookup succeeds,
 * and otherwise throws naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRowWithPercentage;
import saldo.utils.view.OneLineRowWithPrice;

public final class EditItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EditItemToolbarBinding.bind on the view found under the toolbar id, so its close,
   * title and save views are checked as part of binding this layout.
   */
  @NonNull
  public final EditItemToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatAutoCompleteTextView etItemTitle;

  @NonNull
  public final OneLineEditRowWithPercentage etItemDescription;

  @NonNull
  public final OneLineRowWithPrice tvUnitPrice;

  @NonNull
  public final SwitchCompat switchTaxable;

  @NonNull
  public final OneLineEditRowWithPercentage rowTax;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed a null
   * check first.
   */
  private EditItemBinding(@NonNull LinearLayout rootView, @NonNull EditItemToolbarBinding toolbar, @NonNull ProgressBar progress, @NonNull AppCompatAutoCompleteTextView etItemTitle, @NonNull OneLineEditRowWithPercentage etItemDescription, @NonNull OneLineRowWithPrice tvUnitPrice, @NonNull SwitchCompat switchTaxable, @NonNull OneLineEditRowWithPercentage rowTax) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.etItemTitle = etItemTitle;
    this.etItemDescription = etItemDescription;
    this.tvUnitPrice = tvUnitPrice;
    this.switchTaxable = switchTaxable;
    this.rowTax = rowTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root's layout attributes can be resolved against it, while attaching
    // is left to the next step; with attachToParent true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // If the toolbar view lacks one of its own three children, the nested bind throws with that
      // child's id before progress is even looked up.
      EditItemToolbarBinding toolbar = EditItemToolbarBinding.bind(toolbarView);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.etItemTitle;
      AppCompatAutoCompleteTextView etItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (etItemTitle == null) {
        break missingId;
      }

      id = R.id.etItemDescription;
      OneLineEditRowWithPercentage etItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (etItemDescription == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      OneLineRowWithPrice tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.switchTaxable;
      SwitchCompat switchTaxable = ViewBindings.findChildViewById(rootView, id);
      if (switchTaxable == null) {
        break missingId;
      }

      id = R.id.rowTax;
      OneLineEditRowWithPercentage rowTax = ViewBindings.findChildViewById(rootView, id);
      if (rowTax == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and it runs only after
      // every child lookup has passed.
      return new EditItemBinding((LinearLayout) rootView, toolbar, progress, etItemTitle, etItemDescription, tvUnitPrice, switchTaxable, rowTax);
    }
    // id still holds the lookup that broke out of the block; for example, a layout missing both
    // progress and rowTax reports progress, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
