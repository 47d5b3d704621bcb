/*
 * Binds the invoice layout: a LinearLayout root holding btnClose, title and btnEdit, a TabLayout,
 * a ViewPager2 pager, and a loadingView LinearLayout with loadingTitle and loadingSubtitle text
 * views. bind resolves all eight children in that order. A missing one stops the search and raises
 * a NullPointerException naming its id; otherwise the private constructor stores the references.
 * Both inflate overloads create the tree and delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.mivotor.invoices.R;

public final class InvoiceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * loadingView is typed as LinearLayout here, while another layout in this package binds the same
   * id name to a ProgressBar; the type comes from each layout, not from the id.
   */
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView loadingSubtitle;

  /**
   * Argument order must match between this signature and the call in bind; the three TextView and
   * two MaterialButton parameters could be swapped without a compile error.
   */
  private InvoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull TextView title, @NonNull MaterialButton btnEdit, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull LinearLayout loadingView, @NonNull TextView loadingTitle, @NonNull TextView loadingSubtitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.title = title;
    this.btnEdit = btnEdit;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.loadingView = loadingView;
    this.loadingTitle = loadingTitle;
    this.loadingSubtitle = loadingSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // loadingTitle and loadingSubtitle are searched from the root, so they need not be children
      // of loadingView for bind to succeed.
      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.loadingSubtitle;
      TextView loadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubtitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new InvoiceBinding((LinearLayout) rootView, btnClose, title, btnEdit, tabLayout, pager, loadingView, loadingTitle, loadingSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
