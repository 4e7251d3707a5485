// Stand-in for androidx.viewbinding:viewbinding, which the registry here does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
