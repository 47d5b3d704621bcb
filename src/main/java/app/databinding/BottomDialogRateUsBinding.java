/*
 * Inflates bottom_dialog_rate_us and binds its five required child views, a RatingBar among them,
 * into final fields behind a LinearLayout root. Both inflate overloads end in bind, which stops at
 * the first view it cannot find and throws with that view's resource name; otherwise it builds the
 * binding.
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
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the rate-us dialog (layout bottom_dialog_rate_us).
 */
public final class BottomDialogRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView thanksText;

  @NonNull
  public final MaterialButton btnRateStore;

  @NonNull
  public final AppCompatTextView btnClose;

  public BottomDialogRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull RatingBar ratingBar,
      @NonNull AppCompatTextView thanksText,
      @NonNull MaterialButton btnRateStore,
      @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.title = title;
    this.ratingBar = ratingBar;
    this.thanksText = thanksText;
    this.btnRateStore = btnRateStore;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_rate_us, parent, false);
    // attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRateUsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Lookups run title, ratingBar, thanksText, btnRateStore, btnClose; if ratingBar and btnClose
    // are both missing, only ratingBar is reported, since the first break ends the block.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.thanksText;
      AppCompatTextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      id = R.id.btnRateStore;
      MaterialButton btnRateStore = ViewBindings.findChildViewById(rootView, id);
      if (btnRateStore == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, else ClassCastException.
      return new BottomDialogRateUsBinding((LinearLayout) rootView, title, ratingBar, thanksText, btnRateStore, btnClose);
    }
    // Reached only by a break; turns the saved id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
