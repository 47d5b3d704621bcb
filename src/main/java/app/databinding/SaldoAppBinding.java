/*
 * Binds the saldo_app layout, whose LinearLayout root holds close and get-app buttons, an icon, a
 * title, a description, a subtitle and a RecyclerView list, all reachable as fields. inflate
 * creates the view tree and hands it to bind. bind looks up each id in turn and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class SaldoAppBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Only the RecyclerView instance is bound here; its adapter and layout manager are not set.
   */
  @NonNull
  public final RecyclerView featuresList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialButton btnGetApp;

  private SaldoAppBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull RecyclerView featuresList, @NonNull TextView subtitle, @NonNull MaterialButton btnGetApp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.featuresList = featuresList;
    this.subtitle = subtitle;
    this.btnGetApp = btnGetApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaldoAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaldoAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.saldo_app, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaldoAppBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path after the block can report which view was
    // absent.
    int id;
    missingId: {
      // btnClose is checked first, so a layout missing it and any later view reports only
      // btnClose.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.featuresList;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.btnGetApp;
      MaterialButton btnGetApp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetApp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new SaldoAppBinding((LinearLayout) rootView, btnClose, icon, title, description, featuresList, subtitle, btnGetApp);
    }
    // Runs only after a break; id still holds the failed lookup's id, and getResourceName expands
    // it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
