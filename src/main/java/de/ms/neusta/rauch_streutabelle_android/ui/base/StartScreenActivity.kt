/*
 * Flutter start screen that opens native Android screens when Dart asks over "StartScreenChannel".
 * The same handler is attached to two engines: the one cached under "FlutterEngineId" and the
 * engine this activity is given. Calls from either engine reach processCall. Tool branches log an
 * analytics event, start their activity and reply success with null. "imperialUnits" replies with
 * the stored unit setting instead.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base

import android.content.Intent
import de.ms.neusta.rauch_streutabelle_android.ui.tools.APDriveActivity
import de.ms.neusta.rauch_streutabelle_android.ui.tools.AnemometerActivity
import de.ms.neusta.rauch_streutabelle_android.ui.tools.KG_LBS_Rest_Activity
import de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer.GoniometerActivity
import de.ms.neusta.rauch_streutabelle_android.util.Settings
import de.ms.neusta.rauch_streutabelle_android.util.analytics.AnalyticsTracker
import de.ms.neusta.rauch_streutabelle_android.util.analytics.EventName
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class StartScreenActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // An engine must already be cached under this id before this runs; if none is, the
        // non-null assertion throws NullPointerException.
        val cachedEngine = FlutterEngineCache.getInstance().get("FlutterEngineId")!!
        val channelStartScreenActivity = "StartScreenChannel"

        MethodChannel(
            cachedEngine.dartExecutor.binaryMessenger, channelStartScreenActivity
        ).setMethodCallHandler { call, result ->
            processCall(call, result)
        }

        // If the activity's engine is the cached one, this replaces the handler set above on the
        // same messenger. That does no harm, since both handlers call processCall.
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger, channelStartScreenActivity
        ).setMethodCallHandler { call, result ->
                processCall(call, result)

        }
    }

    /**
     * Each known branch answers result exactly once, so the Dart future always completes.
     */
    private fun processCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startFertilizerChartApp" -> {
                // Opens LaunchActivity without an analytics event, unlike the tool branches below.
                val intent = Intent(this, LaunchActivity::class.java)
                startActivity(intent)
                result.success(null)
            }
            "startKGRestTool" -> {
                // The event is sent before the activity starts, so it is recorded even if the
                // screen is left at once.
                AnalyticsTracker.sendToolCalled(EventName.CALLED_TOOL_KGREST.get())
                val intentKgRestActivity = Intent(this, KG_LBS_Rest_Activity::class.java)
                startActivity(intentKgRestActivity)
                result.success(null)
            }
            "imperialUnits" -> {
                // Builds a Settings on this context and returns its useImperialUnits() value
                // straight to Dart.
                result.success(Settings(this).useImperialUnits())
            }
            "startWindmeterTool" -> {
                AnalyticsTracker.sendToolCalled(EventName.CALLED_TOOL_AENOMETER.get())
                val intentAnemometerActivity =
                    Intent(this, AnemometerActivity::class.java)
                startActivity(intentAnemometerActivity)
                result.success(null)
            }

            "startGoniometerTool" -> {
                AnalyticsTracker.sendToolCalled(EventName.CALLED_TOOL_GONIOMETER.get())
                val intentGoniometerActivity =
                    Intent(this, GoniometerActivity::class.java)
                startActivity(intentGoniometerActivity)
                result.success(null)
            }

            "startApDriveTool" -> {
                AnalyticsTracker.sendToolCalled(EventName.CALLED_TOOL_APDRIVE.get())
                val intentApDriveActivity = Intent(this, APDriveActivity::class.java)
                startActivity(intentApDriveActivity)
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}
