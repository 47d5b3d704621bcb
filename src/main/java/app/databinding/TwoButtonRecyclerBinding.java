/*
 * Inflates the two_button_recycler layout and exposes two MaterialButtons, btnStartOnboarding and
 * btnHaveAccount, and a RecyclerView under its ConstraintLayout root. bind looks them up in that
 * order and throws a NullPointerException with the resource name of the first one missing. The
 * inflate overloads hand the inflated root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and a list (the welcome carousel).
 */
public final class TwoButtonRecyclerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final MaterialButton btnStartOnboarding;
    public final RecyclerView recyclerView;
    public final MaterialButton btnHaveAccount;

    /**
     * Arguments are start button, have-account button and list, as bind finds them. Swapping the
     * two MaterialButton arguments would compile and exchange the fields.
     */
    public TwoButtonRecyclerBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, RecyclerView recyclerView2) {
        this.rootView = constraintLayout;
        this.btnStartOnboarding = materialButton;
        this.btnHaveAccount = materialButton2;
        this.recyclerView = recyclerView2;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the layout params here. The root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.two_button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnStartOnboarding;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.btnHaveAccount;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TwoButtonRecyclerBinding((ConstraintLayout) rootView, materialButton, materialButton2, recyclerView2);
    }
    // If btnStartOnboarding is missing, the other two ids are never checked and only that id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
