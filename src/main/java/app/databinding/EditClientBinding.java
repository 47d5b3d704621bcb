/*
 * Binds the views of the edit_client layout: an included header wrapped in its own
 * ImageButtonTextBinding, a NestedScrollView, a contact EditText, and OneLineEditRow fields for
 * name, email, phone, address, city, zip, country, tax id, bank and notes. Both inflate overloads
 * end in bind, which looks up each id in a fixed order and builds the instance only after all of
 * them are found. The first missing id is reported in a NullPointerException. The header's own
 * views are reached through the nested binding, since this class stores no field for them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;

public final class EditClientBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; bind passes the header's root view to
   * ImageButtonTextBinding.bind.
   */
  @NonNull
  public final ImageButtonTextBinding imageButtonText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final OneLineEditRow nameRow;

  @NonNull
  public final EditText contactField;

  @NonNull
  public final OneLineEditRow emailRow;

  @NonNull
  public final OneLineEditRow phoneRow;

  @NonNull
  public final OneLineEditRow addressRow;

  @NonNull
  public final OneLineEditRow cityRow;

  @NonNull
  public final OneLineEditRow zipRow;

  @NonNull
  public final OneLineEditRow countryRow;

  @NonNull
  public final OneLineEditRow taxIdRow;

  @NonNull
  public final OneLineEditRow bankRow;

  @NonNull
  public final OneLineEditRow notesRow;

  /**
   * Private; bind is the only path that supplies these arguments, and it null-checks each one
   * first.
   */
  private EditClientBinding(@NonNull LinearLayout rootView, @NonNull ImageButtonTextBinding imageButtonText, @NonNull NestedScrollView nestedScrollView, @NonNull OneLineEditRow nameRow, @NonNull EditText contactField, @NonNull OneLineEditRow emailRow, @NonNull OneLineEditRow phoneRow, @NonNull OneLineEditRow addressRow, @NonNull OneLineEditRow cityRow, @NonNull OneLineEditRow zipRow, @NonNull OneLineEditRow countryRow, @NonNull OneLineEditRow taxIdRow, @NonNull OneLineEditRow bankRow, @NonNull OneLineEditRow notesRow) {
    this.rootView = rootView;
    this.imageButtonText = imageButtonText;
    this.nestedScrollView = nestedScrollView;
    this.nameRow = nameRow;
    this.contactField = contactField;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.addressRow = addressRow;
    this.cityRow = cityRow;
    this.zipRow = zipRow;
    this.countryRow = countryRow;
    this.taxIdRow = taxIdRow;
    this.bankRow = bankRow;
    this.notesRow = notesRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params here. Attaching follows and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.edit_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditClientBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup below breaks out of this block, leaving id at the failing view so the
    // message can name it.
    missingId: {
      id = R.id.imageButtonText;
      // Held as a plain View because the header is stored as a binding rather than as a typed
      // view.
      View imageButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTextView == null) {
        break missingId;
      }
      // Bound as soon as it is found, so the nested bind runs before the remaining ids in this
      // method are checked.
      ImageButtonTextBinding imageButtonText = ImageButtonTextBinding.bind(imageButtonTextView);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nameRow;
      OneLineEditRow nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = R.id.contactField;
      EditText contactField = ViewBindings.findChildViewById(rootView, id);
      if (contactField == null) {
        break missingId;
      }

      id = R.id.emailRow;
      OneLineEditRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.phoneRow;
      OneLineEditRow phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.addressRow;
      OneLineEditRow addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.cityRow;
      OneLineEditRow cityRow = ViewBindings.findChildViewById(rootView, id);
      if (cityRow == null) {
        break missingId;
      }

      id = R.id.zipRow;
      OneLineEditRow zipRow = ViewBindings.findChildViewById(rootView, id);
      if (zipRow == null) {
        break missingId;
      }

      id = R.id.countryRow;
      OneLineEditRow countryRow = ViewBindings.findChildViewById(rootView, id);
      if (countryRow == null) {
        break missingId;
      }

      id = R.id.taxIdRow;
      OneLineEditRow taxIdRow = ViewBindings.findChildViewById(rootView, id);
      if (taxIdRow == null) {
        break missingId;
      }

      id = R.id.bankRow;
      OneLineEditRow bankRow = ViewBindings.findChildViewById(rootView, id);
      if (bankRow == null) {
        break missingId;
      }

      id = R.id.notesRow;
      OneLineEditRow notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      // Casting the root assumes it is a LinearLayout; otherwise ClassCastException is thrown
      // after all lookups have succeeded.
      return new EditClientBinding((LinearLayout) rootView, imageButtonText, nestedScrollView, nameRow, contactField, emailRow, phoneRow, addressRow, cityRow, zipRow, countryRow, taxIdRow, bankRow, notesRow);
    }
    // Only a break reaches here, because the successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
