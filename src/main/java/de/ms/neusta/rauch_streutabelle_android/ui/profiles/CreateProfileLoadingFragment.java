/*
 * A retained, view-less fragment that runs the disc query for a spreader key on an AsyncTask and
 * hands the resulting list to the host activity, which must implement OnLoadingFinished. Because
 * setRetainInstance keeps the instance across configuration changes and onAttach rebinds the
 * callback to each new activity, a result that arrives after rotation reaches the current screen.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.profiles;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Scheibe;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreateProfileLoadingFragment extends Fragment {

    private OnLoadingFinished onLoadingFinished;

    public static CreateProfileLoadingFragment newInstance() {
        Bundle args = new Bundle();
        CreateProfileLoadingFragment fragment = new CreateProfileLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void startNewAsyncTask(Context applicationContext, int streuerId) {
        new FetchDiscsAsync(applicationContext, streuerId, this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws a ClassCastException if the host does not implement OnLoadingFinished.
        onLoadingFinished = (OnLoadingFinished) context;
    }

    private class FetchDiscsAsync extends AsyncTask<Void, Void, List<Scheibe>> {

        /**
         * A weak reference keeps the task from holding the fragment alive; if the fragment is
         * collected, the result is dropped.
         */
        private WeakReference<CreateProfileLoadingFragment> fragmentWeakRef;
        private int streuerId;
        private final Context applicationContext;

        private FetchDiscsAsync(Context applicationContext, int streuerId, CreateProfileLoadingFragment fragment) {
            this.fragmentWeakRef = new WeakReference<>(fragment);
            this.streuerId = streuerId;
            this.applicationContext = applicationContext;
        }

        @Override
        protected List<Scheibe> doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread, so the database read stays off the UI thread;
            // onPostExecute then delivers the list on the main thread.
            RauchDataBaseHelper databaseHelper = new RauchDataBaseHelper(applicationContext);
            return databaseHelper.fetchDiscs(streuerId);
        }

        @Override
        protected void onPostExecute(List<Scheibe> scheiben) {
            super.onPostExecute(scheiben);

            if (fragmentWeakRef.get() != null)
                fragmentWeakRef.get().onLoadingFinished.onDiscLoadingFinished(scheiben);
        }
    }
}
