/*
 * Holds the views of fragment_scan_layout, found once by id when the binding is built.
 */
package com.image.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.image.scanner.R;

/** The views of fragment_scan_layout. */
public final class FragmentScanLayoutBinding implements ViewBinding {
    private final View root;
    /**
     * This field takes the view whose id is iv_back.
     */
    public final View tabContainer;
    public final RecyclerView recyclerView;

    private FragmentScanLayoutBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, and then the field
        // stays null.
        tabContainer = root.findViewById(R.id.iv_back);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentScanLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached, and its layout params are not built against
        // any parent, so the caller adds it itself.
        return new FragmentScanLayoutBinding(inflater.inflate(R.layout.fragment_scan_layout, null, false));
    }
}
