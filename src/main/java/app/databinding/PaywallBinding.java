/*
 * Holds direct references to the paywall layout's views, looked up once so callers can use the
 * fields instead of repeated searches. Either inflate overload builds R.layout.paywall and passes
 * the new root to bind. bind finds each child by id in the order the fields are declared, and it
 * builds a binding only when every one is present; otherwise it throws, naming the first id it
 * could not find. getRoot returns the outer LinearLayout, which is the view a caller attaches or
 * sets as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import com.braterel.design.components.headers.DesignHeader;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the paywall (layout paywall).
 */
public final class PaywallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so its LinearLayout type always matches the cast
   * made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignHeader toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The five tier icons are separate fields, each with its own id and lookup; a sixth icon would
   * need a new field, constructor parameter and lookup step.
   */
  @NonNull
  public final AppCompatImageView tierIcon0;

  @NonNull
  public final AppCompatImageView tierIcon1;

  @NonNull
  public final AppCompatImageView tierIcon2;

  @NonNull
  public final AppCompatImageView tierIcon3;

  @NonNull
  public final AppCompatImageView tierIcon4;

  @NonNull
  public final AppCompatTextView continueLabel;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final AppCompatTextView restore;

  @NonNull
  public final ProgressBar restoreLoadingView;

  @NonNull
  public final AppCompatTextView btnPrivacyPolicy;

  @NonNull
  public final AppCompatTextView btnTermsOfUse;

  public PaywallBinding(@NonNull LinearLayout rootView,
      @NonNull DesignHeader toolbar,
      @NonNull View toolbarDivider,
      @NonNull ScrollView scrollView,
      @NonNull LinearLayout contentView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle,
      @NonNull ViewPager2 pager,
      @NonNull AppCompatImageView tierIcon0,
      @NonNull AppCompatImageView tierIcon1,
      @NonNull AppCompatImageView tierIcon2,
      @NonNull AppCompatImageView tierIcon3,
      @NonNull AppCompatImageView tierIcon4,
      @NonNull AppCompatTextView continueLabel,
      @NonNull MaterialButton btnSubscribe,
      @NonNull AppCompatTextView restore,
      @NonNull ProgressBar restoreLoadingView,
      @NonNull AppCompatTextView btnPrivacyPolicy,
      @NonNull AppCompatTextView btnTermsOfUse) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.scrollView = scrollView;
    this.contentView = contentView;
    this.title = title;
    this.subtitle = subtitle;
    this.pager = pager;
    this.tierIcon0 = tierIcon0;
    this.tierIcon1 = tierIcon1;
    this.tierIcon2 = tierIcon2;
    this.tierIcon3 = tierIcon3;
    this.tierIcon4 = tierIcon4;
    this.continueLabel = continueLabel;
    this.btnSubscribe = btnSubscribe;
    this.restore = restore;
    this.restoreLoadingView = restoreLoadingView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsOfUse = btnTermsOfUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here. Attaching by hand below keeps root as the inflated
    // LinearLayout, because LayoutInflater.inflate would return the parent instead if it attached
    // the view itself.
    View root = inflater.inflate(R.layout.paywall, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id before it searches, and the first miss leaves the labeled block at once.
    // For example, if toolbar and toolbarDivider are found but scrollView is not, the block exits
    // with id equal to R.id.scrollView, and contentView through btnTermsOfUse are never searched.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this id.
      DesignHeader toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tierIcon0;
      AppCompatImageView tierIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon0 == null) {
        break missingId;
      }

      id = R.id.tierIcon1;
      AppCompatImageView tierIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon1 == null) {
        break missingId;
      }

      id = R.id.tierIcon2;
      AppCompatImageView tierIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon2 == null) {
        break missingId;
      }

      id = R.id.tierIcon3;
      AppCompatImageView tierIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon3 == null) {
        break missingId;
      }

      id = R.id.tierIcon4;
      AppCompatImageView tierIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (tierIcon4 == null) {
        break missingId;
      }

      id = R.id.continueLabel;
      AppCompatTextView continueLabel = ViewBindings.findChildViewById(rootView, id);
      if (continueLabel == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.restore;
      AppCompatTextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.restoreLoadingView;
      ProgressBar restoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (restoreLoadingView == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      AppCompatTextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      AppCompatTextView btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast to LinearLayout happens only
      // here, so a root of any other type fails with ClassCastException after the lookups, not
      // before them.
      return new PaywallBinding((LinearLayout) rootView, toolbar, toolbarDivider, scrollView, contentView, title, subtitle, pager, tierIcon0, tierIcon1, tierIcon2, tierIcon3, tierIcon4, continueLabel, btnSubscribe, restore, restoreLoadingView, btnPrivacyPolicy, btnTermsOfUse);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout without a required view fails at bind time
    // rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
