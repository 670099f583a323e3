/*
 * Headless retained fragment that reads the disclaimer text from the database on a background
 * thread and hands it to its host activity. The host must implement OnDisclaimerLoadingFinished;
 * onAttach stores it as the callback, and the task's onPostExecute calls it on the main thread.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.ms.neusta.rauch_streutabelle_android.data.database.RauchDataBaseHelper;

import java.lang.ref.WeakReference;

public class LoadDisclaimerFragment extends Fragment {

    public static String TAG = "LoadDisclaimerFragment";
    private OnDisclaimerLoadingFinished onLoadingFinished;

    public interface OnDisclaimerLoadingFinished{
      void onDisclaimerLoadingFinished(String disclaimerText);
    }

    public static LoadDisclaimerFragment newInstance() {
        Bundle args = new Bundle();

        LoadDisclaimerFragment fragment = new LoadDisclaimerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps it across configuration changes, so a running load still
        // finds its fragment and the re-attached activity.
        setRetainInstance(true);
    }

    public void startNewAsyncTask(Context applicationContext){
        new MyAsyncTask(applicationContext, this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the host activity does not implement the
        // callback interface.
        onLoadingFinished = (OnDisclaimerLoadingFinished) context;
    }

    private class MyAsyncTask extends AsyncTask<Void, Void, String>{

        private final Context applicationContext;
        /**
         * Held weakly so the pending task does not keep a discarded fragment alive; once the
         * reference is cleared, the result is dropped.
         */
        private WeakReference<LoadDisclaimerFragment> fragmentWeakRef;

        private MyAsyncTask(Context applicationContext, LoadDisclaimerFragment fragment) {
            fragmentWeakRef = new WeakReference<>(fragment);
            this.applicationContext = applicationContext;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return new RauchDataBaseHelper(applicationContext).fetchDisclaimer(applicationContext);
        }

        @Override
        protected void onPostExecute(String disclaimerText) {
            super.onPostExecute(disclaimerText);

            // A fragment removed meanwhile (the host paused) drops its result; the fragment added
            // on resume shows the text.
            if (fragmentWeakRef.get() != null && fragmentWeakRef.get().isAdded()){
                fragmentWeakRef.get().onLoadingFinished.onDisclaimerLoadingFinished(disclaimerText);
            }
        }
    }

}
