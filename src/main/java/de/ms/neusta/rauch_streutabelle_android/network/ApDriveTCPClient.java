package de.ms.neusta.rauch_streutabelle_android.network;

import android.util.Log;

import de.ms.neusta.rauch_streutabelle_android.RauchApp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to port 55900, reports status JSON to a weakly held callback and sends open/close
 * commands over the same socket.
 */
public class ApDriveTCPClient {

    private static final int TIMEOUT = 2000;
    private Socket socket;
    private Thread thread, threadSend;
    private WeakReference<Callback> callback;
    private boolean isActive;


    public ApDriveTCPClient(Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * Writes on a new thread each call; socket must already be set by start(), otherwise the
     * resulting NullPointerException is caught and reported as onNoConnection.
     */
    public void sendAction(final String action) {
        threadSend = new Thread(() -> {
            try {
                OutputStream outToServer = socket.getOutputStream();
                DataOutputStream out = new DataOutputStream(outToServer);

                System.out.println("Sending string to the ServerSocket");
                // Uses the platform default charset to encode the command.
                out.write(action.getBytes());

                out.flush();

                System.out.println("Closing socket and terminating program.");
            } catch (final Exception e) {
                if (callback != null && callback.get() != null) callback.get().onNoConnection();
                Log.d(RauchApp.TAG, "Exception " + e.getLocalizedMessage(), e);
            }
        });
        threadSend.start();
    }

    /**
     * Replaces any earlier callback; the socket field is assigned inside the worker thread, so
     * sendAction right after start() may still see the old or null socket.
     */
    public void start(Callback callback) {
        this.callback = new WeakReference<>(callback);
        isActive = true;
        thread = new Thread(() -> {
            Socket socket = this.socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ExportTcpClient.TERMINAL_IP, 55900), TIMEOUT);
                if (this.callback != null && this.callback.get() != null) this.callback.get().onConnectionEstablished();
                final DataInputStream input = new DataInputStream(this.socket.getInputStream());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                // A -1 read means the server closed the stream; the loop then ends without
                // reporting a disconnect.
                while ((read = input.read(buffer)) != -1) {
                    // stop() clears isActive, but the check runs only after the next read returns.
                    if (!isActive) {
                        return;
                    }
                    bos.write(buffer, 0, read);
                    // Decodes the whole 1024-byte buffer, not just the read bytes, so leftovers
                    // from a longer earlier message can follow the JSON text.
                    String data = new String(buffer);
                    // Each field stays null when missing or mistyped, so callbacks must accept
                    // null for any of the three.
                    Integer status = null;
                    Double percentage = null;
                    String errorDescription = null;

                    try {
                        final JSONObject json = new JSONObject(data);
                        try {
                            status = json.getInt("status");
                        } catch (JSONException e) {

                        }

                        try {
                            percentage = json.getDouble("percentage");
                        } catch (JSONException e) {

                        }

                        try {
                            errorDescription = json.getString("errorDescription");
                        } catch (JSONException e) {

                        }

                        Log.d(RauchApp.TAG, data);
                    } catch (final Exception e){
                        Log.d(RauchApp.TAG, "Exception" + e.getLocalizedMessage(), e);
                    }
                    // Called for every chunk, even one that failed to parse, in which case all
                    // three values are null.
                    if (this.callback != null && this.callback.get() != null) this.callback.get().onStatusUpdate(status, percentage, errorDescription);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                closeSocket();
                if (this.callback != null && this.callback.get() != null) this.callback.get().onNoConnection();
                isActive = false;
            }
        });
        thread.start();
    }

    public void sendOpenAction() {
        sendAction("{\"sendAction\": 1}");
    }

    public void sendCloseAction() {
        sendAction("{\"sendAction\": 0}");
    }

    /**
     * Also clears thread and isActive, so a later start() begins from a fresh state.
     */
    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socket = null;
                thread = null;
                isActive = false;
            }
        }
    }

    public void stop() {
        // Clearing the callback first keeps the reader's IOException path from reporting
        // onNoConnection after an intentional stop.
        callback = null;
        closeSocket();
        isActive = false;
    }

    public interface Callback {
        void onStatusUpdate(Integer status, Double percentage, String errorDescription);
        void onNoConnection();
        void onConnectionEstablished();
    }
}
