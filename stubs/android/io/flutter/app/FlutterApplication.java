/*
 * Stand-in for Flutter's FlutterApplication so the project's code runs; not the real Flutter
 * embedding. A plain Application: no engine or Dart runtime is loaded.
 */
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
