/*
 * Binds the edit_legal_entity layout into typed references: a close button, a logo image, a name
 * text, seven TextView rows and a delete button under a LinearLayout root. inflate creates the
 * view tree from the layout resource and passes it to bind, and bind can also wrap a tree that
 * already exists. bind looks up all eleven child ids in a fixed sequence inside a labeled block
 * and leaves it at the first null, so construction happens only when every view is present. Unlike
 * EditItemBinding, the close button here is looked up directly rather than through a nested
 * toolbar binding.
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
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class EditLegalEntityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  /**
   * The row fields share the TextView type, so swapping two of them would still compile; each is
   * tied to its own id only in bind.
   */
  @NonNull
  public final TextView rowBusinessDetails;

  @NonNull
  public final TextView rowInvoiceCustomization;

  @NonNull
  public final TextView rowNoteForClients;

  @NonNull
  public final TextView rowPaymentOptions;

  @NonNull
  public final TextView rowProductDescription;

  @NonNull
  public final TextView rowSettings;

  /**
   * Shares its name with EditItemBinding.rowTax but is a TextView here rather than a
   * OneLineEditRowWithPercentage; each binding resolves R.id.rowTax within its own root.
   */
  @NonNull
  public final TextView rowTax;

  @NonNull
  public final MaterialButton btnDelete;

  private EditLegalEntityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull ImageView logo, @NonNull TextView name, @NonNull TextView rowBusinessDetails, @NonNull TextView rowInvoiceCustomization, @NonNull TextView rowNoteForClients, @NonNull TextView rowPaymentOptions, @NonNull TextView rowProductDescription, @NonNull TextView rowSettings, @NonNull TextView rowTax, @NonNull MaterialButton btnDelete) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.logo = logo;
    this.name = name;
    this.rowBusinessDetails = rowBusinessDetails;
    this.rowInvoiceCustomization = rowInvoiceCustomization;
    this.rowNoteForClients = rowNoteForClients;
    this.rowPaymentOptions = rowPaymentOptions;
    this.rowProductDescription = rowProductDescription;
    this.rowSettings = rowSettings;
    this.rowTax = rowTax;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLegalEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLegalEntityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_legal_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLegalEntityBinding bind(@NonNull View rootView) {
    // Holds the id being checked; when a lookup returns null, the break leaves it on that id for
    // the error message.
    int id;
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rowBusinessDetails;
      TextView rowBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowBusinessDetails == null) {
        break missingId;
      }

      id = R.id.rowInvoiceCustomization;
      TextView rowInvoiceCustomization = ViewBindings.findChildViewById(rootView, id);
      if (rowInvoiceCustomization == null) {
        break missingId;
      }

      id = R.id.rowNoteForClients;
      TextView rowNoteForClients = ViewBindings.findChildViewById(rootView, id);
      if (rowNoteForClients == null) {
        break missingId;
      }

      id = R.id.rowPaymentOptions;
      TextView rowPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rowPaymentOptions == null) {
        break missingId;
      }

      id = R.id.rowProductDescription;
      TextView rowProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowProductDescription == null) {
        break missingId;
      }

      id = R.id.rowSettings;
      TextView rowSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowSettings == null) {
        break missingId;
      }

      id = R.id.rowTax;
      TextView rowTax = ViewBindings.findChildViewById(rootView, id);
      if (rowTax == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list, since most
      // arguments are TextViews and a misordering would still compile.
      return new EditLegalEntityBinding((LinearLayout) rootView, btnTopBarClose, logo, name, rowBusinessDetails, rowInvoiceCustomization, rowNoteForClients, rowPaymentOptions, rowProductDescription, rowSettings, rowTax, btnDelete);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
