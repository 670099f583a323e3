/*
 * Runs database loads off the main thread for the table-selection screens and reports their
 * results to the hosting activity. Each start method builds an AsyncTask that holds the fragment
 * only weakly plus the context it was given, queries a new RauchDataBaseHelper in doInBackground
 * and, in onPostExecute on the main thread, calls the matching callback field. Those fields are
 * filled in onAttach from whichever interfaces the host implements, and the fragment is retained
 * so the same instance and its running tasks survive a recreation of the activity.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.select;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.DuengerGruppe;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streuart;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.DuengerGruppeCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.ProduktDisLoadingCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.ProduktListLoadingCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.SearchProductCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.StreugutKlasseLoadingCallback;
import de.ms.neusta.rauch_streutabelle_android.ui.tables.select.OnLoadingFinishedInterfaces.StreutypCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadingFragment extends Fragment {

    /**
     * Each field stays null until a host implementing its interface attaches; a later host
     * overwrites only the fields whose interfaces it implements, and none is cleared.
     */
    public ProduktListLoadingCallback onfinishProduktListCallback;
    public DuengerGruppeCallback onFinishDuengergruppenCallback;
    public StreugutKlasseLoadingCallback onFinishStreugutKlassenCallback;
    public ProduktDisLoadingCallback onFinishDisProduktCallback;
    public StreutypCallback onFinishStreutypCallback;
    public SearchProductCallback onFinishSearchProductCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, and the tasks pointing to it, when the activity is
        // recreated; onAttach then runs again with the new activity.
        setRetainInstance(true);
    }

    public static LoadingFragment newInstance() {
        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();


        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void startNewLoadSpreadingTypeTask(Context context, int streuerSchluessel) {
        // execute() runs AsyncTasks one at a time on a shared serial executor, so a task waits
        // behind any other started earlier in the app.
        LoadSpreadingTypeTask task = new LoadSpreadingTypeTask(context, streuerSchluessel, this);
        task.execute();
    }

    /**
     * The product is looked up by Baureihe, group and name; the result goes to
     * ProduktDisLoadingCallback.
     */
    public void startNewDisProductTask(Context context, int baureihe, String duengerGruppe, String streugutname) {
        LoadNewDisSelectionTask task = new LoadNewDisSelectionTask(context, baureihe, duengerGruppe, streugutname, this);
        task.execute();
    }

    public void startNewDuengergruppenTask(Context context, String streuerSchluessel) {
        // The loaded groups reach the host through onFinishDungerGruppenTask.
        LoadDuengerGruppenTask task = new LoadDuengerGruppenTask(context, streuerSchluessel, this);
        task.execute();
    }

    // Picks up every callback the hosting activity implements
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProduktListLoadingCallback) {
            onfinishProduktListCallback = (ProduktListLoadingCallback) context;
        }
        if (context instanceof DuengerGruppeCallback) {
            onFinishDuengergruppenCallback = (DuengerGruppeCallback) context;
        }
        if (context instanceof StreugutKlasseLoadingCallback) {
            onFinishStreugutKlassenCallback = (StreugutKlasseLoadingCallback) context;
        }
        if (context instanceof ProduktDisLoadingCallback) {
            onFinishDisProduktCallback = (ProduktDisLoadingCallback) context;
        }
        if (context instanceof StreutypCallback) {
            onFinishStreutypCallback = (StreutypCallback) context;
        }
        if (context instanceof SearchProductCallback) {
            onFinishSearchProductCallback = (SearchProductCallback) context;
        }
    }


    class LoadSpreadingTypeTask extends AsyncTask<Void, Void, ArrayList<Streuart>> {
        /**
         * Weak, so a pending task does not keep a dropped fragment in memory; it is checked before
         * each callback.
         */
        private WeakReference<LoadingFragment> fragmentWeakRef;
        private int streuerSchluessel;
        private String streugutname;
        /**
         * The activity in this document passes the application context here, so the task holds no
         * activity.
         */
        private Context applicationContext;

        public LoadSpreadingTypeTask(Context context, int streuerSchluessel, LoadingFragment fragment) {
            fragmentWeakRef = new WeakReference<>(fragment);
            this.streuerSchluessel = streuerSchluessel;
            this.streugutname = streugutname;
            applicationContext = context;
        }

        @Override
        protected ArrayList<Streuart> doInBackground(Void... voids) {
            RauchDataBaseHelper dbhelper = new RauchDataBaseHelper(applicationContext);
            // Loads the spreading types for the spreader key.
            return dbhelper.fetchStreugutKlassen(applicationContext, streuerSchluessel);
        }

        @Override
        protected void onPostExecute(ArrayList<Streuart> streuartenListe) {
            // The same list goes to both listeners when the host implements both interfaces.
            if (fragmentWeakRef.get() != null && fragmentWeakRef.get().onfinishProduktListCallback != null) {
                fragmentWeakRef.get().onfinishProduktListCallback.onFinishStreuartenListeTask(streuartenListe);
            }
            if (fragmentWeakRef.get() != null && fragmentWeakRef.get().onFinishStreutypCallback != null) {
                fragmentWeakRef.get().onFinishStreutypCallback.onFinishStreutypCallback(streuartenListe);
            }
            super.onPostExecute(streuartenListe);
        }
    }

    class LoadDuengerGruppenTask extends AsyncTask<Void, Void, ArrayList<DuengerGruppe>> {
        private WeakReference<LoadingFragment> fragmentWeakRef;
        private String streuerSchluessel;
        private Context applicationContext;

        public LoadDuengerGruppenTask(Context context, String streuerSchluessel, LoadingFragment fragment) {
            fragmentWeakRef = new WeakReference<>(fragment);
            this.streuerSchluessel = streuerSchluessel;
            this.applicationContext = context;
        }

        @Override
        protected ArrayList<DuengerGruppe> doInBackground(Void... voids) {
            RauchDataBaseHelper dbhelper = new RauchDataBaseHelper(applicationContext);
            // Loads the fertilizer groups from the database.
            return dbhelper.fetchDuengerGruppen(applicationContext);
        }

        @Override
        protected void onPostExecute(ArrayList<DuengerGruppe> result) {

            if (fragmentWeakRef.get() != null) {
                // The callback is called without a null check, so a host starting this task must
                // implement DuengerGruppeCallback.
                fragmentWeakRef.get().onFinishDuengergruppenCallback.onFinishDungerGruppenTask(result);

            }
            super.onPostExecute(result);
        }
    }

    class LoadNewDisSelectionTask extends AsyncTask<Void, Void, Streugut> {
        private int baureihe;
        private String gruppe, streugutname;
        private Context applicationContext;
        private WeakReference<LoadingFragment> fragmentWeakRef;

        public LoadNewDisSelectionTask(Context context, int baureihe, String gruppe, String streugutname, LoadingFragment fragment) {
            this.gruppe = gruppe;
            applicationContext = context;
            this.streugutname = streugutname;
            this.baureihe = baureihe;
            fragmentWeakRef = new WeakReference<>(fragment);
        }

        @Override
        protected Streugut doInBackground(Void... voids) {
            RauchDataBaseHelper dbhelper = new RauchDataBaseHelper(applicationContext);
            // Looks up a single Streugut for the given Baureihe, group and name.
            return dbhelper.getDisDuenger(baureihe, gruppe, streugutname);
        }

        @Override
        protected void onPostExecute(Streugut result) {

            if (fragmentWeakRef.get() != null) {
                // As with the group task, the host must implement ProduktDisLoadingCallback
                // because the field is used without a null check.
                fragmentWeakRef.get().onFinishDisProduktCallback.onFinishDisProduktTask(result);

            }
            super.onPostExecute(result);
        }
    }
}
