/*
 * Binds the legal_entity_important_update layout and exposes its animation view, card and button
 * through final fields. Both inflate overloads lead into bind, which resolves the three children
 * in turn and throws a NullPointerException naming the first one that is missing; a root that is
 * not a LinearLayout fails at the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivotor.invoices.R;

public final class LegalEntityImportantUpdateBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton button;

  private LegalEntityImportantUpdateBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animation, @NonNull MaterialCardView card, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.animation = animation;
    this.card = card;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalEntityImportantUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalEntityImportantUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is kept false here so bind receives the inflated root itself; attaching, when asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.legal_entity_important_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalEntityImportantUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null leaves this block early, skipping the constructor call and
    // reaching the throw; for example, if card is absent, id still holds R.id.card, and that name
    // goes into the message.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new LegalEntityImportantUpdateBinding((LinearLayout) rootView, animation, card, button);
    }
    // The message is built from the last id tried, which is the first view not found in the order
    // animation, card, button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
