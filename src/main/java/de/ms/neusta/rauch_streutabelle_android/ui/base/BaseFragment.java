package de.ms.neusta.rauch_streutabelle_android.ui.base;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Common base of the app's fragments; dialog holds the fragment's current MaterialDialog.
 */
public class BaseFragment extends Fragment {

    protected MaterialDialog dialog;

}
