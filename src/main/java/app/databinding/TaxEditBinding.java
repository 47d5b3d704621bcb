/*
 * Binds the tax edit layout's type row, types list, divider, percentage row, inclusive label,
 * switch and save button to fields, and exposes four of them again under second names. Both
 * inflate overloads end in bind, which looks up the seven children by ID in order and throws on
 * the first absent one. It then passes the views to the constructor, which points the aliases at
 * the same objects. The root must be a LinearLayout because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRowWithPercentage;
import saldo.utils.view.TwoLineRowSimple;

public final class TaxEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoLineRowSimple vTaxType;

  @NonNull
  public final RecyclerView typesList;

  /**
   * Plain View, so only View-level calls apply to it without a cast.
   */
  @NonNull
  public final View rvDivider;

  @NonNull
  public final OneLineEditRowWithPercentage percentageRow;

  @NonNull
  public final TextView tvTaxInclusive;

  @NonNull
  public final SwitchMaterial defaultCheckbox;

  @NonNull
  public final MaterialButton btnSave;

  /** The same views under the names the tax renderer uses. */
  @NonNull
  public final TwoLineRowSimple taxTypeRow;

  /**
   * Same object as typesList.
   */
  @NonNull
  public final RecyclerView rvTaxTypes;

  /**
   * Same object as percentageRow.
   */
  @NonNull
  public final OneLineEditRowWithPercentage etTaxName;

  /**
   * Same object as defaultCheckbox, so checking it through either field changes the one switch.
   */
  @NonNull
  public final SwitchMaterial switchInclusive;

  /**
   * Eight parameters fill twelve fields; rvDivider, tvTaxInclusive and btnSave get no second name.
   */
  private TaxEditBinding(@NonNull LinearLayout rootView, @NonNull TwoLineRowSimple vTaxType, @NonNull RecyclerView typesList, @NonNull View rvDivider, @NonNull OneLineEditRowWithPercentage percentageRow, @NonNull TextView tvTaxInclusive, @NonNull SwitchMaterial defaultCheckbox, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.vTaxType = vTaxType;
    this.typesList = typesList;
    this.rvDivider = rvDivider;
    this.percentageRow = percentageRow;
    this.tvTaxInclusive = tvTaxInclusive;
    this.defaultCheckbox = defaultCheckbox;
    this.btnSave = btnSave;
    // The aliases share the instances passed in, so listeners or state set through one name are
    // seen through the other.
    this.taxTypeRow = vTaxType;
    this.rvTaxTypes = typesList;
    this.etTaxName = percentageRow;
    this.switchInclusive = defaultCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView runs on it after an unattached
    // inflate.
    View root = inflater.inflate(R.layout.tax_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it on the first absent view. For example,
    // vTaxType and typesList found but rvDivider absent gives a message naming rvDivider.
    missingId: {
      id = R.id.vTaxType;
      TwoLineRowSimple vTaxType = ViewBindings.findChildViewById(rootView, id);
      if (vTaxType == null) {
        break missingId;
      }

      id = R.id.typesList;
      RecyclerView typesList = ViewBindings.findChildViewById(rootView, id);
      if (typesList == null) {
        break missingId;
      }

      id = R.id.rvDivider;
      View rvDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvDivider == null) {
        break missingId;
      }

      id = R.id.percentageRow;
      OneLineEditRowWithPercentage percentageRow = ViewBindings.findChildViewById(rootView, id);
      if (percentageRow == null) {
        break missingId;
      }

      id = R.id.tvTaxInclusive;
      TextView tvTaxInclusive = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxInclusive == null) {
        break missingId;
      }

      id = R.id.defaultCheckbox;
      SwitchMaterial defaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckbox == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the root cast is the remaining step that can throw.
      return new TaxEditBinding((LinearLayout) rootView, vTaxType, typesList, rvDivider, percentageRow, tvTaxInclusive, defaultCheckbox, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
