/*
 * Sends one byte array to the terminal's export port over a new TCP connection on a background
 * thread. It then reports onSuccess, or onError with a string resource id. Each start opens and
 * closes its own socket, so calling it again sends the same bytes again.
 */
package de.ms.neusta.rauch_streutabelle_android.network;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;
import de.ms.neusta.rauch_streutabelle_android.R;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ExportTcpClient {

    /**
     * Connect timeout, in milliseconds.
     */
    private static final int TIMEOUT = 5000;
    /**
     * The terminal's address for all three clients; the system property terminal.ip overrides it.
     */
    static final String TERMINAL_IP = System.getProperty("terminal.ip", BuildConfig.TERMINAL_IP);
    private byte[] byteArray;
    private Callback callback;

    public ExportTcpClient(Callback callback, byte[] byteArray) {
        this.callback = callback;
        this.byteArray = byteArray;
    }

    public void start() {
        // A null payload is reported as the no-connection error at once, on the caller's thread,
        // without opening a socket.
        if (byteArray == null) {
            if (callback != null) callback.onError(R.string.no_connection_text);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(TERMINAL_IP, BuildConfig.TERMINAL_PORT_EXPORT), TIMEOUT);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.write(byteArray);
                    out.flush();
                    out.close();
                    // Both onSuccess and onError, apart from the null-payload case, run on the
                    // worker thread rather than the caller's.
                    if (callback != null) callback.onSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) callback.onError(R.string.no_connection_text);
                } finally {
                    try {
                        // Runs after both success and failure; closing a socket whose stream was
                        // already closed by out.close is harmless.
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public interface Callback {
        void onSuccess();
        void onError(int resId);
    }
}
