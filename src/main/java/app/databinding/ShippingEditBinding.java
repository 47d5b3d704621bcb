/*
 * Binds the shipping edit layout's toolbar, close button, scroll container, address and tracking
 * edit rows, two plain views and a price row to typed fields. Both inflate overloads end in bind.
 * bind looks up the thirteen children by ID in declaration order and throws on the first absent
 * one, so a returned instance never holds a null view. The root must be a LinearLayout, since bind
 * casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.button.MaterialButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;
import saldo.utils.view.OneLineRowWithPrice;

public final class ShippingEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final OneLineEditRow addressLine1Input;

  @NonNull
  public final OneLineEditRow addressLine2Input;

  @NonNull
  public final OneLineEditRow cityInput;

  @NonNull
  public final OneLineEditRow countryInput;

  @NonNull
  public final OneLineEditRow postalCodeInput;

  @NonNull
  public final OneLineEditRow stateInput;

  /**
   * Typed as plain View, so only View-level calls such as setVisibility work on it without a cast.
   */
  @NonNull
  public final View dividerState;

  /**
   * Also plain View, looked up under its own ID separately from trackNumberInput. Its type here
   * fixes nothing about which widget the layout puts there.
   */
  @NonNull
  public final View etTrackNumber;

  @NonNull
  public final OneLineEditRow trackNumberInput;

  /**
   * The only field of type OneLineRowWithPrice; every other input field is a OneLineEditRow.
   */
  @NonNull
  public final OneLineRowWithPrice priceInput;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ShippingEditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull MaterialButton btnTopBarClose, @NonNull NestedScrollView scrollContainer, @NonNull OneLineEditRow addressLine1Input, @NonNull OneLineEditRow addressLine2Input, @NonNull OneLineEditRow cityInput, @NonNull OneLineEditRow countryInput, @NonNull OneLineEditRow postalCodeInput, @NonNull OneLineEditRow stateInput, @NonNull View dividerState, @NonNull View etTrackNumber, @NonNull OneLineEditRow trackNumberInput, @NonNull OneLineRowWithPrice priceInput) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnTopBarClose = btnTopBarClose;
    this.scrollContainer = scrollContainer;
    this.addressLine1Input = addressLine1Input;
    this.addressLine2Input = addressLine2Input;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.postalCodeInput = postalCodeInput;
    this.stateInput = stateInput;
    this.dividerState = dividerState;
    this.etTrackNumber = etTrackNumber;
    this.trackNumberInput = trackNumberInput;
    this.priceInput = priceInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root that parent's layout params
    // without adding it. Attaching happens next, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.shipping_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first view not found. For
    // example, if the first twelve lookups succeed and priceInput is absent, the message names
    // priceInput. Lookups after a failure never run.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.addressLine1Input;
      OneLineEditRow addressLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Input == null) {
        break missingId;
      }

      id = R.id.addressLine2Input;
      OneLineEditRow addressLine2Input = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Input == null) {
        break missingId;
      }

      id = R.id.cityInput;
      OneLineEditRow cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.countryInput;
      OneLineEditRow countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      OneLineEditRow postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.stateInput;
      OneLineEditRow stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.dividerState;
      View dividerState = ViewBindings.findChildViewById(rootView, id);
      if (dividerState == null) {
        break missingId;
      }

      id = R.id.etTrackNumber;
      View etTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTrackNumber == null) {
        break missingId;
      }

      id = R.id.trackNumberInput;
      OneLineEditRow trackNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (trackNumberInput == null) {
        break missingId;
      }

      id = R.id.priceInput;
      OneLineRowWithPrice priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is some other view type.
      return new ShippingEditBinding((LinearLayout) rootView, toolbar, btnTopBarClose, scrollContainer, addressLine1Input, addressLine2Input, cityInput, countryInput, postalCodeInput, stateInput, dividerState, etTrackNumber, trackNumberInput, priceInput);
    }
    // Converts the integer ID into its resource name, so the error names the view rather than
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
