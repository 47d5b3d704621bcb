/*
 * Inflates the finger_line_action layout and exposes two MaterialButtons, an AppCompatImageView
 * and a FingerLine under its ConstraintLayout root. bind checks them in the order first button,
 * icon, second button, finger line. It throws a NullPointerException with the resource name of the
 * first missing one. The inflate overloads inflate the layout and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.view.FingerLine;

import androidx.viewbinding.ViewBinding;

public final class FingerLineActionBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final MaterialButton firstButton;
    public final FingerLine fingerLine;
    public final AppCompatImageView iconView;
    public final MaterialButton secondButton;

    /**
     * Parameters follow bind's lookup order, which puts the icon between the two buttons. The
     * buttons share a type, so a swap here compiles but exchanges firstButton and secondButton.
     */
    public FingerLineActionBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialButton materialButton2, FingerLine fingerLine2) {
        this.rootView = constraintLayout;
        this.firstButton = materialButton;
        this.iconView = appCompatImageView;
        this.secondButton = materialButton2;
        this.fingerLine = fingerLine2;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerLineActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerLineActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach off still gives the root layout params from parent.
    // Adding it afterwards keeps the inflated view, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.finger_line_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerLineActionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.firstButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.fingerLine;
      FingerLine fingerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fingerLine2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise it throws
      // ClassCastException, not the missing-view error.
      return new FingerLineActionBinding((ConstraintLayout) rootView, materialButton, appCompatImageView, materialButton2, fingerLine2);
    }
    // Example: if only R.id.fingerLine is absent, the three earlier lookups pass, id ends as
    // R.id.fingerLine, and getResourceName yields its package:id/fingerLine form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
