/*
 * Inflates the large_form layout, requires thirty-four child views and exposes them under
 * positional names. A smaller second set of editor names (btnClient, btnAddItem, btnDelete and
 * others) points at some of the same objects. bind looks the thirty-four views up in a fixed order
 * and throws a NullPointerException naming the first missing id; both inflate overloads reach bind
 * after inflating. loadingView is the one field outside that check: the constructor fetches it
 * directly, so it can be null. The pattern matches DetailFormBinding's, but with fewer views and a
 * different lookup order, so parameter positions in one class do not carry over to the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mivotor.invoices.view.TutorialHintView;

import saldo.utils.view.OneLineActionRow;
import saldo.utils.view.OneLineEditRow;
import saldo.utils.view.OneLineRow;
import saldo.utils.view.OneLineRowWithValue;
import saldo.utils.view.RowWithTotals;
import saldo.utils.view.TwoLineRow;
import saldo.utils.view.TwoLineRowWithImage;

import androidx.viewbinding.ViewBinding;

public final class LargeFormBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final OneLineActionRow firstActionRow;
    /**
     * Required by bind but, unlike thirdButton and fourthButton, given no editor name.
     */
    public final MaterialButton firstButton;
    public final TutorialHintView firstHintView;
    public final OneLineRowWithValue firstValueRow;
    public final MaterialTextView firstTextView;
    public final RowWithTotals firstTotalsRow;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final OneLineActionRow secondActionRow;
    public final TwoLineRow twoLineRow;
    public final MaterialButton secondButton;
    public final TutorialHintView secondHintView;
    public final TwoLineRowWithImage secondImageRow;
    public final RowWithTotals secondTotalsRow;
    public final TwoLineRow secondTwoLineRow;
    public final OneLineEditRow editRow;
    /**
     * A plain LinearLayout found at R.id.linearLayout. DetailFormBinding binds the same id name as
     * a LinearLayoutCompat, so code shared between the two classes cannot assume one type.
     */
    public final LinearLayout linearLayout;
    public final NestedScrollView scrollView;
    public final OneLineActionRow thirdActionRow;
    public final MaterialTextView secondTextView;
    public final OneLineRowWithValue secondValueRow;
    public final OneLineRowWithValue thirdValueRow;
    public final MaterialButton thirdButton;
    public final TutorialHintView thirdHintView;
    public final AppCompatImageView iconView;
    public final TwoLineRowWithImage imageRow;
    public final OneLineRow oneLineRow;
    public final RecyclerView recyclerView;
    public final MaterialButton fourthButton;
    public final TutorialHintView fourthHintView;
    public final TutorialHintView fifthHintView;
    public final TutorialHintView sixthHintView;
    public final AppCompatTextView titleView;
    // The estimate editor's names for the views above (EstimateViewRenderer, EditEstimateUiSetup)
    public final NestedScrollView nestedScrollView;
    /**
     * Same object as imageRow, the first TwoLineRowWithImage argument.
     */
    public final TwoLineRowWithImage btnClient;
    /**
     * Same object as secondImageRow.
     */
    public final TwoLineRowWithImage btnCompany;
    /**
     * Alias of firstActionRow.
     */
    public final OneLineActionRow btnAddClient;
    /**
     * Alias of secondActionRow.
     */
    public final OneLineActionRow btnAddCompany;
    /**
     * Alias of thirdActionRow. As in DetailFormBinding, the third action row is the add-item row.
     */
    public final OneLineActionRow btnAddItem;
    /**
     * Alias of thirdButton, as btnDelete also is in DetailFormBinding.
     */
    public final MaterialButton btnDelete;
    /**
     * Alias of fourthButton, matching DetailFormBinding's btnContinue.
     */
    public final MaterialButton btnContinue;
    /**
     * Not checked by bind; assigned in the constructor and null when the layout has no such id.
     */
    public final View loadingView;

    /**
     * Parameter order matches bind's lookup order and the call at the end of bind, not the field
     * order above. Same-typed neighbours, such as the four MaterialButtons or six
     * TutorialHintViews, can be swapped without a compile error, which would change which view
     * each field names.
     */
    public LargeFormBinding(ConstraintLayout constraintLayout, OneLineActionRow oneLineActionRow, OneLineActionRow oneLineActionRow2, OneLineActionRow oneLineActionRow3, OneLineRow oneLineRow, TwoLineRowWithImage twoLineRowWithImage, AppCompatImageView appCompatImageView, TwoLineRowWithImage twoLineRowWithImage2, MaterialButton materialButton, MaterialButton materialButton2, TwoLineRow twoLineRow2, OneLineEditRow oneLineEditRow, TwoLineRow twoLineRow3, MaterialButton materialButton3, MaterialButton materialButton4, LinearLayout linearLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, RecyclerView recyclerView2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TutorialHintView tutorialHintView, TutorialHintView tutorialHintView2, TutorialHintView tutorialHintView3, TutorialHintView tutorialHintView4, TutorialHintView tutorialHintView5, TutorialHintView tutorialHintView6, AppCompatTextView appCompatTextView, MaterialTextView materialTextView, MaterialTextView materialTextView2, OneLineRowWithValue oneLineRowWithValue, OneLineRowWithValue oneLineRowWithValue2, RowWithTotals rowWithTotals, OneLineRowWithValue oneLineRowWithValue3, RowWithTotals rowWithTotals2) {
        this.rootView = constraintLayout;
        this.firstActionRow = oneLineActionRow;
        this.secondActionRow = oneLineActionRow2;
        this.thirdActionRow = oneLineActionRow3;
        this.oneLineRow = oneLineRow;
        this.imageRow = twoLineRowWithImage;
        this.iconView = appCompatImageView;
        this.secondImageRow = twoLineRowWithImage2;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.twoLineRow = twoLineRow2;
        this.editRow = oneLineEditRow;
        this.secondTwoLineRow = twoLineRow3;
        this.thirdButton = materialButton3;
        this.fourthButton = materialButton4;
        this.linearLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.recyclerView = recyclerView2;
        this.footerLayout = constraintLayout3;
        this.headerLayout = constraintLayout4;
        this.firstHintView = tutorialHintView;
        this.secondHintView = tutorialHintView2;
        this.thirdHintView = tutorialHintView3;
        this.fourthHintView = tutorialHintView4;
        this.fifthHintView = tutorialHintView5;
        this.sixthHintView = tutorialHintView6;
        this.titleView = appCompatTextView;
        this.firstTextView = materialTextView;
        this.secondTextView = materialTextView2;
        this.firstValueRow = oneLineRowWithValue;
        this.secondValueRow = oneLineRowWithValue2;
        this.firstTotalsRow = rowWithTotals;
        this.thirdValueRow = oneLineRowWithValue3;
        this.secondTotalsRow = rowWithTotals2;
        // From here on, each assignment gives a second name to a view already stored above;
        // nestedScrollView and scrollView are one object.
        this.nestedScrollView = nestedScrollView;
        this.btnClient = twoLineRowWithImage;
        this.btnCompany = twoLineRowWithImage2;
        this.btnAddClient = oneLineActionRow;
        this.btnAddCompany = oneLineActionRow2;
        this.btnAddItem = oneLineActionRow3;
        this.btnDelete = materialButton3;
        this.btnContinue = materialButton4;
        // Looked up on the root with findViewById instead of through bind's checked list, so it is
        // null when the layout has no R.id.loadingView. Because it is declared as View, any view
        // type is accepted.
        this.loadingView = constraintLayout.findViewById(R.id.loadingView);
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lets the inflater build suitable layout params, while attach stays off so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.large_form, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the thirty-four views strictly in the order below and stops at the first null, so when
   * several ids are missing only the earliest one in this order is named.
   */
  @NonNull
  public static LargeFormBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.firstActionRow;
      OneLineActionRow oneLineActionRow = ViewBindings.findChildViewById(rootView, id);
      if (oneLineActionRow == null) {
        break missingId;
      }

      id = R.id.secondActionRow;
      OneLineActionRow oneLineActionRow2 = ViewBindings.findChildViewById(rootView, id);
      if (oneLineActionRow2 == null) {
        break missingId;
      }

      id = R.id.thirdActionRow;
      OneLineActionRow oneLineActionRow3 = ViewBindings.findChildViewById(rootView, id);
      if (oneLineActionRow3 == null) {
        break missingId;
      }

      id = R.id.oneLineRow;
      OneLineRow oneLineRow = ViewBindings.findChildViewById(rootView, id);
      if (oneLineRow == null) {
        break missingId;
      }

      id = R.id.imageRow;
      TwoLineRowWithImage twoLineRowWithImage = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRowWithImage == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondImageRow;
      TwoLineRowWithImage twoLineRowWithImage2 = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRowWithImage2 == null) {
        break missingId;
      }

      // firstButton must exist even though no editor name refers to it. Removing it from the
      // layout makes bind fail here.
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

      id = R.id.twoLineRow;
      TwoLineRow twoLineRow2 = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRow2 == null) {
        break missingId;
      }

      id = R.id.editRow;
      OneLineEditRow oneLineEditRow = ViewBindings.findChildViewById(rootView, id);
      if (oneLineEditRow == null) {
        break missingId;
      }

      id = R.id.secondTwoLineRow;
      TwoLineRow twoLineRow3 = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRow3 == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton materialButton3 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton3 == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      MaterialButton materialButton4 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.firstHintView;
      TutorialHintView tutorialHintView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView == null) {
        break missingId;
      }

      id = R.id.secondHintView;
      TutorialHintView tutorialHintView2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView2 == null) {
        break missingId;
      }

      id = R.id.thirdHintView;
      TutorialHintView tutorialHintView3 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView3 == null) {
        break missingId;
      }

      id = R.id.fourthHintView;
      TutorialHintView tutorialHintView4 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView4 == null) {
        break missingId;
      }

      id = R.id.fifthHintView;
      TutorialHintView tutorialHintView5 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView5 == null) {
        break missingId;
      }

      id = R.id.sixthHintView;
      TutorialHintView tutorialHintView6 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintView6 == null) {
        break missingId;
      }

      // titleView comes after the six hint views here, while DetailFormBinding checks it before
      // headerLayout. The order only affects which id a failure reports.
      id = R.id.titleView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.firstValueRow;
      OneLineRowWithValue oneLineRowWithValue = ViewBindings.findChildViewById(rootView, id);
      if (oneLineRowWithValue == null) {
        break missingId;
      }

      id = R.id.secondValueRow;
      OneLineRowWithValue oneLineRowWithValue2 = ViewBindings.findChildViewById(rootView, id);
      if (oneLineRowWithValue2 == null) {
        break missingId;
      }

      id = R.id.firstTotalsRow;
      RowWithTotals rowWithTotals = ViewBindings.findChildViewById(rootView, id);
      if (rowWithTotals == null) {
        break missingId;
      }

      id = R.id.thirdValueRow;
      OneLineRowWithValue oneLineRowWithValue3 = ViewBindings.findChildViewById(rootView, id);
      if (oneLineRowWithValue3 == null) {
        break missingId;
      }

      id = R.id.secondTotalsRow;
      RowWithTotals rowWithTotals2 = ViewBindings.findChildViewById(rootView, id);
      if (rowWithTotals2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      // The constructor then runs its unchecked loadingView lookup.
      return new LargeFormBinding((ConstraintLayout) rootView, oneLineActionRow, oneLineActionRow2, oneLineActionRow3, oneLineRow, twoLineRowWithImage, appCompatImageView, twoLineRowWithImage2, materialButton, materialButton2, twoLineRow2, oneLineEditRow, twoLineRow3, materialButton3, materialButton4, linearLayout2, nestedScrollView, constraintLayout2, recyclerView2, constraintLayout3, constraintLayout4, tutorialHintView, tutorialHintView2, tutorialHintView3, tutorialHintView4, tutorialHintView5, tutorialHintView6, appCompatTextView, materialTextView, materialTextView2, oneLineRowWithValue, oneLineRowWithValue2, rowWithTotals, oneLineRowWithValue3, rowWithTotals2);
    }
    // Example: with every view present up to sixthHintView and R.id.titleView missing, id is left
    // as R.id.titleView, so the exception message ends in that resource's id/titleView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
