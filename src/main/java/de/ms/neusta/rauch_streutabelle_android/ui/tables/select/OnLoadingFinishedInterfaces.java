/*
 * Groups the single-method callbacks through which background loads hand their results back to the
 * screen that started them; a host implements the ones it needs, and LoadingFragment picks them up
 * in onAttach.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.DuengerGruppe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.nms.StreugutKlassenResult;

import java.util.ArrayList;

public interface OnLoadingFinishedInterfaces {


    public interface StreugutKlasseLoadingCallback
    {
        public void onFinishStreugutKlassen(StreugutKlassenResult result);
    }

    /**
     * Receives the same spreading-type list as StreutypCallback when a host implements both.
     */
    public interface ProduktListLoadingCallback
    {
        public void onFinishStreuartenListeTask(ArrayList<Streuart> streuartenListe);
    }
    public interface ProduktDisLoadingCallback
    {
        public void onFinishDisProduktTask(Streugut result);
    }
    public interface DuengerGruppeCallback
    {
        public void onFinishDungerGruppenTask(ArrayList<DuengerGruppe>duengerGruppen);
    }
    public interface StreutypCallback {
        public void onFinishStreutypCallback(ArrayList<Streuart> streuartenListe);
    }
    public interface SearchProductCallback
    {
        void onFinishSearchProdcut(ArrayList<Streugut> produkte);
    }
}
