/*
 * Stand-in for the database update server (BuildConfig.SERVER_BASE_URL), not the real one. Plain JDK.
 * It builds the database it serves from src/main/db/RauchDB.sql with /usr/bin/sqlite3, plus one UPDATE that marks
 * the copy (the disclaimer text ends in MARK), zips it and serves under /data/05-50-00/:
 * update.php -> {"database":{"url":".../RauchDB.zip","updated":<modification time of the served file>}} and
 * RauchDB.zip -> that file zipped, at each request.
 * Start: java stubs/servers/de/ms/neusta/rauch_streutabelle_android/data/rest/DatabaseServer.java [port [sql file]]
 */
package de.ms.neusta.rauch_streutabelle_android.data.rest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DatabaseServer {

    public static final String PATH = "/data/05-50-00/";
    public static final String MARK = " [downloaded copy]";

    private final HttpServer server;
    private final File database;

    public DatabaseServer(int port, File sql) throws IOException, InterruptedException {
        database = new File(Files.createTempDirectory("dbserver").toFile(), "RauchDB.sqlite");
        Process sqlite = new ProcessBuilder("/usr/bin/sqlite3", database.getPath())
                .redirectInput(sql).redirectErrorStream(true).start();
        sqlite.getOutputStream().close();
        String output = new String(sqlite.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (sqlite.waitFor() != 0 || !output.isEmpty()) {
            throw new IOException("sqlite3 failed: " + output);
        }
        Process mark = new ProcessBuilder("/usr/bin/sqlite3", database.getPath(),
                "UPDATE textbasis SET Info = Info || '" + MARK + "' WHERE Id = 1 AND Sub = 15;").start();
        if (mark.waitFor() != 0) {
            throw new IOException("sqlite3 failed: " + new String(mark.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The served database file; its modification time is the "updated" the server answers. */
    public File getDatabase() {
        return database;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body;
        if (name.equals("update.php")) {
            String updated = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(database.lastModified()));
            String url = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort() + PATH + "RauchDB.zip";
            body = ("{\"database\":{\"url\":\"" + url + "\",\"updated\":\"" + updated + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (name.equals("RauchDB.zip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                zip.putNextEntry(new ZipEntry("RauchDB.sqlite"));
                zip.write(Files.readAllBytes(database.toPath()));
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File sql = new File(args.length > 1 ? args[1] : "src/main/db/RauchDB.sql");
        new DatabaseServer(port, sql);
        System.out.println("Database server on http://127.0.0.1:" + port + PATH);
    }
}
