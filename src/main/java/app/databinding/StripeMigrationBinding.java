/*
 * Binds the migration layout's close and chat buttons, progress bar, suggestions list and two
 * material buttons. It also exposes the Done and Disconnect buttons a second time under generic
 * names. Both inflate overloads end in bind, which looks up the six children by ID in order and
 * throws on the first absent one. It then hands the found views to the constructor, which sets up
 * the aliases. The root must be a LinearLayout because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class StripeMigrationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnTopBarClose;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A RecyclerView shows no rows until a caller gives it an adapter and a layout manager; this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView suggestions;

  @NonNull
  public final MaterialButton btnDisconnect;

  @NonNull
  public final MaterialButton btnDone;

  /** The Done button, under the name the state binders use. */
  @NonNull
  public final MaterialButton primaryButton;

  /** The Disconnect button, under the name the state binders use. */
  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Takes six child views but fills eight fields, because two fields are aliases of buttons passed
   * in.
   */
  private StripeMigrationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnTopBarClose, @NonNull ImageButton btnChat, @NonNull ProgressBar loadingView, @NonNull RecyclerView suggestions, @NonNull MaterialButton btnDisconnect, @NonNull MaterialButton btnDone) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.btnChat = btnChat;
    this.loadingView = loadingView;
    this.suggestions = suggestions;
    this.btnDisconnect = btnDisconnect;
    this.btnDone = btnDone;
    // Aliases, not copies: primaryButton is btnDone itself and secondaryButton is btnDisconnect. A
    // listener or text set through either name shows on the same button.
    this.primaryButton = btnDone;
    this.secondaryButton = btnDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with addView after an
    // unattached inflate.
    View root = inflater.inflate(R.layout.stripe_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeMigrationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first absent view. For
    // example, with btnTopBarClose found and btnChat absent, the error names btnChat.
    missingId: {
      id = R.id.btnTopBarClose;
      ImageButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.suggestions;
      RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      MaterialButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      return new StripeMigrationBinding((LinearLayout) rootView, btnTopBarClose, btnChat, loadingView, suggestions, btnDisconnect, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
