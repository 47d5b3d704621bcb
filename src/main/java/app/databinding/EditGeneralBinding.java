/*
 * Binds the views of the edit_general layout under a LinearLayout root: a close button, a number
 * input, and four OneLineRowWithValue rows for issue date, due date, terms and currency. Both
 * inflate overloads end in bind, which looks up all six views in order and builds the instance
 * only when each one is present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineRowWithValue;

public final class EditGeneralBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final OneLineRowWithValue btnIssueDate;

  @NonNull
  public final OneLineRowWithValue btnDueDate;

  @NonNull
  public final OneLineRowWithValue btnTerms;

  @NonNull
  public final OneLineRowWithValue btnCurrency;

  /**
   * Private; reached only from bind, after all six references have been checked.
   */
  private EditGeneralBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull TextInputEditText etNumber, @NonNull OneLineRowWithValue btnIssueDate, @NonNull OneLineRowWithValue btnDueDate, @NonNull OneLineRowWithValue btnTerms, @NonNull OneLineRowWithValue btnCurrency) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.etNumber = etNumber;
    this.btnIssueDate = btnIssueDate;
    this.btnDueDate = btnDueDate;
    this.btnTerms = btnTerms;
    this.btnCurrency = btnCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root can be added by hand below, while the parent still shapes
    // its layout params. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGeneralBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks out of this block with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.etNumber;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.btnIssueDate;
      OneLineRowWithValue btnIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (btnIssueDate == null) {
        break missingId;
      }

      id = R.id.btnDueDate;
      OneLineRowWithValue btnDueDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDueDate == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      OneLineRowWithValue btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btnCurrency;
      OneLineRowWithValue btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout root is of
      // another type.
      return new EditGeneralBinding((LinearLayout) rootView, btnTopBarClose, etNumber, btnIssueDate, btnDueDate, btnTerms, btnCurrency);
    }
    // Only a break reaches this point. For example, an absent btnTerms leaves id at btnTerms's id
    // after the three earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
