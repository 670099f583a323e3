package de.ms.neusta.rauch_streutabelle_android.network;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.ms.neusta.rauch_streutabelle_android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TerminalClientsTest {

    /** Records what each client reports. */
    private static class Events extends CopyOnWriteArrayList<String>
            implements ExportTcpClient.Callback, LibreTcpClient.Callback, ApDriveTCPClient.Callback {
        public void onSuccess() { add("success"); }
        public void onError(int resId) { add("error " + resId); }
        public void onWeightUpdate(float kg) { add("weight " + kg); }
        public void onStatusUpdate(Integer status, Double percentage, String errorDescription) { add("status " + status); }
        public void onNoConnection() { add("no connection"); }
        public void onConnectionEstablished() { add("connected"); }
    }

    @After
    public void releasePorts() throws IOException {
        TerminalServer.releasePorts();
    }

    @Test
    public void eachClientReportsAMissingTerminal() throws Exception {
        TerminalServer.lockPorts();
        Events export = new Events();
        new ExportTcpClient(export, null).start();
        new ExportTcpClient(export, new byte[206]).start();
        await(export, 2);
        assertEquals(List.of("error " + R.string.no_connection_text, "error " + R.string.no_connection_text), export);

        Events apDrive = new Events();
        ApDriveTCPClient apDriveClient = new ApDriveTCPClient(apDrive);
        apDriveClient.sendOpenAction();
        await(apDrive, 1);
        apDriveClient.start(apDrive);
        await(apDrive, 2);
        assertEquals(List.of("no connection", "no connection"), apDrive);

        // the scale client tries again every 900 ms until the terminal answers
        Events scale = new Events();
        LibreTcpClient scaleClient = new LibreTcpClient(scale);
        scaleClient.start(scale);
        await(scale, 2);
        assertEquals(List.of("no connection", "no connection"), scale.subList(0, 2));
        TerminalServer terminal = new TerminalServer(2500f);
        try {
            await(scale, 0, "weight 2.5");
            assertEquals("connected", scale.get(scale.size() - 2));
        } finally {
            scaleClient.stopAndClose();
            terminal.stop();
        }
    }

    private static void await(Events events, int size, String... last) throws InterruptedException {
        for (int i = 0; i < 200 && (events.size() < size || last.length > 0 && !events.contains(last[0])); i++) {
            Thread.sleep(50);
        }
        assertTrue(events.toString(), events.size() >= size && (last.length == 0 || events.contains(last[0])));
    }
}
