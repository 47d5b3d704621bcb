/*
 * Binds the questionnaire_three layout, giving typed access to btnBack, the ivAppIcon image, the
 * etEmail text field and btnSend on a LinearLayout root. bind finds the four views in that order
 * and either hands them to the private constructor or throws a NullPointerException naming the
 * first one missing. Both inflate methods build the tree and route through bind, so all three
 * entry points share one check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/** View binding of res/layout/questionnaire_three.xml. */
public final class QuestionnaireThreeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Takes already-validated views; bind is the only caller, so no null checks are repeated here.
   */
  private QuestionnaireThreeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageView ivAppIcon, @NonNull EditText etEmail, @NonNull MaterialButton btnSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAppIcon = ivAppIcon;
    this.etEmail = etEmail;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent contributes layout params only; the root is attached by the addView below when
    // requested.
    View root = inflater.inflate(R.layout.questionnaire_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireThreeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the labeled block knows which one failed.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // etEmail must be an EditText or a subclass; another view type under this id would throw
      // ClassCastException on this assignment.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new QuestionnaireThreeBinding((LinearLayout) rootView, btnBack, ivAppIcon, etEmail, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
