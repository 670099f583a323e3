/*
 * Stand-in for the tractor terminal (BuildConfig.TERMINAL_IP), not the real device. Plain JDK, on this machine's
 * loopback, answering on the three ports the app's clients use:
 * 8172 (export): reads one ExportData record per connection, checks its length (206) and checksum (sum of the
 *   content bytes, low 16 bits) and reports the fields it decoded, numbers as written (width x1000, AGP x10,
 *   flow factor x100);
 * 58200 (scale): sends the weight it is given (in g) as a 4-byte little-endian float every 100 ms;
 * 55900 (AP drive): sends its status on connect and answers each {"sendAction": 1} (open) or 0 (close) by moving
 *   its opening 10 % (100 ms) and sending {"status":s,"percentage":p}: s 0 closed, 1 open, 2 in between
 *   (rolling), 3 error (then with "errorDescription").
 * Start: java stubs/servers/de/ms/neusta/rauch_streutabelle_android/network/TerminalServer.java [weight in g]
 * then type a weight in g, or "error <description>" for the AP drive, and Enter.
 * The app finds it with -Dterminal.ip=127.0.0.1 (set for every test); the tests start their own and wait while
 * another process on this machine holds the ports (lockPorts).
 */
package de.ms.neusta.rauch_streutabelle_android.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TerminalServer {

    public static final int EXPORT_PORT = 8172, SCALE_PORT = 58200, AP_DRIVE_PORT = 55900;
    private static final Pattern COMMAND = Pattern.compile("\"sendAction\"\\s*:\\s*([01])");

    private static FileLock portsLock;
    private final List<ServerSocket> servers = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<Socket> apDriveClients = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Map<String, Object>> records = new LinkedBlockingQueue<>();
    private volatile float weight;
    private int opening;

    private interface Handler {
        void serve(Socket socket) throws Exception;
    }

    public TerminalServer(float weight) throws IOException {
        this.weight = weight;
        lockPorts();
        try {
            listen(EXPORT_PORT, this::export);
            listen(SCALE_PORT, this::scale);
            listen(AP_DRIVE_PORT, this::apDrive);
        } catch (IOException e) {
            stop();
            releasePorts();
            throw e;
        }
    }

    /**
     * The ports are fixed, so test runs on one machine take turns: this waits until no other process holds them and
     * keeps them for this one until releasePorts(), also while no terminal is up.
     */
    public static synchronized void lockPorts() throws IOException {
        if (portsLock == null) {
            portsLock = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "terminal-stand-in.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        }
    }

    public static synchronized void releasePorts() throws IOException {
        if (portsLock != null) {
            portsLock.channel().close();
            portsLock = null;
        }
    }

    /** The weight in g the scale port sends from now on. */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    /** The AP drive's opening in percent. */
    public synchronized int getOpening() {
        return opening;
    }

    /** Sends an error status with this description to every connected AP-drive client. */
    public void apDriveError(String description) {
        for (Socket socket : apDriveClients) {
            send(socket, "{\"status\":3,\"errorDescription\":\"" + description.replace("\"", "'") + "\"}");
        }
    }

    /** The next export record's decoded fields (or "error"), null when none arrives in time. */
    public Map<String, Object> takeRecord(long millis) throws InterruptedException {
        return records.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** Closes the ports and every connection. */
    public void stop() {
        for (ServerSocket server : servers) {
            close(server);
        }
        for (Socket socket : clients) {
            close(socket);
        }
    }

    private void listen(int port, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        servers.add(server);
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        start(() -> {
            while (!server.isClosed()) {
                Socket socket = server.accept();
                clients.add(socket);
                start(() -> {
                    try {
                        handler.serve(socket);
                    } finally {
                        clients.remove(socket);
                        close(socket);
                    }
                });
            }
        });
    }

    private void export(Socket socket) throws IOException {
        Map<String, Object> record = decode(socket.getInputStream().readAllBytes());
        System.out.println("Export record: " + record);
        records.add(record);
    }

    /** The fields of one record in the order ExportData writes them. */
    static Map<String, Object> decode(byte[] data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int checksum = 0;
        for (int i = 16; i < data.length; i++) {
            checksum += data[i] & 0xFF;
        }
        if (data.length != 206 || in.getInt(0) != data.length) {
            fields.put("error", "length " + (data.length >= 4 ? in.getInt(0) : -1) + ", received " + data.length);
            return fields;
        }
        if (in.getInt(4) != (checksum & 0xFFFF)) {
            fields.put("error", "checksum " + in.getInt(4) + ", computed " + (checksum & 0xFFFF));
            return fields;
        }
        in.position(8);
        fields.put("version", in.getInt());
        fields.put("records", in.getShort() & 0xFFFF);
        for (String name : new String[]{"machineType", "overwrite", "number", "validity", "agpX10", "agpRandX10",
                "agpGrenzeX10", "mountingHeightCode"}) {
            fields.put(name, in.get() & 0xFF);
        }
        fields.put("widthX1000", in.getInt());
        fields.put("chemical", text(in, 21));
        fields.put("rpm", in.getShort() & 0xFFFF);
        fields.put("rpmRand", in.getShort() & 0xFFFF);
        fields.put("rpmGrenze", in.getShort() & 0xFFFF);
        fields.put("maker", text(in, 61));
        fields.put("name", text(in, 61));
        fields.put("fertilizingType", in.get() & 0xFF);
        fields.put("flowFactorX100", in.getInt());
        fields.put("vane", text(in, 6));
        fields.put("optiWwk", in.getShort() & 0xFFFF);
        fields.put("flightRand", text(in, 6));
        fields.put("flightGrenze", text(in, 6));
        fields.put("telimat", in.get() & 0xFF);
        fields.put("disc", in.get() & 0xFF);
        fields.put("minSplit", in.getShort() & 0xFFFF);
        fields.put("maxSplit", in.getShort() & 0xFFFF);
        return fields;
    }

    private static String text(ByteBuffer in, int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        return new String(bytes, StandardCharsets.ISO_8859_1).replaceAll("\0+$", "");
    }

    private void scale(Socket socket) throws Exception {
        while (true) {
            socket.getOutputStream().write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(weight).array());
            Thread.sleep(100);
        }
    }

    private void apDrive(Socket socket) throws Exception {
        apDriveClients.add(socket);
        try {
            send(socket, status());
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                Matcher command = COMMAND.matcher(new String(buffer, 0, read, StandardCharsets.UTF_8));
                while (command.find()) {
                    Thread.sleep(100);
                    synchronized (this) {
                        opening = Math.max(0, Math.min(100, opening + (command.group(1).equals("1") ? 10 : -10)));
                    }
                    send(socket, status());
                }
            }
        } finally {
            apDriveClients.remove(socket);
        }
    }

    private synchronized String status() {
        int status = opening == 0 ? 0 : opening == 100 ? 1 : 2;
        return String.format(Locale.ROOT, "{\"status\":%d,\"percentage\":%d.0}", status, opening);
    }

    private static void send(Socket socket, String json) {
        synchronized (socket) {
            try {
                socket.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close(socket);
            }
        }
    }

    private interface Task {
        void run() throws Exception;
    }

    private static void start(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                // a closed port or connection ends its thread
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // already closed
        }
    }

    public static void main(String[] args) throws Exception {
        TerminalServer terminal = new TerminalServer(args.length > 0 ? Float.parseFloat(args[0]) : 0f);
        System.out.println("Terminal on 127.0.0.1: export " + EXPORT_PORT + ", scale " + SCALE_PORT + ", AP drive "
                + AP_DRIVE_PORT + ". Type a weight in g or \"error <description>\".");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            if (line.startsWith("error ")) {
                terminal.apDriveError(line.substring(6));
            } else if (!line.isBlank()) {
                terminal.setWeight(Float.parseFloat(line.trim()));
            }
        }
        Thread.currentThread().join();
    }
}
