/*
 * Inflates the auth_fragment layout and keeps a typed reference to each of its views, so the
 * screen reaches them without repeated lookups. inflate is the only factory: it inflates the
 * layout without a parent, finds the 29 child views by id once, casts each to its declared type,
 * and passes them with the root to the constructor, which stores them in public final fields.
 * Unlike the other bindings in this package it has no bind method and no null checks, and its root
 * is a FrameLayout returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/**
 * Binding of the sign-in screen (layout auth_fragment).
 */
public final class AuthFragmentBinding implements ViewBinding {
    /**
     * Also the value of getRoot; every other field is a view found beneath it.
     */
    public final FrameLayout rootView;
    /**
     * Field order matches the constructor's parameters and the lookup order in inflate, and the
     * three must stay aligned by position when a view is added or removed.
     */
    public final LinearLayout oneClickContainer;
    public final MaterialButton btnSignInEmail;
    public final MaterialButton btnSignInGoogle;
    public final TextView termsText;
    public final LinearLayout putEmailContainer;
    public final MaterialButton btnPutEmailBack;
    public final EditText etPutEmail;
    public final MaterialButton btnPutEmailContinue;
    public final LinearLayout putConfirmationCodeContainer;
    public final MaterialButton btnConfirmationCodeBack;
    public final TextView tvEmailIsSent;
    public final TextView tvCode;
    public final TextView tvError;
    public final MaterialButton btnPasteConfirmationCode;
    public final MaterialButton btnDigit0;
    public final MaterialButton btnDigit1;
    public final MaterialButton btnDigit2;
    public final MaterialButton btnDigit3;
    public final MaterialButton btnDigit4;
    public final MaterialButton btnDigit5;
    public final MaterialButton btnDigit6;
    public final MaterialButton btnDigit7;
    public final MaterialButton btnDigit8;
    public final MaterialButton btnDigit9;
    public final MaterialButton btnBackspace;
    public final MaterialButton btnSubmitCode;
    public final MaterialButton btnResendConfirmationCode;
    /**
     * A LinearLayout here, unlike the ProgressBar of the same name in BusinessDetailsBinding, so
     * code that handles both must use the right type.
     */
    public final LinearLayout loadingView;
    public final TextView tvLoadingText;

    /**
     * Public, so a caller holding views it already found can build the binding directly; it only
     * assigns, with no checks.
     */
    public AuthFragmentBinding(FrameLayout rootView, LinearLayout oneClickContainer, MaterialButton btnSignInEmail, MaterialButton btnSignInGoogle, TextView termsText, LinearLayout putEmailContainer, MaterialButton btnPutEmailBack, EditText etPutEmail, MaterialButton btnPutEmailContinue, LinearLayout putConfirmationCodeContainer, MaterialButton btnConfirmationCodeBack, TextView tvEmailIsSent, TextView tvCode, TextView tvError, MaterialButton btnPasteConfirmationCode, MaterialButton btnDigit0, MaterialButton btnDigit1, MaterialButton btnDigit2, MaterialButton btnDigit3, MaterialButton btnDigit4, MaterialButton btnDigit5, MaterialButton btnDigit6, MaterialButton btnDigit7, MaterialButton btnDigit8, MaterialButton btnDigit9, MaterialButton btnBackspace, MaterialButton btnSubmitCode, MaterialButton btnResendConfirmationCode, LinearLayout loadingView, TextView tvLoadingText) {
        this.rootView = rootView;
        this.oneClickContainer = oneClickContainer;
        this.btnSignInEmail = btnSignInEmail;
        this.btnSignInGoogle = btnSignInGoogle;
        this.termsText = termsText;
        this.putEmailContainer = putEmailContainer;
        this.btnPutEmailBack = btnPutEmailBack;
        this.etPutEmail = etPutEmail;
        this.btnPutEmailContinue = btnPutEmailContinue;
        this.putConfirmationCodeContainer = putConfirmationCodeContainer;
        this.btnConfirmationCodeBack = btnConfirmationCodeBack;
        this.tvEmailIsSent = tvEmailIsSent;
        this.tvCode = tvCode;
        this.tvError = tvError;
        this.btnPasteConfirmationCode = btnPasteConfirmationCode;
        this.btnDigit0 = btnDigit0;
        this.btnDigit1 = btnDigit1;
        this.btnDigit2 = btnDigit2;
        this.btnDigit3 = btnDigit3;
        this.btnDigit4 = btnDigit4;
        this.btnDigit5 = btnDigit5;
        this.btnDigit6 = btnDigit6;
        this.btnDigit7 = btnDigit7;
        this.btnDigit8 = btnDigit8;
        this.btnDigit9 = btnDigit9;
        this.btnBackspace = btnBackspace;
        this.btnSubmitCode = btnSubmitCode;
        this.btnResendConfirmationCode = btnResendConfirmationCode;
        this.loadingView = loadingView;
        this.tvLoadingText = tvLoadingText;
    }

    /**
     * Returns the FrameLayout typed as View, as the ViewBinding interface declares.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Always inflates without a parent, so the caller adds getRoot() to a container itself.
     */
    public static AuthFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With a null root, LayoutInflater does not build layout params for the top view, so its
        // layout_ attributes from XML are not applied until it is added to a parent.
        View view = layoutInflater.inflate(R.layout.auth_fragment, null, false);
        // Each findViewById returns null for an id not found in the inflated tree, and that null
        // is stored as it is; a view whose class differs from its cast throws ClassCastException
        // here, as does a root that is not a FrameLayout.
        return new AuthFragmentBinding(
                (FrameLayout) view,
                (LinearLayout) view.findViewById(R.id.oneClickContainer),
                (MaterialButton) view.findViewById(R.id.btnSignInEmail),
                (MaterialButton) view.findViewById(R.id.btnSignInGoogle),
                (TextView) view.findViewById(R.id.termsText),
                (LinearLayout) view.findViewById(R.id.putEmailContainer),
                (MaterialButton) view.findViewById(R.id.btnPutEmailBack),
                (EditText) view.findViewById(R.id.etPutEmail),
                (MaterialButton) view.findViewById(R.id.btnPutEmailContinue),
                (LinearLayout) view.findViewById(R.id.putConfirmationCodeContainer),
                (MaterialButton) view.findViewById(R.id.btnConfirmationCodeBack),
                (TextView) view.findViewById(R.id.tvEmailIsSent),
                (TextView) view.findViewById(R.id.tvCode),
                (TextView) view.findViewById(R.id.tvError),
                (MaterialButton) view.findViewById(R.id.btnPasteConfirmationCode),
                (MaterialButton) view.findViewById(R.id.btnDigit0),
                (MaterialButton) view.findViewById(R.id.btnDigit1),
                (MaterialButton) view.findViewById(R.id.btnDigit2),
                (MaterialButton) view.findViewById(R.id.btnDigit3),
                (MaterialButton) view.findViewById(R.id.btnDigit4),
                (MaterialButton) view.findViewById(R.id.btnDigit5),
                (MaterialButton) view.findViewById(R.id.btnDigit6),
                (MaterialButton) view.findViewById(R.id.btnDigit7),
                (MaterialButton) view.findViewById(R.id.btnDigit8),
                (MaterialButton) view.findViewById(R.id.btnDigit9),
                (MaterialButton) view.findViewById(R.id.btnBackspace),
                (MaterialButton) view.findViewById(R.id.btnSubmitCode),
                (MaterialButton) view.findViewById(R.id.btnResendConfirmationCode),
                (LinearLayout) view.findViewById(R.id.loadingView),
                (TextView) view.findViewById(R.id.tvLoadingText));
    }
}
