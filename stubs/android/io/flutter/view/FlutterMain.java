/*
 * Stand-in for Flutter's FlutterMain so the project's code runs; not the real Flutter engine.
 * No bundle is loaded; the path is only a name passed on to DartEntrypoint.
 */
package io.flutter.view;

public class FlutterMain {

    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
