/*
 * Runs as a JUnit test under Robolectric. start resolves the launch intent and passes it to show,
 * which builds and sets up that activity, runs the pending main-looper work and prints its title
 * and visible text. If start.call names a method, start invokes it through the Flutter engine's
 * messenger with a null argument, prints the reply and then shows the next activity that the
 * launched one started, if any.
 */
package de.ms.neusta.rauch_streutabelle_android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner (README): launches the manifest's launcher under Robolectric and prints what its screen shows.
 * With -Dstart.call=METHOD it delivers that StartScreenChannel call as the Dart side would and prints the screen
 * that then opens. Not part of the test suite (its name is not a test name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity activity = show(launch);
        String method = System.getProperty("start.call");
        // An absent or empty property ends the run after the first screen.
        if (method == null || method.isEmpty()) {
            return;
        }
        ((FlutterActivity) activity).getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .invoke("StartScreenChannel", new MethodCall(method, null), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        System.out.println(method + " -> " + result);
                    }

                    @Override
                    public void notImplemented() {
                        System.out.println(method + " -> not implemented");
                    }
                });
        // Robolectric hands back the next intent this activity started and not yet taken, or null
        // if it started none; only that one screen is shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so show needs an intent with an
        // explicit component.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs the tasks queued on the main looper during setup, so the views they change are
        // printed as they end up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        System.out.println("Screen: " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A view that is not visible is skipped with its whole subtree, since its children are
        // never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print their text too; views with empty text print
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
