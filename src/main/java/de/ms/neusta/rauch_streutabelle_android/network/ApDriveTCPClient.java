/*
 * Keeps a TCP connection to the terminal on port 55900 open and reads JSON status messages on a
 * background thread. It forwards each message's status, percentage and error description to a
 * weakly held callback. start creates the socket on a new reader thread. sendAction writes through
 * the same socket field on a separate thread, so start has to connect first. stop clears the
 * callback and closes the socket. After that the reader exits without reporting. The socket,
 * thread, callback and isActive fields are shared between the caller and these threads without
 * locking.
 */
package de.ms.neusta.rauch_streutabelle_android.network;

import android.util.Log;

import de.ms.neusta.rauch_streutabelle_android.RauchApp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class ApDriveTCPClient {

    /**
     * Connect timeout for start, in milliseconds.
     */
    private static final int TIMEOUT = 2000;
    private Socket socket;
    private Thread thread, threadSend;
    /**
     * Holding the callback weakly means that, once it has been collected, receiver returns null
     * and every report is skipped.
     */
    private WeakReference<Callback> callback;
    /**
     * Set by start and cleared by stop, closeSocket and the reader's error path; the read loop
     * returns after its next read once it is false.
     */
    private boolean isActive;


    public ApDriveTCPClient(Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void sendAction(final String action) {
        // Each call starts its own thread and overwrites threadSend, so several sends can overlap
        // with no guaranteed order.
        threadSend = new Thread(() -> {
            try {
                // Writes through the socket from the latest start; if that socket is null or
                // closed, the exception is reported as onNoConnection.
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());

                System.out.println("Sending string to the ServerSocket");
                // getBytes encodes with the platform default charset, and nothing frames the
                // message or ends it with a newline.
                out.write(action.getBytes());

                out.flush();

                System.out.println("Closing socket and terminating program.");
            } catch (final Exception e) {
                Callback receiver = receiver();
                if (receiver != null) receiver.onNoConnection();
                Log.d(RauchApp.TAG, "Exception " + e.getLocalizedMessage(), e);
            }
        });
        threadSend.start();
    }

    public void start(Callback callback) {
        // Replaces the callback given to the constructor.
        this.callback = new WeakReference<>(callback);
        isActive = true;
        thread = new Thread(() -> {
            // The local copy lets the error path check whether this thread's socket is still the
            // current one.
            Socket socket = this.socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ExportTcpClient.TERMINAL_IP, 55900), TIMEOUT);
                Callback receiver = receiver();
                if (receiver != null) receiver.onConnectionEstablished();
                final DataInputStream input = new DataInputStream(socket.getInputStream());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                // A -1 read means the server closed the stream; that is then reported like a lost
                // connection.
                while ((read = input.read(buffer)) != -1) {
                    if (!isActive) {
                        return;
                    }
                    bos.write(buffer, 0, read);
                    // The read bytes are gathered until they parse, so a message split across reads
                    // is decoded whole, without bytes of an earlier one.
                    String data = bos.toString();
                    Integer status = null;
                    Double percentage = null;
                    String errorDescription = null;

                    try {
                        final JSONObject json = new JSONObject(data);
                        // The buffer is cleared only after a successful parse; a failed parse
                        // falls to the catch and continues, keeping the bytes. Example: a read of
                        // {"status":2, fails, then a read of "percentage":40.5} completes it,
                        // giving status 2, percentage 40.5 and a null errorDescription.
                        bos.reset();
                        try {
                            // Each field is read separately, so a missing or mistyped field stays
                            // null without losing the others.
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
                        continue;
                    }
                    // Called for every parsed message, with null for each missing field.
                    receiver = receiver();
                    if (receiver != null) receiver.onStatusUpdate(status, percentage, errorDescription);
                }
                try {
                    // Pauses 100 ms before the end of stream is raised as an EOFException for the
                    // catch below.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                throw new EOFException();
            } catch (IOException e) {
                // Once stop() has cleared the socket, or a later start() replaced it, this reader
                // leaves the fields alone.
                if (this.socket != socket) return;
                // closeSocket also clears thread and isActive, so a later start begins from empty
                // fields.
                closeSocket();
                Callback receiver = receiver();
                if (receiver != null) receiver.onNoConnection();
                isActive = false;
            }
        });
        thread.start();
    }

    public void sendOpenAction() {
        // Sends the JSON value 1 for open; sendCloseAction sends 0.
        sendAction("{\"sendAction\": 1}");
    }

    public void sendCloseAction() {
        sendAction("{\"sendAction\": 0}");
    }

    private void closeSocket() {
        // Read once so the null check and the close act on the same socket even if another thread
        // changes the field; the finally clears the fields even when close throws.
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                this.socket = null;
                thread = null;
                isActive = false;
            }
        }
    }

    /**
     * Reads the callback once, so a stop() on another thread cannot clear it between the check and
     * the call.
     */
    private Callback receiver() {
        WeakReference<Callback> callback = this.callback;
        return callback != null ? callback.get() : null;
    }

    public void stop() {
        // Clearing the callback first stops further reports; the close then makes a blocked read
        // throw, and that reader returns because the socket field no longer matches its own.
        callback = null;
        closeSocket();
        isActive = false;
    }

    public interface Callback {
        /**
         * Any argument is null when the message lacked that field or it had the wrong type.
         */
        void onStatusUpdate(Integer status, Double percentage, String errorDescription);
        void onNoConnection();
        void onConnectionEstablished();
    }
}
