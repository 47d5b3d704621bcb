/*
 * Binds the fragment_time_tracker layout: a LinearLayout root holding btnTopBarBack, a TimerView,
 * a TwoLineRow itemRow, the playPauseButton and secondaryButton image buttons, and the remaining
 * MaterialButtons. bind looks up all twelve children in a fixed order and passes them to the
 * private constructor, which only stores them. Any missing child aborts with a
 * NullPointerException naming it. The inflate overloads create the view tree and delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import com.mivotor.invoices.ui.main.time_tracker.TimerView;
import saldo.utils.view.TwoLineRow;

public final class FragmentTimeTrackerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarBack;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TwoLineRow itemRow;

  /**
   * addItemButton and btnAddItem are separate fields bound to two distinct ids; both must exist in
   * the layout.
   */
  @NonNull
  public final MaterialButton addItemButton;

  @NonNull
  public final MaterialButton btnAddItem;

  @NonNull
  public final AppCompatImageButton playPauseButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageButton secondaryButton;

  @NonNull
  public final MaterialButton discardButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton timeTrackerButton;

  /**
   * Eight of the twelve views are MaterialButtons, so swapping two of them in this parameter list
   * or in the call from bind would still compile and silently wire the wrong button to a field.
   */
  private FragmentTimeTrackerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarBack, @NonNull TimerView timerView, @NonNull TwoLineRow itemRow, @NonNull MaterialButton addItemButton, @NonNull MaterialButton btnAddItem, @NonNull AppCompatImageButton playPauseButton, @NonNull MaterialButton actionButton, @NonNull AppCompatImageButton secondaryButton, @NonNull MaterialButton discardButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton saveButton, @NonNull MaterialButton timeTrackerButton) {
    this.rootView = rootView;
    this.btnTopBarBack = btnTopBarBack;
    this.timerView = timerView;
    this.itemRow = itemRow;
    this.addItemButton = addItemButton;
    this.btnAddItem = btnAddItem;
    this.playPauseButton = playPauseButton;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.discardButton = discardButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.timeTrackerButton = timeTrackerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false so parent only supplies layout params; addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeTrackerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if both timerView and
      // saveButton are absent, only R.id.timerView is reported, because the break at its check
      // skips every later lookup.
      id = R.id.btnTopBarBack;
      MaterialButton btnTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarBack == null) {
        break missingId;
      }

      id = R.id.timerView;
      // The generic return of findChildViewById is unchecked, so a view of another type under this
      // id throws ClassCastException on this assignment.
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.itemRow;
      TwoLineRow itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }

      id = R.id.addItemButton;
      MaterialButton addItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      MaterialButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      AppCompatImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      AppCompatImageButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.discardButton;
      MaterialButton discardButton = ViewBindings.findChildViewById(rootView, id);
      if (discardButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.timeTrackerButton;
      MaterialButton timeTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackerButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; a root that is not a LinearLayout
      // still throws ClassCastException at this cast.
      return new FragmentTimeTrackerBinding((LinearLayout) rootView, btnTopBarBack, timerView, itemRow, addItemButton, btnAddItem, playPauseButton, actionButton, secondaryButton, discardButton, deleteButton, saveButton, timeTrackerButton);
    }
    // getResourceName gives the package:type/name form, so the message identifies which id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
