/*
 * Stand-in for Flutter's FlutterFragment so the project's code runs; not the real Flutter
 * embedding. Nothing is rendered: onAttach obtains the engine (provideFlutterEngine, else a new
 * one) and calls configureFlutterEngine; the view is an empty FrameLayout. onDetach destroys the
 * engine when shouldDestroyEngineWithHost says so.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {

    private FlutterEngine flutterEngine;
    private boolean engineFromHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        flutterEngine = provideFlutterEngine(context);
        engineFromHost = flutterEngine != null;
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
        }
        configureFlutterEngine(flutterEngine);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    /** As in Flutter: an engine from provideFlutterEngine is kept, one made here is destroyed. */
    public boolean shouldDestroyEngineWithHost() {
        return !engineFromHost;
    }

    /** The engine onAttach obtained, so a test can deliver Dart-side calls to its messenger. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
