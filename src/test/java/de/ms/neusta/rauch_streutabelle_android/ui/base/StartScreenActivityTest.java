package de.ms.neusta.rauch_streutabelle_android.ui.base;

import android.app.Activity;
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
        assertSame(RauchApp.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(FlutterEngineCache.getInstance().get(RauchApp.flutterEngineId));
        Robolectric.buildActivity(StartScreenActivity.class, launch).setup();
    }

    @Test
    public void hubChannelOpensEachModuleAndAnswersTheUnitSetting() {
        StartScreenActivity hub = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        assertEquals(LaunchActivity.class.getName(), deliver(hub, "startFertilizerChartApp").get(0));
        assertEquals(KG_LBS_Rest_Activity.class.getName(), deliver(hub, "startKGRestTool").get(0));
        assertEquals(AnemometerActivity.class.getName(), deliver(hub, "startWindmeterTool").get(0));
        assertEquals(GoniometerActivity.class.getName(), deliver(hub, "startGoniometerTool").get(0));
        assertEquals("false", deliver(hub, "imperialUnits").get(1));
        new Settings(hub).setUseImperialUnits(true);
        assertEquals("true", deliver(hub, "imperialUnits").get(1));
        assertEquals("notImplemented", deliver(hub, "unknown").get(1));
    }

    /** Delivers a call on the cached engine, as Dart would; returns the started activity and the reply. */
    private static List<String> deliver(Activity hub, String method) {
        List<String> answer = new ArrayList<>();
        FlutterEngineCache.getInstance().get(RauchApp.flutterEngineId).getDartExecutor().getBinaryMessenger()
                .invoke("StartScreenChannel", new MethodCall(method, null), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        Intent next = shadowOf(hub).getNextStartedActivity();
                        answer.add(next == null ? null : next.getComponent().getClassName());
                        answer.add(String.valueOf(result));
                    }

                    @Override
                    public void notImplemented() {
                        answer.add(null);
                        answer.add("notImplemented");
                    }
                });
        return answer;
    }
}
