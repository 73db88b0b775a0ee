// Stand-in for the app's PHP server (api.example/demo2/venue_app/*.php), for the mail server behind
// EmailInterface.php (mails go to an outbox file) and for the google.com reachability probe.
// The app reaches it through Java's proxy properties (see startAndPointAppAtIt).
package in.co.caldalix.venue_search.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {

    static final File DATA = new File("stubs/data.txt");
    static final File KEYSTORE = new File("target/stub-keystore.p12");
    static final File OUTBOX = new File("target/stub-outbox.txt");
    static final String PASSWORD = "changeit";
    static final List<String> NUMBERS = List.of("loc_id", "cat_id", "v_id", "mid", "e_id");

    final Map<String, List<Map<String, String>>> tables;
    final ServerSocket serverSocket;
    final SSLContext sslContext;

    StubServer(int port) throws Exception {
        tables = load(DATA);
        sslContext = sslContext();
        OUTBOX.getParentFile().mkdirs();
        Files.write(OUTBOX.toPath(), new byte[0]);
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port); the outbox file is emptied. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    /** Starts on a free port and sets the proxy and trust store properties so the app's requests reach it. */
    public static StubServer startAndPointAppAtIt() throws Exception {
        StubServer server = start(0);
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** The mails recorded by EmailInterface.php, each {ToMail, MailContent}. */
    public List<String[]> outbox() throws IOException {
        List<String[]> mails = new ArrayList<>();
        for (String line : Files.readAllLines(OUTBOX.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 2);
            mails.add(new String[] {unescape(parts[0]), unescape(parts[1])});
        }
        return mails;
    }

    /** The notification list of item id of kind "event", "venue" or "mall"; null when there is no such item. */
    public synchronized String notified(String kind, int id) {
        Map<String, String> row = find(kind, id);
        return row == null ? null : row.get("notification");
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.port());
        Thread.currentThread().join();
    }

    void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> handle(socket), "stub-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    void handle(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            String[] requestLine = readHead(in);
            if (requestLine == null) {
                return;
            }
            // An HTTP proxy answers CONNECT by opening a tunnel to the named host. This stub
            // tunnels only google.com:443 and answers other targets with 404. It ends the TLS
            // itself with its own google.com key and answers one request with a small ok page,
            // without reaching the site.
            if (requestLine[0].equals("CONNECT")) {
                if (!requestLine[1].equals("google.com:443")) {
                    reply(s.getOutputStream(), 404, "");
                    return;
                }
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(s, "google.com", 443, true);
                ssl.setUseClientMode(false);
                if (readHead(ssl.getInputStream()) != null) {
                    reply(ssl.getOutputStream(), 200, "<html><body>ok</body></html>");
                }
                ssl.close();
                return;
            }
            byte[] body = in.readNBytes(Integer.parseInt(requestLine[2]));
            String target = requestLine[1];
            int q = target.indexOf('?');
            if (q >= 0) {
                target = target.substring(0, q);
            }
            // A proxy forwards a request to the host named in its target. Here host, directory and
            // method are ignored, and only the last path segment chooses the reply, so
            // getlocation.php gets the same answer whatever host it names.
            String page = target.substring(target.lastIndexOf('/') + 1);
            String answer = answer(page, new String(body, StandardCharsets.UTF_8));
            reply(s.getOutputStream(), answer == null ? 404 : 200, answer == null ? "Not Found" : answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads request line and headers; returns {method, target, content length}, or null at end of stream. */
    static String[] readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        String length = "0";
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = header.substring(colon + 1).trim();
            }
        }
        return new String[] {parts[0], parts.length > 1 ? parts[1] : "", length};
    }

    /** One CRLF-ended line, read byte by byte so nothing past the head is consumed. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    static void reply(OutputStream out, int code, String body) throws IOException {
        byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: text/html; charset=UTF-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /** The reply body for page (e.g. "getlocation.php") given the form body; null when the page is unknown. */
    synchronized String answer(String page, String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (body.startsWith("Final=")) {
            // UpdateNotifiedPIDTransaction.php's only field is sent without URL encoding
            form.put("Final", body.substring("Final=".length()));
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String category = form.getOrDefault("Category", "");
        String location = form.getOrDefault("Location", "");
        List<Map<String, String>> rows = new ArrayList<>();
        switch (page) {
            case "getlocation.php":
                return json("locationnamedetails", tables.get("location"));
            case "getcategory.php":
                return json("categorynamedetails", tables.get("category"));
            case "partyhallsearch.php":
            case "partyhallsearchwithcapacity.php":
                String capacity = form.getOrDefault("Capacity", "Any No of Guests");
                for (Map<String, String> venue : tables.get("venue")) {
                    if ((category.equals("All Categories") || venue.get("v_category").equalsIgnoreCase(category))
                            && venue.get("v_loc").equalsIgnoreCase(location) && fits(venue.get("v_id"), capacity)) {
                        rows.add(venue);
                    }
                }
                return json("partyhalldetails", rows);
            case "mallsdetails.php":
                for (Map<String, String> mall : tables.get("mall")) {
                    if (mall.get("loc").equalsIgnoreCase(location)) {
                        rows.add(mall);
                    }
                }
                return json("mallsdetails", rows);
            case "partyhall_details.php":
                for (Map<String, String> hall : tables.get("hall")) {
                    if (hall.get("v_id").equals(form.get("v_id"))) {
                        rows.add(hall);
                    }
                }
                return json("venuehalldetails", rows);
            case "eventdetails.php":
                String today = form.getOrDefault("CurrentDate", "");
                for (Map<String, String> event : tables.get("event")) {
                    if (event.get("e_loc").equalsIgnoreCase(location) && event.get("e_edate").compareTo(today) >= 0) {
                        rows.add(event);
                    }
                }
                rows.sort((a, b) -> a.get("e_sdate").compareTo(b.get("e_sdate")));
                if (form.getOrDefault("Fetch", "").equals("Half") && rows.size() > 10) {
                    rows = rows.subList(0, 10);
                }
                return json("eventsdetails", rows);
            case "EventNotificationContent.php":
                return json("eventsdetails", addedSince("event", form.getOrDefault("AppInstalledDate", "")));
            case "VenueNotificationContent.php":
                return json("partyhalldetails", addedSince("venue", form.getOrDefault("AppInstalledDate", "")));
            case "MallNotificationContent.php":
                return json("mallsdetails", addedSince("mall", form.getOrDefault("AppInstalledDate", "")));
            case "UpdateNotifiedPIDTransaction.php":
                return updateNotified(form.getOrDefault("Final", ""));
            case "EmailInterface.php":
                String to = form.getOrDefault("ToMail", "");
                String content = form.getOrDefault("MailContent", "");
                if (to.isEmpty() || content.isEmpty()) {
                    return "0";
                }
                Files.write(OUTBOX.toPath(), (escape(to) + "\t" + escape(content) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.APPEND);
                return "1";
            default:
                return null;
        }
    }

    /** Whether venue vId has a hall for the guest label: "Any No of Guests", "A-B" or "N+". */
    boolean fits(String vId, String capacity) {
        if (capacity.equals("Any No of Guests")) {
            return true;
        }
        Matcher m = Pattern.compile("(\\d+)(?:-(\\d+)|\\+)").matcher(capacity);
        if (!m.matches()) {
            return false;
        }
        int min = Integer.parseInt(m.group(1));
        int max = m.group(2) == null ? Integer.MAX_VALUE : Integer.parseInt(m.group(2));
        for (Map<String, String> hall : tables.get("hall")) {
            if (hall.get("v_id").equals(vId)) {
                int cap = Integer.parseInt(hall.get("h_cap"));
                if (cap >= min && cap <= max) {
                    return true;
                }
            }
        }
        return false;
    }

    List<Map<String, String>> addedSince(String table, String date) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            if (row.get("added").compareTo(date) >= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Final is e.g. {"EVENTNOTIFIEDCIDINSERTDATA":[{"EventId":7,"AndroidNotificationPID":"a1,b2"}]} (VENUE../VenueId,
     * MALL../MallId likewise); the item's notification list becomes AndroidNotificationPID ("" when it is absent).
     */
    String updateNotified(String finalJson) {
        Matcher kind = Pattern.compile("\"(EVENT|VENUE|MALL)NOTIFIEDCIDINSERTDATA\"").matcher(finalJson);
        Matcher item = Pattern.compile("\\{([^{}]*)\\}").matcher(finalJson);
        if (!kind.find()) {
            return "0";
        }
        boolean updated = false;
        while (item.find()) {
            Matcher id = Pattern.compile("\"(?:Event|Venue|Mall)Id\"\\s*:\\s*\"?(\\d+)").matcher(item.group(1));
            Matcher pid = Pattern.compile("\"AndroidNotificationPID\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(item.group(1));
            Map<String, String> row = id.find() ? find(kind.group(1).toLowerCase(), Integer.parseInt(id.group(1))) : null;
            if (row == null) {
                return "0";
            }
            row.put("notification", pid.find() ? unescapeJson(pid.group(1)) : "");
            updated = true;
        }
        return updated ? "1" : "0";
    }

    Map<String, String> find(String kind, int id) {
        String key = kind.equals("event") ? "e_id" : kind.equals("venue") ? "v_id" : "mid";
        for (Map<String, String> row : tables.getOrDefault(kind, List.of())) {
            if (row.get(key).equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    static String json(String key, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("{").append(quote(key)).append(":[");
        for (int i = 0; i < rows.size(); i++) {
            sb.append(i > 0 ? ",{" : "{");
            boolean first = true;
            for (Map.Entry<String, String> field : rows.get(i).entrySet()) {
                sb.append(first ? "" : ",").append(quote(field.getKey())).append(':');
                sb.append(NUMBERS.contains(field.getKey()) ? field.getValue() : quote(field.getValue()));
                first = false;
            }
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static String unescapeJson(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                if (n == 'u' && i + 4 < s.length()) {
                    sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Outbox lines keep one mail each: backslash, tab, CR and LF are written as \\, \t, \r, \n. */
    static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n");
    }

    static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'r' ? '\r' : n == 'n' ? '\n' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static Map<String, List<Map<String, String>>> load(File file) throws IOException {
        Map<String, List<Map<String, String>>> tables = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] header = null;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("@")) {
                String[] parts = line.substring(1).split(" ", 2);
                header = parts[1].split("\\|");
                rows = new ArrayList<>();
                tables.put(parts[0], rows);
                continue;
            }
            String[] values = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < values.length ? values[i] : "");
            }
            rows.add(row);
        }
        return tables;
    }

    /** The google.com key, made once with keytool into target/stub-keystore.p12 and reused after. */
    static synchronized SSLContext sslContext() throws Exception {
        if (!KEYSTORE.exists()) {
            KEYSTORE.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "google", "-keyalg", "RSA",
                    "-dname", "CN=google.com", "-ext", "SAN=dns:google.com", "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", KEYSTORE.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
