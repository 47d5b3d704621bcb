// Stand-in for androidx.databinding:viewbinding (served only by Google's repository, not by the
// Maven Central mirror here): the interface every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
