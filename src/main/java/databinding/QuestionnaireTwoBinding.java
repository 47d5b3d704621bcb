/*
 * Binds the questionnaire_two layout: a LinearLayout root with btnBack, three CheckedTextView
 * options, an etText field and btnNext. bind looks the six children up in field order and, when
 * all are present, passes them to the private constructor. The first missing one raises a
 * NullPointerException carrying its resource name. The inflate overloads build the tree and
 * delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/** View binding of res/layout/questionnaire_two.xml. */
public final class QuestionnaireTwoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The three CheckedTextView fields share one type, so the compiler cannot catch them being
   * passed in the wrong order between bind and the constructor.
   */
  @NonNull
  public final CheckedTextView ctvCostOfSubscription;

  @NonNull
  public final CheckedTextView ctvInterface;

  @NonNull
  public final CheckedTextView ctvLackFunctionality;

  @NonNull
  public final EditText etText;

  @NonNull
  public final MaterialButton btnNext;

  private QuestionnaireTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull CheckedTextView ctvCostOfSubscription, @NonNull CheckedTextView ctvInterface, @NonNull CheckedTextView ctvLackFunctionality, @NonNull EditText etText, @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctvCostOfSubscription = ctvCostOfSubscription;
    this.ctvInterface = ctvInterface;
    this.ctvLackFunctionality = ctvLackFunctionality;
    this.etText = etText;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so parent only shapes the root's layout params; the addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.questionnaire_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set, for example R.id.ctvInterface
    // when that option is missing, and the code after the block turns it into the exception
    // message.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctvCostOfSubscription;
      CheckedTextView ctvCostOfSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ctvCostOfSubscription == null) {
        break missingId;
      }

      id = R.id.ctvInterface;
      CheckedTextView ctvInterface = ViewBindings.findChildViewById(rootView, id);
      if (ctvInterface == null) {
        break missingId;
      }

      id = R.id.ctvLackFunctionality;
      CheckedTextView ctvLackFunctionality = ViewBindings.findChildViewById(rootView, id);
      if (ctvLackFunctionality == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Only reached once all six lookups returned views; the cast requires the root to be a
      // LinearLayout or throws ClassCastException.
      return new QuestionnaireTwoBinding((LinearLayout) rootView, btnBack, ctvCostOfSubscription, ctvInterface, ctvLackFunctionality, etText, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
