/*
 * Gives typed access to the views of the search layout. These are a header with a title bar and
 * close and save buttons, a search field, a loading ProgressBar, an empty-state group with an
 * image and text, a RecyclerView of clients and a create button. Both inflate overloads end in
 * bind, which resolves all eleven child ids in a fixed order and returns a binding only when none
 * is null. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. A layout change that drops or renames one of these views therefore fails at bind
 * time rather than later, when the view is used.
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
import app.toolbar.TitleBarView;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.simple_search_view.SimpleSearchView;

public final class SearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * header is a LinearLayout found by id under the root, separate from the root LinearLayout
   * itself.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnTopBarSave;

  @NonNull
  public final SimpleSearchView searchView;

  /**
   * loadingView, emptyView and rvClients are separate views; nothing here sets their visibility,
   * so callers decide which one is shown.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final RecyclerView rvClients;

  @NonNull
  public final MaterialButton btnCreateClient;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private SearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TitleBarView titleBar, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnTopBarSave, @NonNull SimpleSearchView searchView, @NonNull ProgressBar loadingView, @NonNull LinearLayout emptyView, @NonNull ImageView ivEmptyView, @NonNull TextView tvEmptyView, @NonNull RecyclerView rvClients, @NonNull MaterialButton btnCreateClient) {
    this.rootView = rootView;
    this.header = header;
    this.titleBar = titleBar;
    this.btnTopBarClose = btnTopBarClose;
    this.btnTopBarSave = btnTopBarSave;
    this.searchView = searchView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.ivEmptyView = ivEmptyView;
    this.tvEmptyView = tvEmptyView;
    this.rvClients = rvClients;
    this.btnCreateClient = btnCreateClient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root itself rather than
    // parent. The parent only supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true; a null parent at that point throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a break leaves it set to the id that was not found.
    int id;
    missingId: {
      // Lookups start with header and follow field order, so with header and titleBar both absent,
      // the message names header only.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivEmptyView;
      ImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.rvClients;
      RecyclerView rvClients = ViewBindings.findChildViewById(rootView, id);
      if (rvClients == null) {
        break missingId;
      }

      id = R.id.btnCreateClient;
      MaterialButton btnCreateClient = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateClient == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new SearchBinding((LinearLayout) rootView, header, titleBar, btnTopBarClose, btnTopBarSave, searchView, loadingView, emptyView, ivEmptyView, tvEmptyView, rvClients, btnCreateClient);
    }
    // Only the break path reaches here; getResourceName can itself throw
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
