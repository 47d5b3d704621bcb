/*
 * Binds the important_update layout, whose LinearLayout root must contain the suggestionText view,
 * the stripeCard MaterialCardView and the stripeCardIcon image view. The two inflate overloads
 * create the tree and hand it to bind. bind finds the three children in that order and either
 * builds the binding or throws a NullPointerException naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.mivotor.invoices.R;

public final class ImportantUpdateBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView suggestionText;

  /**
   * Typed as MaterialCardView, so the view under R.id.stripeCard must be that class or a subclass;
   * otherwise the lookup's unchecked result fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final MaterialCardView stripeCard;

  @NonNull
  public final ImageView stripeCardIcon;

  private ImportantUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView suggestionText, @NonNull MaterialCardView stripeCard, @NonNull ImageView stripeCardIcon) {
    this.rootView = rootView;
    this.suggestionText = suggestionText;
    this.stripeCard = stripeCard;
    this.stripeCardIcon = stripeCardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so that parent contributes only layout params; a null parent is
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.important_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.suggestionText;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.stripeCard;
      MaterialCardView stripeCard = ViewBindings.findChildViewById(rootView, id);
      if (stripeCard == null) {
        break missingId;
      }

      // stripeCardIcon is searched from the root, not from within stripeCard, so it may sit
      // anywhere among the root's descendants.
      id = R.id.stripeCardIcon;
      ImageView stripeCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (stripeCardIcon == null) {
        break missingId;
      }

      return new ImportantUpdateBinding((LinearLayout) rootView, suggestionText, stripeCard, stripeCardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
