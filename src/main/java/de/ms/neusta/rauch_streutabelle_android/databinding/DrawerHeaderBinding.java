/*
 * Gives typed access to the drawer_header layout: a FrameLayout root containing one KenBurnsView.
 * inflate creates the tree and hands it to bind, which checks for the header_image child before
 * calling the private constructor. A returned binding therefore always holds a non-null
 * headerImage.
 */
package de.ms.neusta.rauch_streutabelle_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.ms.neusta.rauch_streutabelle_android.R;

public final class DrawerHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as KenBurnsView from the com.flaviofaria.kenburnsview library, so the view under
     * header_image must be that class or a subclass, or the lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final KenBurnsView headerImage;

    private DrawerHeaderBinding(@NonNull FrameLayout rootView, @NonNull KenBurnsView headerImage) {
        this.rootView = rootView;
        this.headerImage = headerImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until one adds
     * it.
     */
    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.header_image;
            KenBurnsView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout.
            return new DrawerHeaderBinding((FrameLayout) rootView, headerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
