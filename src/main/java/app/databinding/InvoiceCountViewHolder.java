/*
 * Holds the views of R.layout.invoice_count_view_holder: a LinearLayout root with seventeen
 * references. These are an ImageView, five groups each made of a MaterialCardView, a LinearLayout
 * and a CheckBox, and a final MaterialButton. bind resolves them group by group, in the order 1 to
 * 5, and then the button. It returns a complete object or throws NullPointerException naming the
 * first absent ID. The class keeps no selection state of its own; whether a CheckBox is checked
 * lives only in that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mivotor.invoices.R;

public final class InvoiceCountViewHolder implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Cards and option views are declared and looked up in groups: card1to3 with option1, card4to10
   * with option2, card10to20 with option3, card20to50 with option4 and card50plus with option5.
   * Nothing in this class links them, so code relating a card to its CheckBox depends on that
   * grouping.
   */
  @NonNull
  public final MaterialCardView card1to3;

  @NonNull
  public final LinearLayout option1Background;

  /**
   * The five CheckBoxes are independent views; nothing here keeps at most one of them checked, so
   * any such rule has to be enforced by the caller.
   */
  @NonNull
  public final CheckBox option1Check;

  @NonNull
  public final MaterialCardView card4to10;

  @NonNull
  public final LinearLayout option2Background;

  @NonNull
  public final CheckBox option2Check;

  @NonNull
  public final MaterialCardView card10to20;

  @NonNull
  public final LinearLayout option3Background;

  @NonNull
  public final CheckBox option3Check;

  @NonNull
  public final MaterialCardView card20to50;

  @NonNull
  public final LinearLayout option4Background;

  @NonNull
  public final CheckBox option4Check;

  @NonNull
  public final MaterialCardView card50plus;

  @NonNull
  public final LinearLayout option5Background;

  @NonNull
  public final CheckBox option5Check;

  /**
   * Looked up after all fifteen option views, so a layout lacking both an option view and this
   * button reports the option view.
   */
  @NonNull
  public final MaterialButton btnGoNext;

  /**
   * Argument order follows the groups; the five CheckBoxes share one type, as do the five cards
   * and the five backgrounds, so a swap between groups compiles and binds the wrong option.
   */
  private InvoiceCountViewHolder(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull MaterialCardView card1to3, @NonNull LinearLayout option1Background, @NonNull CheckBox option1Check, @NonNull MaterialCardView card4to10, @NonNull LinearLayout option2Background, @NonNull CheckBox option2Check, @NonNull MaterialCardView card10to20, @NonNull LinearLayout option3Background, @NonNull CheckBox option3Check, @NonNull MaterialCardView card20to50, @NonNull LinearLayout option4Background, @NonNull CheckBox option4Check, @NonNull MaterialCardView card50plus, @NonNull LinearLayout option5Background, @NonNull CheckBox option5Check, @NonNull MaterialButton btnGoNext) {
    this.rootView = rootView;
    this.icon = icon;
    this.card1to3 = card1to3;
    this.option1Background = option1Background;
    this.option1Check = option1Check;
    this.card4to10 = card4to10;
    this.option2Background = option2Background;
    this.option2Check = option2Check;
    this.card10to20 = card10to20;
    this.option3Background = option3Background;
    this.option3Check = option3Check;
    this.card20to50 = card20to50;
    this.option4Background = option4Background;
    this.option4Check = option4Check;
    this.card50plus = card50plus;
    this.option5Background = option5Background;
    this.option5Check = option5Check;
    this.btnGoNext = btnGoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceCountViewHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceCountViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root's layout_ attributes; the view is
    // attached by the separate addView step, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.invoice_count_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceCountViewHolder bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported if the block is left
    // early.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card1to3;
      MaterialCardView card1to3 = ViewBindings.findChildViewById(rootView, id);
      if (card1to3 == null) {
        break missingId;
      }

      id = R.id.option1Background;
      LinearLayout option1Background = ViewBindings.findChildViewById(rootView, id);
      if (option1Background == null) {
        break missingId;
      }

      id = R.id.option1Check;
      // Example: if the layout has card1to3 and option1Background but no option1Check, this lookup
      // returns null, id is R.id.option1Check, the remaining thirteen lookups are skipped, and the
      // error names option1Check.
      CheckBox option1Check = ViewBindings.findChildViewById(rootView, id);
      if (option1Check == null) {
        break missingId;
      }

      id = R.id.card4to10;
      MaterialCardView card4to10 = ViewBindings.findChildViewById(rootView, id);
      if (card4to10 == null) {
        break missingId;
      }

      id = R.id.option2Background;
      LinearLayout option2Background = ViewBindings.findChildViewById(rootView, id);
      if (option2Background == null) {
        break missingId;
      }

      id = R.id.option2Check;
      CheckBox option2Check = ViewBindings.findChildViewById(rootView, id);
      if (option2Check == null) {
        break missingId;
      }

      id = R.id.card10to20;
      MaterialCardView card10to20 = ViewBindings.findChildViewById(rootView, id);
      if (card10to20 == null) {
        break missingId;
      }

      id = R.id.option3Background;
      LinearLayout option3Background = ViewBindings.findChildViewById(rootView, id);
      if (option3Background == null) {
        break missingId;
      }

      id = R.id.option3Check;
      CheckBox option3Check = ViewBindings.findChildViewById(rootView, id);
      if (option3Check == null) {
        break missingId;
      }

      id = R.id.card20to50;
      MaterialCardView card20to50 = ViewBindings.findChildViewById(rootView, id);
      if (card20to50 == null) {
        break missingId;
      }

      id = R.id.option4Background;
      LinearLayout option4Background = ViewBindings.findChildViewById(rootView, id);
      if (option4Background == null) {
        break missingId;
      }

      id = R.id.option4Check;
      CheckBox option4Check = ViewBindings.findChildViewById(rootView, id);
      if (option4Check == null) {
        break missingId;
      }

      id = R.id.card50plus;
      MaterialCardView card50plus = ViewBindings.findChildViewById(rootView, id);
      if (card50plus == null) {
        break missingId;
      }

      id = R.id.option5Background;
      LinearLayout option5Background = ViewBindings.findChildViewById(rootView, id);
      if (option5Background == null) {
        break missingId;
      }

      id = R.id.option5Check;
      CheckBox option5Check = ViewBindings.findChildViewById(rootView, id);
      if (option5Check == null) {
        break missingId;
      }

      id = R.id.btnGoNext;
      MaterialButton btnGoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new InvoiceCountViewHolder((LinearLayout) rootView, icon, card1to3, option1Background, option1Check, card4to10, option2Background, option2Check, card10to20, option3Background, option3Check, card20to50, option4Background, option4Check, card50plus, option5Background, option5Check, btnGoNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message always names an ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
