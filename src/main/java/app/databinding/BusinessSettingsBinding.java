/*
 * Binds the business_settings layout: both inflate overloads reach bind, which looks up eight
 * child views in field order and builds the binding only if all are found, else throws a
 * NullPointerException naming the first missing id. The constructor is private, so bind is the
 * only path to an instance and every field it fills is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.TwoLineRow;

public final class BusinessSettingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwoLineRow btnCurrency;

  @NonNull
  public final TwoLineRow btnUIFormat;

  /**
   * The five example TextViews from here to numberExample are only held; this class sets no text
   * on them.
   */
  @NonNull
  public final TextView shortDateExample;

  @NonNull
  public final TextView mediumDateExample;

  @NonNull
  public final TextView longDateExample;

  @NonNull
  public final TextView currencyExample;

  @NonNull
  public final TextView numberExample;

  @NonNull
  public final MaterialButton btnGoNext;

  /**
   * Private; reached only from bind once all eight lookups succeed.
   */
  private BusinessSettingsBinding(@NonNull LinearLayout rootView, @NonNull TwoLineRow btnCurrency, @NonNull TwoLineRow btnUIFormat, @NonNull TextView shortDateExample, @NonNull TextView mediumDateExample, @NonNull TextView longDateExample, @NonNull TextView currencyExample, @NonNull TextView numberExample, @NonNull MaterialButton btnGoNext) {
    this.rootView = rootView;
    this.btnCurrency = btnCurrency;
    this.btnUIFormat = btnUIFormat;
    this.shortDateExample = shortDateExample;
    this.mediumDateExample = mediumDateExample;
    this.longDateExample = longDateExample;
    this.currencyExample = currencyExample;
    this.numberExample = numberExample;
    this.btnGoNext = btnGoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent, which
    // bind needs in order to find the views beneath it.
    View root = inflater.inflate(R.layout.business_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.btnCurrency;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      TwoLineRow btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      id = R.id.btnUIFormat;
      TwoLineRow btnUIFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnUIFormat == null) {
        break missingId;
      }

      id = R.id.shortDateExample;
      TextView shortDateExample = ViewBindings.findChildViewById(rootView, id);
      if (shortDateExample == null) {
        break missingId;
      }

      id = R.id.mediumDateExample;
      TextView mediumDateExample = ViewBindings.findChildViewById(rootView, id);
      if (mediumDateExample == null) {
        break missingId;
      }

      id = R.id.longDateExample;
      TextView longDateExample = ViewBindings.findChildViewById(rootView, id);
      if (longDateExample == null) {
        break missingId;
      }

      id = R.id.currencyExample;
      TextView currencyExample = ViewBindings.findChildViewById(rootView, id);
      if (currencyExample == null) {
        break missingId;
      }

      id = R.id.numberExample;
      TextView numberExample = ViewBindings.findChildViewById(rootView, id);
      if (numberExample == null) {
        break missingId;
      }

      id = R.id.btnGoNext;
      MaterialButton btnGoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top-level view type throws
      // ClassCastException.
      return new BusinessSettingsBinding((LinearLayout) rootView, btnCurrency, btnUIFormat, shortDateExample, mediumDateExample, longDateExample, currencyExample, numberExample, btnGoNext);
    }
    // If only numberExample is missing, the seventh lookup breaks and the message ends in
    // id/numberExample.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
