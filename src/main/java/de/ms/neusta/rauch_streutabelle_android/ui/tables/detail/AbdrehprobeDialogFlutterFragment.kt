/*
 * Flutter fragment that runs the "abdrehprobeRechner" Dart entrypoint in a new engine. On
 * "AbdrehprobeChannel" it answers only "showDialog", returning RauchApp's abdrehprobeJson, the
 * same data the activity gives for "requestAbdrehprobeData". newInstance puts an initial value
 * into the arguments Bundle.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.tables.detail

import android.content.Context
import android.os.Bundle
import de.ms.neusta.rauch_streutabelle_android.RauchApp
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterMain

class AbdrehprobeDialogFlutterFragment : FlutterFragment() {

    companion object{

        /**
         * Passes the value through arguments rather than a constructor, so it survives when the
         * system recreates the fragment; the key is "initialValue".
         */
        fun newInstance(initialValue: String): AbdrehprobeDialogFlutterFragment {
            val result = Bundle()
            result.putString("initialValue", initialValue)
            val fragment = AbdrehprobeDialogFlutterFragment()
            fragment.arguments = result
            return fragment
        }
    }

    /**
     * Each fragment builds its own engine, not shared with the activity, so Dart state is separate
     * for each.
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

    /**
     * The engine comes from provideFlutterEngine, which Flutter treats as the host's and keeps by
     * default; it belongs to this fragment alone, so it is destroyed with it.
     */
    override fun shouldDestroyEngineWithHost(): Boolean = true


    /**
     * The handler is registered before the superclass configures the engine.
     */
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


    private fun processCall(call: MethodCall, result: MethodChannel.Result) {
        // Any other method name, including "newDosierschieber", falls through to notImplemented.
        if (call.method == "showDialog") {
            result.success(
                    RauchApp.getInstance().abdrehprobeJson
            )
        } else {
            result.notImplemented()
        }
    }
}
