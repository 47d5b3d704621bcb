/*
 * Binds the signature type layout's back button, title and message texts and three option rows to
 * fields without requiring any of them. Both inflate overloads end in bind. Unlike the sibling
 * bindings, bind never checks its lookups, so any view the layout lacks leaves its field null.
 * Callers must null-check every field except the root.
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

public final class SignatureTypeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever the inflated layout has no child with this ID; the same holds for all six view
   * fields.
   */
  @Nullable
  public final MaterialButton backButton;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView messageText;

  @Nullable
  public final OneLineRow typeOption;

  @Nullable
  public final OneLineRow uploadOption;

  @Nullable
  public final OneLineRow drawOption;

  private SignatureTypeBinding(@NonNull LinearLayout rootView, @Nullable MaterialButton backButton, @Nullable TextView titleText, @Nullable TextView messageText, @Nullable OneLineRow typeOption, @Nullable OneLineRow uploadOption, @Nullable OneLineRow drawOption) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.typeOption = typeOption;
    this.uploadOption = uploadOption;
    this.drawOption = drawOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.signature_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureTypeBinding bind(@NonNull View rootView) {

    // No branch follows any lookup. Binding a layout without, say, drawOption still succeeds and
    // returns drawOption as null.
    MaterialButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);

    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);

    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);

    OneLineRow typeOption = ViewBindings.findChildViewById(rootView, R.id.typeOption);

    OneLineRow uploadOption = ViewBindings.findChildViewById(rootView, R.id.uploadOption);

    OneLineRow drawOption = ViewBindings.findChildViewById(rootView, R.id.drawOption);

    // The root cast is the one step here that can fail: a root that is not a LinearLayout throws
    // ClassCastException.
    return new SignatureTypeBinding((LinearLayout) rootView, backButton, titleText, messageText, typeOption, uploadOption, drawOption);
  }
}
