/*
 * Reads weight values from the terminal's port over TCP on a background thread, as 4-byte
 * little-endian floats. It divides each value by 1000 and reports it whenever it changes. When the
 * connection is lost, it calls onNoConnection. Unless stopAndClose has run, it then waits 900 ms
 * and calls start again, which creates a new reader thread. If the callback is found null, the
 * reader stops the whole client instead. The fields are shared between the caller and the reader
 * threads without locking.
 */
package de.ms.neusta.rauch_streutabelle_android.network;

import android.util.Log;

import de.ms.neusta.rauch_streutabelle_android.BuildConfig;
import de.ms.neusta.rauch_streutabelle_android.RauchApp;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LibreTcpClient {

    private static final int TIMEOUT = 2000;
    private Socket socket;
    private Thread thread;
    private boolean isActive;
    private boolean shouldReconnect = true;
    /**
     * Public and checked by the reader on each pass; setting it to null makes the reader call
     * stopAndClose at its next check.
     */
    public Callback callback;


    public LibreTcpClient(Callback callback) {
        this.callback = callback;
    }

    // init TCP-Connection
    public void start(Callback callback) {
        this.callback = callback;
        isActive = true;
        shouldReconnect = true;
        thread = new Thread(() -> {
            Socket socket = this.socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(ExportTcpClient.TERMINAL_IP, BuildConfig.TERMINAL_PORT_LIBRE), TIMEOUT);
                if (callback != null) callback.onConnectionEstablished();
                final DataInputStream input = new DataInputStream(socket.getInputStream());
                // One read may return fewer than 4 bytes; the rest of the value is then read
                // before it is decoded.
                byte[] buffer = new byte[4];
                int read;
                // Starts at -1, so the first weight is reported unless it decodes to exactly -1.
                float lastWeight = -1;
                while (isActive) {
                    Log.d("Start", "read inputStream");
                    read = input.read(buffer);
                    // readFully blocks until the remaining bytes arrive, and throws EOFException
                    // if the stream ends first, which the catch handles as a disconnect.
                    if (read != -1) input.readFully(buffer, read, buffer.length - read);
                    if (read == -1) {
                        // Connection closed
                        if (callback == null) {
                            stopAndClose();
                        } else {
                            disconnected();
                            closeSocket();
                            reconnect();
                        }

                        return;
                    }

                    // Success
                    float weight = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getFloat() / 1000f;
                    Log.d("Start", "read inputStream");
                    // Only changed values reach the callback; a repeated weight is skipped.
                    if (callback != null && lastWeight != weight) {
                        callback.onWeightUpdate(weight);
                        lastWeight = weight;
                    } else if (callback == null) {
                        stopAndClose();
                        return;
                    }
                    try {
                        // Paces reads at about 100 ms; an interrupt, such as the one stopAndClose
                        // sends, ends the client.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        stopAndClose();
                        return;
                    }
                }
            } catch (IOException e) {
                if (callback == null) stopAndClose();
                else {
                    disconnected();
                    closeSocket();
                    reconnect();
                }
            }
        });
        thread.start();
    }

    /**
     * Reports the loss and clears isActive so the read loop ends.
     */
    private void disconnected() {
        if (callback != null) callback.onNoConnection();
        isActive = false;
    }

    private void reconnect() {
        if (shouldReconnect) {
            try {
                // The wait runs on the failing reader thread, which then calls start to create a
                // new reader and finishes.
                Thread.sleep(900);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // start sets shouldReconnect back to true, so reconnect attempts repeat until
            // stopAndClose clears it.
            start(callback);
        }
    }

    private void closeSocket() {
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
     * Reconnecting and the callback end before the socket is closed, so the reader that the close
     * wakes neither reports nor reconnects.
     */
    public void stopAndClose() {
        Log.d(RauchApp.TAG, "stopAndClose");
        shouldReconnect = false;
        // onNoConnection goes to the current callback before the callback is cleared.
        disconnected();
        callback = null;
        closeSocket();
        if(thread != null){
            try {
                // The interrupt wakes a reader that is sleeping between reads; a reader blocked in
                // read is woken instead by the socket closed above.
                thread.interrupt();
            } catch (Exception e) {
                Log.d(RauchApp.TAG, "Exception: " + e.getLocalizedMessage(), e);
            }
        }
        thread = null;
        isActive = false;
    }


    public interface Callback {
        /**
         * The value is the decoded float divided by 1000.
         */
        void onWeightUpdate(float kg);
        void onNoConnection();
        void onConnectionEstablished();
    }
}
