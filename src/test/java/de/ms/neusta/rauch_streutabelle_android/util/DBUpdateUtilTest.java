/*
 * Tests DBUpdateUtil. dbMustBeUpdated compares a remote date string with the date that storeLocal
 * saves in Settings. downloadNewDB must report a failure when the server answers with an HTTP
 * error. The download test serves a 404 on loopback port 18080 and waits until a callback writes
 * something, then stops the server.
 */
package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseInfoDto;

import static de.ms.neusta.rauch_streutabelle_android.ui.base.LaunchActivityTest.waitUntil;
import static de.ms.neusta.rauch_streutabelle_android.util.DBUpdateUtil.dbMustBeUpdated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBUpdateUtilTest {

    private static final String LOCAL = "2024-03-05T14:30:00.000+0100";

    /**
     * Saves local database info whose only set field is the updated date.
     */
    private static void storeLocal(Context context, String updated) {
        new Settings(context).saveNewRemoteDBInfos(new DatabaseDto.Builder()
                .withDatabase(new DatabaseInfoDto.Builder().withUpdated(updated).build()).build());
    }

    @Test
    public void onlyAStrictlyNewerOrUnreadableDateAsksForAnUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing installed yet: any remote date, even an unreadable one, is an update; no remote date is none.
        assertTrue(dbMustBeUpdated(context, LOCAL));
        assertTrue(dbMustBeUpdated(context, "yesterday"));
        assertFalse(dbMustBeUpdated(context, ""));
        assertFalse(dbMustBeUpdated(context, null));

        storeLocal(context, LOCAL);
        // One millisecond newer is enough to ask for an update.
        assertTrue(dbMustBeUpdated(context, "2024-03-05T14:30:00.001+0100"));
        // 13:30:00.001+0000 is the same instant as 14:30:00.001+0100, so dates are compared as
        // instants, not as text.
        assertTrue(dbMustBeUpdated(context, "2024-03-05T13:30:00.001+0000"));
        assertFalse(dbMustBeUpdated(context, LOCAL));
        // An equal or older instant asks for no update.
        assertFalse(dbMustBeUpdated(context, "2024-03-05T13:30:00.000+0000"));
        assertFalse(dbMustBeUpdated(context, "2024-03-04T23:59:59.999+0100"));
        // A date without seconds or an offset is unreadable, and like any unreadable date it asks
        // for an update.
        assertTrue(dbMustBeUpdated(context, "2024-03-05 15:00"));
        assertFalse(dbMustBeUpdated(context, ""));

        // An unreadable stored date makes any remote date count as newer.
        storeLocal(context, "garbled");
        assertTrue(dbMustBeUpdated(context, LOCAL));
    }

    @Test
    public void aDownloadAnsweredWithAnHttpErrorIsAFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Callbacks append their names, so the exact string "failure" also shows that
        // downloadFinished was not called before the check.
        StringBuilder reported = new StringBuilder();
        try {
            new DBUpdateUtil(new DBUpdateUtil.DBUpdateUtilCallbacks() {
                public void downloadFinished(DatabaseDto databaseDto) { reported.append("finished"); }
                public void unzipFinished() { }
                public void updateCanceled() { }
                public void updateProgress(int progress) { }
                public void onFailure() { reported.append("failure"); }
            }).downloadNewDB(new DatabaseDto.Builder().build());
            waitUntil(() -> reported.length() > 0);
        } finally {
            // Stopping in finally frees the port even if the wait fails.
            server.stop(0);
        }
        assertEquals("failure", reported.toString());
    }
}
