/*
 * Exposes two MaterialButtons, an AppCompatImageView and an ImageView under the ConstraintLayout
 * root of the two_button_image layout; the root is also published as rootLayout. There are two
 * builders. The one-argument inflate works from numeric ids and requires six children, two of
 * which (an inner ConstraintLayout and an AppCompatTextView) are only tested for presence. The
 * three-argument inflate and bind use R names and require four. Each throws a NullPointerException
 * carrying the resource name of the first child it cannot find.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class TwoButtonImageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final MaterialButton firstButton;
    public final ImageView secondImageView;
    public final MaterialButton secondButton;
    /**
     * Refers to the same ConstraintLayout as the private rootView.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Both builders pass first button, second button, image view, second image view in this order.
     * Since the two buttons share a type, an exchange here would compile.
     */
    public TwoButtonImageBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.imageView = appCompatImageView;
        this.secondImageView = imageView2;
    }

    /**
     * One-argument calls land here, because this class has no delegating one-argument inflate. The
     * layout is inflated with a null parent and not attached.
     */
    public static TwoButtonImageBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131558582, (ViewGroup) null, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362157;
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362157);
        if (firstButton != null) {
            i = 2131362203;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362203);
            if (secondButton != null) {
                i = 2131362232;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362232);
                if (imageView != null) {
                    i = 2131363169;
                    ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, 2131363169);
                    if (secondImageView != null) {
                        i = 2131363308;
                        // Looked up only to require its presence; it never reaches the
                        // constructor.
                        ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363308);
                        if (innerLayout != null) {
                            i = 2131363465;
                            // Also a presence-only check: its absence fails this path although no
                            // field holds it.
                            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363465);
                            if (textView != null) {
                                return new TwoButtonImageBinding((ConstraintLayout) view, firstButton, secondButton, imageView, secondImageView);
                            }
                        }
                    }
                }
            }
        }
        // i is left at the last id tried. With the two buttons, the image view and the second
        // image view present but no inner layout, the message names the fifth id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This path uses R.layout.two_button_image and gives the root layout params from parent.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.two_button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.firstButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Only the four stored views are required here; the inner layout and text view checked by
      // the one-argument inflate are not looked up.
      return new TwoButtonImageBinding((ConstraintLayout) rootView, materialButton, materialButton2, appCompatImageView, imageView2);
    }
    // Example: with the buttons and R.id.imageView present but R.id.secondImageView absent, the
    // message ends in id/secondImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
