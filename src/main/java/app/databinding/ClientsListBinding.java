/*
 * Holds direct references to the views of the clients_list layout: a LinearLayout root with a top
 * bar, a search view, a loading spinner, an empty-state block, a RecyclerView and a create button.
 * Callers get an instance either through one of the two inflate overloads or by handing an already
 * inflated root to bind. Both paths end in bind, which resolves every view once so later code
 * reads fields instead of repeating lookups. Each lookup is required, so an instance exists only
 * when all ten views were found.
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

public final class ClientsListBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnTopBarSave;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton btnCreateClient;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ClientsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnTopBarSave, @NonNull SimpleSearchView searchView, @NonNull ProgressBar loadingView, @NonNull LinearLayout emptyView, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty, @NonNull RecyclerView recyclerView, @NonNull MaterialButton btnCreateClient) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnTopBarClose = btnTopBarClose;
    this.btnTopBarSave = btnTopBarSave;
    this.searchView = searchView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.recyclerView = recyclerView;
    this.btnCreateClient = btnCreateClient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root's layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are built for that
    // parent, and the view is then attached by hand below. When attachToParent is true the parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.clients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientsListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup below breaks out of this labeled block, which skips the constructor and
    // falls through to the exception.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnCreateClient;
      MaterialButton btnCreateClient = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateClient == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all ten lookups succeeded.
      return new ClientsListBinding((LinearLayout) rootView, toolbar, btnTopBarClose, btnTopBarSave, searchView, loadingView, emptyView, ivEmpty, tvEmpty, recyclerView, btnCreateClient);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
