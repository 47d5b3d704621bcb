package app.databinding;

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

/**
 * Binding for a large scrolling form of rows, buttons, hint views, a list and header and footer
 * layouts.
 */
public final class LargeFormBinding implements ViewBinding {
    public final OneLineActionRow firstActionRow;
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

    /**
     * Arguments arrive in an order different from the field declarations, so matching is by
     * position in this parameter list, not by field order.
     */
    public LargeFormBinding(ConstraintLayout constraintLayout, OneLineActionRow oneLineActionRow, OneLineActionRow oneLineActionRow2, OneLineActionRow oneLineActionRow3, OneLineRow oneLineRow, TwoLineRowWithImage twoLineRowWithImage, AppCompatImageView appCompatImageView, TwoLineRowWithImage twoLineRowWithImage2, MaterialButton materialButton, MaterialButton materialButton2, TwoLineRow twoLineRow2, OneLineEditRow oneLineEditRow, TwoLineRow twoLineRow3, MaterialButton materialButton3, MaterialButton materialButton4, LinearLayout linearLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, RecyclerView recyclerView2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TutorialHintView tutorialHintView, TutorialHintView tutorialHintView2, TutorialHintView tutorialHintView3, TutorialHintView tutorialHintView4, TutorialHintView tutorialHintView5, TutorialHintView tutorialHintView6, AppCompatTextView appCompatTextView, MaterialTextView materialTextView, MaterialTextView materialTextView2, OneLineRowWithValue oneLineRowWithValue, OneLineRowWithValue oneLineRowWithValue2, RowWithTotals rowWithTotals, OneLineRowWithValue oneLineRowWithValue3, RowWithTotals rowWithTotals2) {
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
    }
}
