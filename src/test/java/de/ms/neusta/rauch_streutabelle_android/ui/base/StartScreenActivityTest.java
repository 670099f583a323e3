/*
 * Checks that the launcher intent opens the start screen and that the application has cached its
 * Flutter engine before any activity starts. It also checks that calls on the start screen's
 * method channel open each module or answer the unit setting. Calls are delivered on the cached
 * engine's messenger as Dart sends them, and the started screen is read from the hub activity set
 * up just before.
 */
package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.AnemometerActivity;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.KG_LBS_Rest_Activity;
import de.ms.neusta.rauch_streutabelle_android.ui.tools.goniometer.GoniometerActivity;
import de.ms.neusta.rauch_streutabelle_android.util.Settings;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

    @Test
    public void appStartsAtItsLauncherWithTheEngineCached() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(StartScreenActivity.class.getName(), launch.getComponent().getClassName());
        // The app instance must be the Robolectric application, and the engine must already be in
        // the cache before the screen is built.
        assertSame(RauchApp.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(FlutterEngineCache.getInstance().get(RauchApp.flutterEngineId));
        Robolectric.buildActivity(StartScreenActivity.class, launch).setup();
    }

    @Test
    public void hubChannelOpensEachModuleAndAnswersTheUnitSetting() {
        // Each method name maps to one screen; the fertilizer chart is reached through the launch
        // screen.
        assertEquals(LaunchActivity.class.getName(), startedByHub("startFertilizerChartApp").getComponent().getClassName());
        assertEquals(KG_LBS_Rest_Activity.class.getName(), startedByHub("startKGRestTool").getComponent().getClassName());
        assertEquals(AnemometerActivity.class.getName(), startedByHub("startWindmeterTool").getComponent().getClassName());
        assertEquals(GoniometerActivity.class.getName(), startedByHub("startGoniometerTool").getComponent().getClassName());
        // The reply is the unit setting as text, "false" by default and "true" once set; an
        // unknown method gives notImplemented.
        assertEquals("false", deliver("imperialUnits"));
        new Settings(RuntimeEnvironment.getApplication()).setUseImperialUnits(true);
        assertEquals("true", deliver("imperialUnits"));
        assertEquals("notImplemented", deliver("unknown"));
    }

    /** The screen the hub starts for this StartScreenChannel call, delivered as Dart makes it. */
    public static Intent startedByHub(String method) {
        // The hub is set up before the call is delivered, and the hub's own record of started
        // activities holds the result.
        StartScreenActivity hub = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        deliver(method);
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Delivers a call on the cached engine, as Dart would; returns the reply. */
    private static String deliver(String method) {
        List<String> answer = new ArrayList<>();
        // The reply is read right after invoke, so it must be given during the call; an empty
        // answer list would throw on get(0).
        FlutterEngineCache.getInstance().get(RauchApp.flutterEngineId).getDartExecutor().getBinaryMessenger()
                .invoke("StartScreenChannel", new MethodCall(method, null), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer.add(String.valueOf(result));
                    }

                    @Override
                    public void notImplemented() {
                        answer.add("notImplemented");
                    }
                });
        return answer.get(0);
    }
}
