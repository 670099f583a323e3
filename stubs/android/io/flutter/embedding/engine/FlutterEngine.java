/*
 * Stand-in for Flutter's FlutterEngine so the project's code runs; not the real Flutter engine.
 * No Dart runs: the engine only owns a DartExecutor whose messenger keeps the channel handlers.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** No Dart runs, so there is nothing to stop. */
    public void destroy() {
    }
}
