/*
 * Binds the logo_type_picker layout, exposing a back button, title and hint texts, and three
 * option rows for generating, uploading or photographing a logo. Unlike bindings that require
 * every child, bind here looks up each view once and stores whatever it finds, null included, so
 * it never throws for a missing id. Every field is therefore nullable, and callers must check each
 * before use.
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
import saldo.utils.view.OneLineRow;

public final class LogoTypePickerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns, so a layout without this id yields a
   * binding with this field null.
   */
  @Nullable
  public final MaterialButton backButton;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView hintText;

  @Nullable
  public final OneLineRow generateLogoOption;

  @Nullable
  public final OneLineRow uploadLogoOption;

  @Nullable
  public final OneLineRow takePhotoOption;

  /**
   * Private: bind is the only caller and passes each lookup result through unchanged, nulls
   * included.
   */
  private LogoTypePickerBinding(@NonNull LinearLayout rootView, @Nullable MaterialButton backButton, @Nullable TextView titleText, @Nullable TextView hintText, @Nullable OneLineRow generateLogoOption, @Nullable OneLineRow uploadLogoOption, @Nullable OneLineRow takePhotoOption) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.hintText = hintText;
    this.generateLogoOption = generateLogoOption;
    this.uploadLogoOption = uploadLogoOption;
    this.takePhotoOption = takePhotoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoTypePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives the inflated root itself; attaching, when requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.logo_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Has no labeled block or throw, because no lookup here is required.
   */
  @NonNull
  public static LogoTypePickerBinding bind(@NonNull View rootView) {

    // Six independent lookups; a missing id leaves its local null and the others still run, so for
    // example a layout without hintText still binds backButton and the three options.
    MaterialButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);

    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);

    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);

    OneLineRow generateLogoOption = ViewBindings.findChildViewById(rootView, R.id.generateLogoOption);

    OneLineRow uploadLogoOption = ViewBindings.findChildViewById(rootView, R.id.uploadLogoOption);

    OneLineRow takePhotoOption = ViewBindings.findChildViewById(rootView, R.id.takePhotoOption);

    // Only the root is required: the cast to LinearLayout throws if the view passed in has another
    // type, while null children pass straight into the constructor.
    return new LogoTypePickerBinding((LinearLayout) rootView, backButton, titleText, hintText, generateLogoOption, uploadLogoOption, takePhotoOption);
  }
}
