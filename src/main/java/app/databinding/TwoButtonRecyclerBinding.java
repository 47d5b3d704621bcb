package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and a list (layout two_button_recycler).
 */
public final class TwoButtonRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnStartOnboarding;
    public final RecyclerView recyclerView;
    public final MaterialButton btnHaveAccount;

    public TwoButtonRecyclerBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, RecyclerView recyclerView2) {
        this.rootView = constraintLayout;
        this.btnStartOnboarding = materialButton;
        this.btnHaveAccount = materialButton2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TwoButtonRecyclerBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.two_button_recycler, null, false);
        return new TwoButtonRecyclerBinding((ConstraintLayout) view, view.findViewById(R.id.btnStartOnboarding), view.findViewById(R.id.btnHaveAccount), view.findViewById(R.id.recyclerView));
    }
}
