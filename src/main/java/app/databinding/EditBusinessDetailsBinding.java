/*
 * Binds the views of the business-details edit screen to final fields. These are close and save
 * buttons, edit rows for company, tax id, address, contact and website, an industry picker made of
 * several views, and a signature area. Unlike the label-and-break pattern in its sibling bindings,
 * the constructor resolves each field through the find helper, which throws at the first absent
 * id. bind only casts the root and hands it to that constructor, and both inflate overloads end in
 * bind. Three getters expose existing rows under second names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.R;

/** Binding of layout/edit_business_details.xml. */
public final class EditBusinessDetailsBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSave;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etCompanyName;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etTaxId;

  @NonNull
  public final android.widget.FrameLayout btnIndustry;

  @NonNull
  public final saldo.utils.view.TwoLineRow industryRow;

  @NonNull
  public final com.mivotor.invoices.ui2.legal_entity.edit.business_details.IndustryQueryRow queryIndustryRow;

  @NonNull
  public final android.widget.AutoCompleteTextView industryDropdown;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etCountry;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etAddressLine1;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etAddressLine2;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etCity;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etState;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etPostalCode;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etEmail;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etPhone;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etWebsite;

  @NonNull
  public final android.widget.LinearLayout signatureView;

  @NonNull
  public final android.widget.TextView signatureTextView;

  @NonNull
  public final android.widget.ImageView signatureImageView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSign;

  /**
   * Fields are filled in declaration order, so if several ids are absent the exception names the
   * earliest one in this list.
   */
  private EditBusinessDetailsBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.btnClose = find(rootView, R.id.btnClose);
    this.btnSave = find(rootView, R.id.btnSave);
    this.etCompanyName = find(rootView, R.id.etCompanyName);
    this.etTaxId = find(rootView, R.id.etTaxId);
    this.btnIndustry = find(rootView, R.id.btnIndustry);
    this.industryRow = find(rootView, R.id.industryRow);
    this.queryIndustryRow = find(rootView, R.id.queryIndustryRow);
    this.industryDropdown = find(rootView, R.id.industryDropdown);
    this.etCountry = find(rootView, R.id.etCountry);
    this.etAddressLine1 = find(rootView, R.id.etAddressLine1);
    this.etAddressLine2 = find(rootView, R.id.etAddressLine2);
    this.etCity = find(rootView, R.id.etCity);
    this.etState = find(rootView, R.id.etState);
    this.etPostalCode = find(rootView, R.id.etPostalCode);
    this.etEmail = find(rootView, R.id.etEmail);
    this.etPhone = find(rootView, R.id.etPhone);
    this.etWebsite = find(rootView, R.id.etWebsite);
    this.signatureView = find(rootView, R.id.signatureView);
    this.signatureTextView = find(rootView, R.id.signatureTextView);
    this.signatureImageView = find(rootView, R.id.signatureImageView);
    this.btnSign = find(rootView, R.id.btnSign);
  }

  /** The etEmail row under the name the screen's updaters use. */
  @NonNull
  public saldo.utils.view.OneLineEditRow getEmailRow() {
    return etEmail;
  }

  /** The etPhone row under the name the screen's updaters use. */
  @NonNull
  public saldo.utils.view.OneLineEditRow getPhoneRow() {
    return etPhone;
  }

  /** The etWebsite row under the name the screen's updaters use. */
  @NonNull
  public saldo.utils.view.OneLineEditRow getWebsiteRow() {
    return etWebsite;
  }

  /**
   * The unchecked cast lets each call site infer V from the field it assigns. A view of the wrong
   * type is not caught here; it fails with ClassCastException at that assignment instead.
   */
  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // findViewById also matches rootView itself, not only its descendants, so an id placed on the
    // root would still be found.
    V view = (V) rootView.findViewById(id);
    if (view == null) {
      // The name is resolved from the root's Resources; getResourceName throws its own exception
      // instead if the id is unknown to them.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, parent supplies layout params only. Attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_business_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBusinessDetailsBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException if the root is not a LinearLayout, before any child
    // is looked up.
    return new EditBusinessDetailsBinding((android.widget.LinearLayout) rootView);
  }
}
