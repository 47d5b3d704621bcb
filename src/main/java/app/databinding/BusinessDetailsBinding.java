/*
 * Binds the business_details layout: inflate inflates it, adds it to a parent when asked, and
 * hands the root to bind, which looks up fourteen views in field order and builds the binding only
 * when each one is found. The constructor is private, so bind is the only way to create an
 * instance, and every public field is non-null once it returns. A missing view stops the lookups
 * and throws a NullPointerException carrying that view's resource name; a root that is not a
 * LinearLayout throws ClassCastException at the final cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;

public final class BusinessDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressBar here, whereas AuthFragmentBinding's loadingView is a LinearLayout.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final OneLineEditRow etCompanyName;

  /**
   * The switch and the container after it are bound side by side; nothing in this class links the
   * switch's state to the container.
   */
  @NonNull
  public final SwitchCompat additionalInfoCheckbox;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final OneLineEditRow etCountry;

  @NonNull
  public final OneLineEditRow etAddressLine1;

  @NonNull
  public final OneLineEditRow etAddressLine2;

  @NonNull
  public final OneLineEditRow etCity;

  @NonNull
  public final OneLineEditRow etState;

  @NonNull
  public final OneLineEditRow etPostalCode;

  @NonNull
  public final OneLineEditRow etEmail;

  @NonNull
  public final OneLineEditRow etPhone;

  @NonNull
  public final OneLineEditRow etWebsite;

  @NonNull
  public final MaterialButton btnGoNext;

  /**
   * Private: instances come only from bind, after all fourteen lookups succeed.
   */
  private BusinessDetailsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull OneLineEditRow etCompanyName, @NonNull SwitchCompat additionalInfoCheckbox, @NonNull LinearLayout additionalInfoContainer, @NonNull OneLineEditRow etCountry, @NonNull OneLineEditRow etAddressLine1, @NonNull OneLineEditRow etAddressLine2, @NonNull OneLineEditRow etCity, @NonNull OneLineEditRow etState, @NonNull OneLineEditRow etPostalCode, @NonNull OneLineEditRow etEmail, @NonNull OneLineEditRow etPhone, @NonNull OneLineEditRow etWebsite, @NonNull MaterialButton btnGoNext) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.etCompanyName = etCompanyName;
    this.additionalInfoCheckbox = additionalInfoCheckbox;
    this.additionalInfoContainer = additionalInfoContainer;
    this.etCountry = etCountry;
    this.etAddressLine1 = etAddressLine1;
    this.etAddressLine2 = etAddressLine2;
    this.etCity = etCity;
    this.etState = etState;
    this.etPostalCode = etPostalCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etWebsite = etWebsite;
    this.btnGoNext = btnGoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's own layout_ attributes from XML are not applied
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; with true, inflate would return the parent instead of the
    // layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.business_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.loadingView;
      // findChildViewById searches only below the root, so the root's own id never matches.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      OneLineEditRow etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.additionalInfoCheckbox;
      SwitchCompat additionalInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoCheckbox == null) {
        break missingId;
      }

      id = R.id.additionalInfoContainer;
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.etCountry;
      OneLineEditRow etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.etAddressLine1;
      OneLineEditRow etAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine1 == null) {
        break missingId;
      }

      id = R.id.etAddressLine2;
      OneLineEditRow etAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine2 == null) {
        break missingId;
      }

      id = R.id.etCity;
      OneLineEditRow etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etState;
      OneLineEditRow etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etPostalCode;
      OneLineEditRow etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      OneLineEditRow etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      OneLineEditRow etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etWebsite;
      OneLineEditRow etWebsite = ViewBindings.findChildViewById(rootView, id);
      if (etWebsite == null) {
        break missingId;
      }

      id = R.id.btnGoNext;
      MaterialButton btnGoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNext == null) {
        break missingId;
      }

      // Arguments go by position in the constructor's order; swapping two views of the same type,
      // such as etCity and etState, would compile and bind the wrong view.
      return new BusinessDetailsBinding((LinearLayout) rootView, loadingView, etCompanyName, additionalInfoCheckbox, additionalInfoContainer, etCountry, etAddressLine1, etAddressLine2, etCity, etState, etPostalCode, etEmail, etPhone, etWebsite, btnGoNext);
    }
    // For example, with etPostalCode absent after the first nine lookups succeed, id is
    // R.id.etPostalCode and the message ends in id/etPostalCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
