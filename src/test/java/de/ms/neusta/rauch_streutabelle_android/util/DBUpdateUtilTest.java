package de.ms.neusta.rauch_streutabelle_android.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseDto;
import de.ms.neusta.rauch_streutabelle_android.data.rest.DatabaseInfoDto;

import static de.ms.neusta.rauch_streutabelle_android.util.DBUpdateUtil.dbMustBeUpdated;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBUpdateUtilTest {

    private static final String LOCAL = "2024-03-05T14:30:00.000+0100";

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
        assertTrue(dbMustBeUpdated(context, "2024-03-05T14:30:00.001+0100"));
        assertTrue(dbMustBeUpdated(context, "2024-03-05T13:30:00.001+0000"));
        assertFalse(dbMustBeUpdated(context, LOCAL));
        assertFalse(dbMustBeUpdated(context, "2024-03-05T13:30:00.000+0000"));
        assertFalse(dbMustBeUpdated(context, "2024-03-04T23:59:59.999+0100"));
        assertTrue(dbMustBeUpdated(context, "2024-03-05 15:00"));
        assertFalse(dbMustBeUpdated(context, ""));

        storeLocal(context, "garbled");
        assertTrue(dbMustBeUpdated(context, LOCAL));
    }
}
