/*
 * Inflates bottom_dialog_feedback and binds its six required child views into final fields behind
 * a LinearLayout root. Both inflate overloads end in bind, which looks each view up in a fixed
 * order and either builds the binding or throws, naming the first view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the feedback dialog (layout bottom_dialog_feedback).
 */
public final class BottomDialogFeedbackBinding implements ViewBinding {
  /**
   * Private, read through getRoot; the six public fields are views found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final AppCompatTextView btnClose;

  public BottomDialogFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatEditText email,
      @NonNull AppCompatEditText message,
      @NonNull AppCompatTextView error,
      @NonNull MaterialButton btnSend,
      @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.title = title;
    this.email = email;
    this.message = message;
    this.error = error;
    this.btnSend = btnSend;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static BottomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // without adding it; it is added below only when asked.
    View root = inflater.inflate(R.layout.bottom_dialog_feedback, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Only the first missing view is reported, because its break skips every later lookup;
    // findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new BottomDialogFeedbackBinding((LinearLayout) rootView, title, email, message, error, btnSend, btnClose);
    }
    // getResourceName gives the package:type/name form, so a missing email view yields a message
    // ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
