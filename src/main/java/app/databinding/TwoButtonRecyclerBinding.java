package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and a list; the root is accepted but not stored.
 */
public final class TwoButtonRecyclerBinding implements ViewBinding {
    public final MaterialButton firstButton;
    public final RecyclerView recyclerView;
    public final MaterialButton secondButton;

    public TwoButtonRecyclerBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, RecyclerView recyclerView2) {
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.recyclerView = recyclerView2;
    }
}
