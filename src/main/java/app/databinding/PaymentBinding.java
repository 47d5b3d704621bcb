/*
 * Binds a payment layout into typed final fields: a price row, two value rows, a delete button,
 * and an included sub-layout that gets its own ImageButtonTextBinding. inflate inflates
 * R.layout.payment and passes the root to bind. bind looks the views up in field order and throws
 * a NullPointerException naming the first absent ID.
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
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineRowWithPrice;
import saldo.utils.view.OneLineRowWithValue;

public final class PaymentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneLineRowWithPrice priceRow;

  @NonNull
  public final OneLineRowWithValue typeRow;

  @NonNull
  public final OneLineRowWithValue valueRow;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * Holds the result of ImageButtonTextBinding.bind on the included view, not the view itself.
   */
  @NonNull
  public final ImageButtonTextBinding imageButton;

  private PaymentBinding(@NonNull LinearLayout rootView, @NonNull OneLineRowWithPrice priceRow, @NonNull OneLineRowWithValue typeRow, @NonNull OneLineRowWithValue valueRow, @NonNull MaterialButton btnDelete, @NonNull ImageButtonTextBinding imageButton) {
    this.rootView = rootView;
    this.priceRow = priceRow;
    this.typeRow = typeRow;
    this.valueRow = valueRow;
    this.btnDelete = btnDelete;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. With attachToParent true the next lines add it, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceRow;
      OneLineRowWithPrice priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.typeRow;
      OneLineRowWithValue typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.valueRow;
      OneLineRowWithValue valueRow = ViewBindings.findChildViewById(rootView, id);
      if (valueRow == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // Looked up as a plain View. Only the presence of the ID is checked here before the view is
      // handed to ImageButtonTextBinding.bind.
      View imageButtonView = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonView == null) {
        break missingId;
      }
      // Runs only after the imageButton ID was found, so a missing include is reported here under
      // its own name rather than inside the nested bind.
      ImageButtonTextBinding imageButton = ImageButtonTextBinding.bind(imageButtonView);

      // The cast requires a LinearLayout root, and any other root type fails with
      // ClassCastException.
      return new PaymentBinding((LinearLayout) rootView, priceRow, typeRow, valueRow, btnDelete, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
