/*
 * Runs the export, scale and AP drive clients first against ports where no terminal answers, then
 * against a scripted terminal, recording every callback as a string in a shared list. The clients
 * report asynchronously, so the test polls that list with await until enough events, or an
 * expected one, have arrived. The first test checks that each client reports the missing terminal
 * and that the scale client connects once a terminal appears. The second feeds a weight and a
 * status in two halves each, to check that split reads are joined.
 */
package de.ms.neusta.rauch_streutabelle_android.network;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
        /**
         * Entries are appended by the clients as they report; the copy-on-write list lets the test
         * read them meanwhile.
         */
        public void onSuccess() { add("success"); }
        public void onError(int resId) { add("error " + resId); }
        public void onWeightUpdate(float kg) { add("weight " + kg); }
        public void onStatusUpdate(Integer status, Double percentage, String errorDescription) { add("status " + status); }
        public void onNoConnection() { add("no connection"); }
        public void onConnectionEstablished() { add("connected"); }
    }

    @After
    public void releasePorts() throws IOException {
        // Undoes lockPorts after each test, even a failed one.
        TerminalServer.releasePorts();
    }

    @Test
    public void eachClientReportsAMissingTerminal() throws Exception {
        TerminalServer.lockPorts();
        Events export = new Events();
        // Both a null payload and a blank 206-byte record end in the same no-connection error.
        new ExportTcpClient(export, null).start();
        new ExportTcpClient(export, new byte[206]).start();
        await(export, 2);
        assertEquals(List.of("error " + R.string.no_connection_text, "error " + R.string.no_connection_text), export);

        Events apDrive = new Events();
        ApDriveTCPClient apDriveClient = new ApDriveTCPClient(apDrive);
        // The AP drive client reports no connection once for the open action and once more for
        // start.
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
        // The terminal is given 2500 and the scale reports weight 2.5, with "connected" just
        // before it.
        TerminalServer terminal = new TerminalServer(2500f);
        try {
            await(scale, 0, "weight 2.5");
            assertEquals("connected", scale.get(scale.size() - 2));
        } finally {
            // Stopping both in finally keeps the retrying client and the terminal from holding the
            // ports in later tests.
            scaleClient.stopAndClose();
            terminal.stop();
        }
    }

    @Test
    public void aValueSplitAcrossTwoReadsIsDecodedWhole() throws Exception {
        TerminalServer.lockPorts();
        Events scale = new Events(), apDrive = new Events();
        LibreTcpClient scaleClient = new LibreTcpClient(scale);
        ApDriveTCPClient apDriveClient = new ApDriveTCPClient(apDrive);
        // The test binds the terminal ports itself, so it controls when each byte arrives.
        try (ServerSocket scalePort = listen(TerminalServer.SCALE_PORT);
             ServerSocket apDrivePort = listen(TerminalServer.AP_DRIVE_PORT)) {
            scaleClient.start(scale);
            apDriveClient.start(apDrive);
            // 2500 g as a little-endian float
            try (Socket weight = send(scalePort, new byte[]{0, 0x40}, new byte[]{0x1C, 0x45});
                 Socket status = send(apDrivePort, "{\"status\":2,".getBytes(), "\"percentage\":50.0}".getBytes())) {
                // Waiting inside the try keeps both sockets open until the clients have reported.
                await(scale, 2);
                await(apDrive, 2);
            }
        } finally {
            scaleClient.stopAndClose();
            apDriveClient.stop();
        }
        assertEquals(List.of("connected", "weight 2.5"), scale.subList(0, 2));
        assertEquals(List.of("connected", "status 2"), apDrive.subList(0, 2));
    }

    /**
     * Reuse lets the port be bound again right after an earlier test closed it, and the 10 s
     * timeout makes accept fail instead of hanging if no client connects.
     */
    private static ServerSocket listen(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server.setSoTimeout(10000);
        return server;
    }

    /** Accepts the client's connection and sends it each part after a pause, so that each arrives as a read of its own. */
    private static Socket send(ServerSocket server, byte[]... parts) throws Exception {
        Socket socket = server.accept();
        for (byte[] part : parts) {
            Thread.sleep(300);
            socket.getOutputStream().write(part);
        }
        return socket;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, until the list has size entries and, if last is
     * given, contains last[0]; a failure message shows the list.
     */
    private static void await(Events events, int size, String... last) throws InterruptedException {
        for (int i = 0; i < 200 && (events.size() < size || last.length > 0 && !events.contains(last[0])); i++) {
            Thread.sleep(50);
        }
        assertTrue(events.toString(), events.size() >= size && (last.length == 0 || events.contains(last[0])));
    }
}
