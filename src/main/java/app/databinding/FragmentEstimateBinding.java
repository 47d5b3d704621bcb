/*
 * Holds the views of R.layout.fragment_estimate: a LinearLayout root and eight required
 * descendants. Instances come only from bind, called directly or through inflate, which checks
 * each ID in declaration order and throws naming the first one it cannot find. The fields are
 * final, so a binding stays tied to the tree it was built from, and inflating again yields a new
 * binding over new views.
 */
package app.databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.mivotor.invoices.R;

public final class FragmentEstimateBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * tabLayout and viewPager are only stored side by side; nothing here connects tabs to pages, so
   * any such wiring is up to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView messageView;

  private FragmentEstimateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull MaterialButton btnEdit, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ProgressBar loadingView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.btnEdit = btnEdit;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.loadingView = loadingView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back detached, and its own layout_
    // attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_estimate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstimateBinding bind(@NonNull View rootView) {
    int id;
    // On success the return inside this block exits the method; leaving the block by a break means
    // a lookup returned null and id names that view.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here after all
      // eight lookups succeed.
      return new FragmentEstimateBinding((LinearLayout) rootView, btnClose, titleView, subtitleView, btnEdit, tabLayout, viewPager, loadingView, messageView);
    }
    // For example, if titleView is absent, id still holds R.id.titleView, the later six lookups
    // never run, and the message names titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
