/*
 * Gives typed access to back and clear icons, a RecyclerView, a SimpleSearchView and a nested
 * ConstraintLayout under a ConstraintLayout root. Two paths build it. The one-argument inflate
 * works from numeric layout and view ids and checks six views. The three-argument inflate uses
 * R.layout.simple_search and bind, which checks five views by R ids. Either path throws a
 * NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import saldo.utils.view.simple_search_view.SimpleSearchView;

public final class SimpleSearchBinding implements ViewBinding {
  /**
   * Public, and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SimpleSearchView searchView;

  /**
   * A child layout found by lookup, separate from rootView since lookups skip the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  public SimpleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull RecyclerView list, @NonNull SimpleSearchView searchView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.list = list;
    this.searchView = searchView;
    this.layout = layout;
  }

  @NonNull
  public static SimpleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131558510, null, false);
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each lookup on this path sets id first, so whichever lookup fails leaves its own numeric
      // id for the message.
      id = 2131362232;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131362236;
      AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131363060;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363094;
      SimpleSearchView searchView = (SimpleSearchView) ViewBindings.findChildViewById(root, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131363308;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      // This path also requires a TextView; the order is backIcon, clearIcon, list, searchView,
      // layout, then text, and the first miss ends the search.
      id = 2131363465;
      TextView text = (TextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new SimpleSearchBinding((ConstraintLayout) root, backIcon, clearIcon, list, searchView,
          layout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; layout is a
      // descendant, not the root.
      return new SimpleSearchBinding((ConstraintLayout) rootView, backIcon, clearIcon, list, searchView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
