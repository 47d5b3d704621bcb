/*
 * Wraps the items_list layout so callers get typed references to its top bar buttons, search view,
 * loading indicator, empty-state views, list and create button without calling findViewById
 * themselves. Both inflate overloads lead into bind, which looks up each child once and either
 * returns a binding with every field filled or throws, so a caller never holds a partly bound
 * instance. The root must be a LinearLayout because bind casts it, and each field is fixed at
 * construction to the view that was in the tree when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.simple_search_view.SimpleSearchView;

/**
 * Holds only final references, so replacing a child view in the tree after binding leaves the
 * field pointing at the old view.
 */
public final class ItemsListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnTopBarSave;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final ProgressBar loadingContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton btnCreateItem;

  /**
   * Private so that bind is the only way in, and bind calls it only after all ten lookups have
   * found a view.
   */
  private ItemsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBarLayout, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnTopBarSave, @NonNull SimpleSearchView searchView, @NonNull ProgressBar loadingContainer, @NonNull LinearLayout emptyView, @NonNull ImageView emptyIcon, @NonNull TextView emptyTitle, @NonNull RecyclerView recycler, @NonNull MaterialButton btnCreateItem) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.btnTopBarClose = btnTopBarClose;
    this.btnTopBarSave = btnTopBarSave;
    this.searchView = searchView;
    this.loadingContainer = loadingContainer;
    this.emptyView = emptyView;
    this.emptyIcon = emptyIcon;
    this.emptyTitle = emptyTitle;
    this.recycler = recycler;
    this.btnCreateItem = btnCreateItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs because it searches below that root; the parent still supplies layout
    // params when given.
    View root = inflater.inflate(R.layout.items_list, parent, false);
    if (attachToParent) {
      // A caller passing true for attachToParent must also pass a parent, since the add is done
      // here by hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so the code after the labeled block can report which
    // view was missing.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out past the return to the
    // throw below, and since lookups run in this order, the first absent view is the one reported.
    missingId: {
      id = R.id.topBarLayout;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnTopBarSave;
      MaterialButton btnTopBarSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarSave == null) {
        break missingId;
      }

      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ProgressBar loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btnCreateItem;
      MaterialButton btnCreateItem = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemsListBinding((LinearLayout) rootView, topBarLayout, btnTopBarClose, btnTopBarSave, searchView, loadingContainer, emptyView, emptyIcon, emptyTitle, recycler, btnCreateItem);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
