/*
 * Hosts a Flutter screen that runs the "abdrehprobeRechner" Dart entrypoint in its own engine. It
 * trades data with that screen over "AbdrehprobeChannel". Data passes through the RauchApp
 * singleton: Dart reads abdrehprobeJson from it, and sends back a value that is stored in
 * newDosierschieberFromAbdrehprobe. onCreate only sets the status bar colour.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import de.ms.neusta.rauch_streutabelle_android.R
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterMain

class AbdrehProbenRechnerActivity : FlutterActivity() {
    /**
     * Builds a fresh engine for this activity rather than using a cached one, and starts the named
     * Dart function from the app bundle instead of main.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        val flutterEngine = FlutterEngine(context)
        flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint(
                        FlutterMain.findAppBundlePath(), "abdrehprobeRechner"
                )
        )
        return flutterEngine

    }


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val channelAbdrehproben = "AbdrehprobeChannel"
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelAbdrehproben
        ).setMethodCallHandler { call, result ->
            processCall(call, result)
        }
        super.configureFlutterEngine(flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears translucent status and lets the window draw the system bar background; without
        // this the statusBarColor set below would not show.
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.primary)
    }

    /**
     * Picks the branch by method name. Names not listed get notImplemented, which the Dart side
     * sees as a missing plugin.
     */
    private fun processCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "requestAbdrehprobeData") {
            result.success(
                RauchApp.getInstance().abdrehprobeJson
            )
        } else if (call.method == "newDosierschieber") {
            // Stores the argument's string form in the singleton, where other code reads it later.
            RauchApp.getInstance().newDosierschieberFromAbdrehprobe = call.arguments.toString()
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
