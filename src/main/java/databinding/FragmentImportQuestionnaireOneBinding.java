/*
 * Bundles the root LinearLayout of the questionnaire layout with an ImageButton, four
 * CheckedTextView rows and a MaterialButton, each required. Both inflate overloads route through
 * bind, which looks up children in field order. bind constructs the binding only after all six are
 * found; otherwise it throws with the first missing identifier.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/** View binding of res/layout/fragment_import_questionnaire_one.xml. */
public final class FragmentImportQuestionnaireOneBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Field order matches lookup order in bind; reordering the lookups changes which identifier is
   * reported when several are missing.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CheckedTextView ctvInvoiceAndEstimate;

  @NonNull
  public final CheckedTextView ctvItems;

  @NonNull
  public final CheckedTextView ctvClients;

  @NonNull
  public final CheckedTextView ctvReports;

  @NonNull
  public final MaterialButton btnNext;

  private FragmentImportQuestionnaireOneBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull CheckedTextView ctvInvoiceAndEstimate, @NonNull CheckedTextView ctvItems, @NonNull CheckedTextView ctvClients, @NonNull CheckedTextView ctvReports, @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctvInvoiceAndEstimate = ctvInvoiceAndEstimate;
    this.ctvItems = ctvItems;
    this.ctvClients = ctvClients;
    this.ctvReports = ctvReports;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportQuestionnaireOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportQuestionnaireOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is fixed at false, so inflate returns the inflated root itself rather
    // than parent, and bind receives the view it must cast.
    View root = inflater.inflate(R.layout.fragment_import_questionnaire_one, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportQuestionnaireOneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the constructor call; breaking out skips it and falls through to
    // the throw, where id holds the last assigned identifier. For example, id is R.id.ctvItems
    // when btnBack and ctvInvoiceAndEstimate were found but ctvItems was not.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctvInvoiceAndEstimate;
      CheckedTextView ctvInvoiceAndEstimate = ViewBindings.findChildViewById(rootView, id);
      if (ctvInvoiceAndEstimate == null) {
        break missingId;
      }

      id = R.id.ctvItems;
      CheckedTextView ctvItems = ViewBindings.findChildViewById(rootView, id);
      if (ctvItems == null) {
        break missingId;
      }

      id = R.id.ctvClients;
      CheckedTextView ctvClients = ViewBindings.findChildViewById(rootView, id);
      if (ctvClients == null) {
        break missingId;
      }

      id = R.id.ctvReports;
      CheckedTextView ctvReports = ViewBindings.findChildViewById(rootView, id);
      if (ctvReports == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // All six children are non-null here. The LinearLayout cast is the last check and throws
      // ClassCastException for a root of another type.
      return new FragmentImportQuestionnaireOneBinding((LinearLayout) rootView, btnBack, ctvInvoiceAndEstimate, ctvItems, ctvClients, ctvReports, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
