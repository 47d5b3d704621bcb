/*
 * Binds the search_view_holder layout and exposes as fields its top-bar buttons, search field,
 * empty-state group, companies RecyclerView and add button. bind looks up each required id in
 * order and throws a NullPointerException naming the first one not found. appBar is the one
 * optional view: it is looked up without a check, so a finished binding may hold it as null. Both
 * inflate overloads end in bind, and the root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.simple_search_view.SimpleSearchView;

public final class SearchViewHolder implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, because bind stores whatever its lookup returns; check it before use.
   */
  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnTopBarSearch;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView rvCompanies;

  @NonNull
  public final MaterialButton btnAddBusiness;

  /**
   * appBar is the only argument that is allowed to be null.
   */
  private SearchViewHolder(@NonNull LinearLayout rootView, @Nullable AppBarLayout appBar, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnTopBarSearch, @NonNull SimpleSearchView searchView, @NonNull LinearLayout emptyView, @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateTitle, @NonNull RecyclerView rvCompanies, @NonNull MaterialButton btnAddBusiness) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTopBarClose = btnTopBarClose;
    this.btnTopBarSearch = btnTopBarSearch;
    this.searchView = searchView;
    this.emptyView = emptyView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateTitle = emptyStateTitle;
    this.rvCompanies = rvCompanies;
    this.btnAddBusiness = btnAddBusiness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewHolder inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that this returns the inflated root rather than parent; bind casts
    // that root to LinearLayout.
    View root = inflater.inflate(R.layout.search_view_holder, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewHolder bind(@NonNull View rootView) {
    // Never assigned for appBar, so an absent appBar can never be the id named in the exception.
    int id;
    missingId: {

      // No null check and no update to id, so a missing appBar is accepted and the remaining
      // lookups carry on.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);

      // First required lookup; a layout missing btnTopBarClose reports it even if later views are
      // missing as well.
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnTopBarSearch;
      MaterialButton btnTopBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.rvCompanies;
      RecyclerView rvCompanies = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanies == null) {
        break missingId;
      }

      id = R.id.btnAddBusiness;
      MaterialButton btnAddBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBusiness == null) {
        break missingId;
      }

      // Reached only when all eight required lookups succeed; appBar is passed through whether or
      // not it was found.
      return new SearchViewHolder((LinearLayout) rootView, appBar, btnTopBarClose, btnTopBarSearch, searchView, emptyView, emptyStateImage, emptyStateTitle, rvCompanies, btnAddBusiness);
    }
    // Only a break reaches here; id holds the failed required lookup, and getResourceName gives
    // its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
