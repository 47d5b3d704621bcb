/*
 * Wraps the root LinearLayout of R.layout.fragment_delete_account_fail and five required child
 * views in one object, so callers use typed fields instead of repeated lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind finds every child before calling the
 * private constructor, so a returned instance never has a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class FragmentDeleteAccountFailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton btnRetry;

  private FragmentDeleteAccountFailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull TextView title, @NonNull TextView text, @NonNull ProgressBar progress, @NonNull MaterialButton btnRetry) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.title = title;
    this.text = text;
    this.progress = progress;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters here.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_delete_account_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountFailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. With
    // this lookup order, the first missing view is the one reported.
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast runs only after all five views are found, so a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new FragmentDeleteAccountFailBinding((LinearLayout) rootView, btnTopBarClose, title, text, progress, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
