/*
 * Binds the select_tax layout: a tax type row, a RecyclerView of tax types with a divider view, an
 * edit row with a percentage for the tax name, an inclusive label and a SwitchCompat. bind finds
 * all six child views by id in that order, and throws a NullPointerException naming the first one
 * that is missing. inflate inflates the layout and then calls bind, so both paths share the same
 * checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRowWithPercentage;
import saldo.utils.view.TwoLineRow;

public final class SelectTaxBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoLineRow taxTypeRow;

  @NonNull
  public final RecyclerView rvTaxTypes;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rvDivider;

  @NonNull
  public final OneLineEditRowWithPercentage etTaxName;

  @NonNull
  public final TextView tvTaxInclusive;

  /**
   * Its checked state is neither read nor set here.
   */
  @NonNull
  public final SwitchCompat switchInclusive;

  /**
   * Private; only bind builds an instance, once all six children are known to be non-null.
   */
  private SelectTaxBinding(@NonNull LinearLayout rootView, @NonNull TwoLineRow taxTypeRow, @NonNull RecyclerView rvTaxTypes, @NonNull View rvDivider, @NonNull OneLineEditRowWithPercentage etTaxName, @NonNull TextView tvTaxInclusive, @NonNull SwitchCompat switchInclusive) {
    this.rootView = rootView;
    this.taxTypeRow = taxTypeRow;
    this.rvTaxTypes = rvTaxTypes;
    this.rvDivider = rvDivider;
    this.etTaxName = etTaxName;
    this.tvTaxInclusive = tvTaxInclusive;
    this.switchInclusive = switchInclusive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.select_tax, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTaxBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name the one that was not found.
    int id;
    missingId: {
      // taxTypeRow is checked first; if it is missing, later views are not looked up at all.
      id = R.id.taxTypeRow;
      TwoLineRow taxTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (taxTypeRow == null) {
        break missingId;
      }

      id = R.id.rvTaxTypes;
      RecyclerView rvTaxTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxTypes == null) {
        break missingId;
      }

      id = R.id.rvDivider;
      View rvDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvDivider == null) {
        break missingId;
      }

      id = R.id.etTaxName;
      OneLineEditRowWithPercentage etTaxName = ViewBindings.findChildViewById(rootView, id);
      if (etTaxName == null) {
        break missingId;
      }

      id = R.id.tvTaxInclusive;
      TextView tvTaxInclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxInclusive == null) {
        break missingId;
      }

      id = R.id.switchInclusive;
      SwitchCompat switchInclusive = ViewBindings.findChildViewById(rootView, id);
      if (switchInclusive == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new SelectTaxBinding((LinearLayout) rootView, taxTypeRow, rvTaxTypes, rvDivider, etTaxName, tvTaxInclusive, switchInclusive);
    }
    // Reached only through a break; getResourceName expands id into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
