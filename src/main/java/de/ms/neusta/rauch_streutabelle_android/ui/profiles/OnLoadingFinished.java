/*
 * Callback that receives the list of Scheibe objects once loading them has finished.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;

import java.util.List;

public interface OnLoadingFinished {
    void onDiscLoadingFinished(final List<Scheibe> discs);
}
