/*
 * Inflates the button_pair_frame layout and exposes its ConstraintLayout root, two MaterialButtons
 * and a FrameLayout as final fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order. It either builds the binding or throws a NullPointerException naming the
 * first id it could not find. Once built, the binding only holds references and adds no behaviour
 * to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairFrameBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final FrameLayout frameLayout;

    /**
     * Arguments come in the order bind finds them, not in field order. The two buttons share a
     * type, so swapping them here would still compile and would exchange primaryButton and
     * secondaryButton.
     */
    public ButtonPairFrameBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, FrameLayout frameLayout2) {
        this.rootView = constraintLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.frameLayout = frameLayout2;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPairFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. The root is attached on the next line instead, so bind gets
    // the inflated view and not the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.button_pair_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairFrameBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new ButtonPairFrameBinding((ConstraintLayout) rootView, materialButton, materialButton2, frameLayout2);
    }
    // getResourceName gives the package:type/name form. If only secondaryButton is absent, the
    // first lookup passes, id is left as R.id.secondaryButton and the message ends in
    // id/secondaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
