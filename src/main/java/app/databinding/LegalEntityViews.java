/*
 * Binds the legal_entity_views form layout: a close button, name, tax id, address, city, state,
 * zip, country, email, phone and website edit rows, an industry row, a signature label and image,
 * and a save button. Both inflate overloads lead to bind, which resolves sixteen children in a
 * fixed order and only then builds the binding. The first child not found stops the process with a
 * NullPointerException naming it, so a binding either holds every view or is never created. The
 * root must be a LinearLayout because bind casts it.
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
import saldo.utils.view.OneLineEditRow;
import saldo.utils.view.TwoLineRowWithError;

/**
 * Fields are final and set once by bind, so each refers to the view present at bind time even if
 * the tree changes later.
 */
public final class LegalEntityViews implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final OneLineEditRow nameRow;

  @NonNull
  public final OneLineEditRow taxIdRow;

  @NonNull
  public final OneLineEditRow addressLine1Row;

  @NonNull
  public final OneLineEditRow addressLine2Row;

  @NonNull
  public final OneLineEditRow cityRow;

  @NonNull
  public final OneLineEditRow stateRow;

  @NonNull
  public final OneLineEditRow zipRow;

  @NonNull
  public final OneLineEditRow countryRow;

  @NonNull
  public final TwoLineRowWithError industryRow;

  @NonNull
  public final OneLineEditRow emailRow;

  @NonNull
  public final OneLineEditRow phoneRow;

  @NonNull
  public final OneLineEditRow websiteRow;

  @NonNull
  public final TextView signatureLabel;

  @NonNull
  public final ImageView signatureImageView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private so the only construction path is bind, which calls it after all sixteen lookups have
   * returned a view.
   */
  private LegalEntityViews(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull OneLineEditRow nameRow, @NonNull OneLineEditRow taxIdRow, @NonNull OneLineEditRow addressLine1Row, @NonNull OneLineEditRow addressLine2Row, @NonNull OneLineEditRow cityRow, @NonNull OneLineEditRow stateRow, @NonNull OneLineEditRow zipRow, @NonNull OneLineEditRow countryRow, @NonNull TwoLineRowWithError industryRow, @NonNull OneLineEditRow emailRow, @NonNull OneLineEditRow phoneRow, @NonNull OneLineEditRow websiteRow, @NonNull TextView signatureLabel, @NonNull ImageView signatureImageView, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.nameRow = nameRow;
    this.taxIdRow = taxIdRow;
    this.addressLine1Row = addressLine1Row;
    this.addressLine2Row = addressLine2Row;
    this.cityRow = cityRow;
    this.stateRow = stateRow;
    this.zipRow = zipRow;
    this.countryRow = countryRow;
    this.industryRow = industryRow;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.websiteRow = websiteRow;
    this.signatureLabel = signatureLabel;
    this.signatureImageView = signatureImageView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalEntityViews inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalEntityViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the inflater returns the form's own root rather than the parent, and bind
    // searches below the right view.
    View root = inflater.inflate(R.layout.legal_entity_views, parent, false);
    if (attachToParent) {
      // When attachToParent is true a parent must be supplied, because the add is done here rather
      // than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalEntityViews bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: each null lookup breaks out past the return to the
    // throw, so later lookups are never attempted once one fails.
    missingId: {
      // Lookups run top to bottom, and the order decides which view is reported; for example, if
      // both cityRow and zipRow are absent, id still holds R.id.cityRow when the block exits, so
      // the message names cityRow.
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.nameRow;
      OneLineEditRow nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.taxIdRow;
      OneLineEditRow taxIdRow = ViewBindings.findChildViewById(rootView, id);
      if (taxIdRow == null) {
        break missingId;
      }

      id = R.id.addressLine1Row;
      OneLineEditRow addressLine1Row = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Row == null) {
        break missingId;
      }

      id = R.id.addressLine2Row;
      OneLineEditRow addressLine2Row = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Row == null) {
        break missingId;
      }

      id = R.id.cityRow;
      OneLineEditRow cityRow = ViewBindings.findChildViewById(rootView, id);
      if (cityRow == null) {
        break missingId;
      }

      id = R.id.stateRow;
      OneLineEditRow stateRow = ViewBindings.findChildViewById(rootView, id);
      if (stateRow == null) {
        break missingId;
      }

      id = R.id.zipRow;
      OneLineEditRow zipRow = ViewBindings.findChildViewById(rootView, id);
      if (zipRow == null) {
        break missingId;
      }

      id = R.id.countryRow;
      OneLineEditRow countryRow = ViewBindings.findChildViewById(rootView, id);
      if (countryRow == null) {
        break missingId;
      }

      // The only row of type TwoLineRowWithError; the lookup is typed by the local variable, so a
      // view with this id of another class fails with a ClassCastException here rather than a null
      // check.
      id = R.id.industryRow;
      TwoLineRowWithError industryRow = ViewBindings.findChildViewById(rootView, id);
      if (industryRow == null) {
        break missingId;
      }

      id = R.id.emailRow;
      OneLineEditRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.phoneRow;
      OneLineEditRow phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.websiteRow;
      OneLineEditRow websiteRow = ViewBindings.findChildViewById(rootView, id);
      if (websiteRow == null) {
        break missingId;
      }

      id = R.id.signatureLabel;
      TextView signatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabel == null) {
        break missingId;
      }

      id = R.id.signatureImageView;
      ImageView signatureImageView = ViewBindings.findChildViewById(rootView, id);
      if (signatureImageView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only after all sixteen views were found; the cast to LinearLayout throws if the
      // root has another type.
      return new LegalEntityViews((LinearLayout) rootView, btnTopBarClose, nameRow, taxIdRow, addressLine1Row, addressLine2Row, cityRow, stateRow, zipRow, countryRow, industryRow, emailRow, phoneRow, websiteRow, signatureLabel, signatureImageView, btnSave);
    }
    // Resolves the last tried id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
