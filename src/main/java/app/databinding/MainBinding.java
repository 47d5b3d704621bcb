/*
 * Holds typed, final references to the views of the main screen layout, so callers reach them
 * without doing their own ID lookups. An instance comes either from inflate, which inflates
 * R.layout.main and passes the root to bind, or from bind on a root view the caller already has.
 * bind resolves fifteen required IDs in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that resource. Only when every lookup succeeds does
 * it call the private constructor. The instance holds nothing beyond these references and the
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mivotor.invoices.R;
import com.mivotor.invoices.view.TopBarContainer;
import saldo.utils.view.FloatingActionMenu;
import saldo.utils.view.simple_search_view.SimpleSearchView;

public final class MainBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so binding a root of any other
   * type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TopBarContainer topBarContainer;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final ImageView btnAccount;

  @NonNull
  public final ImageView btnTopBarSearch;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnPrint;

  @NonNull
  public final ImageView btnSupport;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type carries this ID.
   */
  @NonNull
  public final View btnSupportBadge;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final LinearProgressIndicator handlingUpdateView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * The same "+" menu as fabMenu, under the name the toolbar renderer uses.
   */
  @NonNull
  public final FloatingActionMenu actionButtonMenu;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull TopBarContainer topBarContainer, @NonNull LinearLayout topBar, @NonNull TextView topBarTitle, @NonNull ImageView btnAccount, @NonNull ImageView btnTopBarSearch, @NonNull ImageView btnShare, @NonNull ImageView btnPrint, @NonNull ImageView btnSupport, @NonNull View btnSupportBadge, @NonNull SimpleSearchView searchView, @NonNull LinearProgressIndicator handlingUpdateView, @NonNull Guideline guideline, @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionMenu fabMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.topBarContainer = topBarContainer;
    this.topBar = topBar;
    this.topBarTitle = topBarTitle;
    this.btnAccount = btnAccount;
    this.btnTopBarSearch = btnTopBarSearch;
    this.btnShare = btnShare;
    this.btnPrint = btnPrint;
    this.btnSupport = btnSupport;
    this.btnSupportBadge = btnSupportBadge;
    this.searchView = searchView;
    this.handlingUpdateView = handlingUpdateView;
    this.guideline = guideline;
    this.bottomNavigation = bottomNavigation;
    this.fabMenu = fabMenu;
    // actionButtonMenu has no parameter or lookup of its own. It gets the fabMenu argument, so
    // listeners or visibility changes made through one field show through the other.
    this.actionButtonMenu = fabMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so the layout_*
   * attributes on the layout's root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies LayoutParams
    // and the add happens explicitly below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that came back missing.
    int id;
    // Any break jumps past the return to the throw below, so the return inside the block is the
    // only normal exit.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null rather than throwing when nothing has the ID.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      TopBarContainer topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarTitle;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.btnAccount;
      ImageView btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnTopBarSearch;
      ImageView btnTopBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarSearch == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      ImageView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      ImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnSupportBadge;
      View btnSupportBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportBadge == null) {
        break missingId;
      }

      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.handlingUpdateView;
      LinearProgressIndicator handlingUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (handlingUpdateView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      return new MainBinding((ConstraintLayout) rootView, appBar, topBarContainer, topBar, topBarTitle, btnAccount, btnTopBarSearch, btnShare, btnPrint, btnSupport, btnSupportBadge, searchView, handlingUpdateView, guideline, bottomNavigation, fabMenu);
    }
    // Example: if btnShare is absent, the lookups for appBar through btnTopBarSearch succeed and
    // the break leaves id at R.id.btnShare. The message then ends with the full resource name of
    // btnShare, and fabMenu and the other later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
