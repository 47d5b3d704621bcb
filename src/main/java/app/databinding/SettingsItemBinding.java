/*
 * Binds the settings_item layout. It has close and save buttons, a header row and a format row,
 * each followed by its own button, and five separate text lines. inflate inflates the layout and
 * passes the root to bind. bind resolves all eleven child ids in field order and builds the
 * binding only when none is null. If one is missing, it throws a NullPointerException that names
 * the first missing id. The root must be a LinearLayout for the final cast to succeed.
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

public final class SettingsItemBinding implements ViewBinding {

  /**
   * Exposed through getRoot; all the public fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * headerItem is a TwoLineRow and is followed by btnCurrency; the two are looked up as separate
   * views.
   */
  @NonNull
  public final TwoLineRow headerItem;

  @NonNull
  public final MaterialButton btnCurrency;

  @NonNull
  public final TwoLineRow uiFormatRow;

  @NonNull
  public final MaterialButton btnUIFormat;

  /**
   * firstLineRow through fifthLineRow are five independent TextViews; each one must exist, or bind
   * fails.
   */
  @NonNull
  public final TextView firstLineRow;

  @NonNull
  public final TextView secondLineRow;

  @NonNull
  public final TextView thirdLineRow;

  @NonNull
  public final TextView fourthLineRow;

  @NonNull
  public final TextView fifthLineRow;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private; bind is the only caller, and it passes only views it has checked to be non-null.
   */
  private SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull TwoLineRow headerItem, @NonNull MaterialButton btnCurrency, @NonNull TwoLineRow uiFormatRow, @NonNull MaterialButton btnUIFormat, @NonNull TextView firstLineRow, @NonNull TextView secondLineRow, @NonNull TextView thirdLineRow, @NonNull TextView fourthLineRow, @NonNull TextView fifthLineRow, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.headerItem = headerItem;
    this.btnCurrency = btnCurrency;
    this.uiFormatRow = uiFormatRow;
    this.btnUIFormat = btnUIFormat;
    this.firstLineRow = firstLineRow;
    this.secondLineRow = secondLineRow;
    this.thirdLineRow = thirdLineRow;
    this.fourthLineRow = fourthLineRow;
    this.fifthLineRow = fifthLineRow;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the settings_item root rather than parent, which bind requires;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      // Executes only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is still set when a break jumps to the error
    // path.
    int id;
    missingId: {
      // btnClose comes first, so with btnClose and btnSave both absent, the message names
      // btnClose.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.headerItem;
      TwoLineRow headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }

      id = R.id.btnCurrency;
      MaterialButton btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      id = R.id.uiFormatRow;
      TwoLineRow uiFormatRow = ViewBindings.findChildViewById(rootView, id);
      if (uiFormatRow == null) {
        break missingId;
      }

      id = R.id.btnUIFormat;
      MaterialButton btnUIFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnUIFormat == null) {
        break missingId;
      }

      id = R.id.firstLineRow;
      TextView firstLineRow = ViewBindings.findChildViewById(rootView, id);
      if (firstLineRow == null) {
        break missingId;
      }

      id = R.id.secondLineRow;
      TextView secondLineRow = ViewBindings.findChildViewById(rootView, id);
      if (secondLineRow == null) {
        break missingId;
      }

      id = R.id.thirdLineRow;
      TextView thirdLineRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineRow == null) {
        break missingId;
      }

      id = R.id.fourthLineRow;
      TextView fourthLineRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthLineRow == null) {
        break missingId;
      }

      id = R.id.fifthLineRow;
      TextView fifthLineRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthLineRow == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SettingsItemBinding((LinearLayout) rootView, btnClose, headerItem, btnCurrency, uiFormatRow, btnUIFormat, firstLineRow, secondLineRow, thirdLineRow, fourthLineRow, fifthLineRow, btnSave);
    }
    // Only a break leads here; getResourceName turns id into its full name, and can itself throw
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
