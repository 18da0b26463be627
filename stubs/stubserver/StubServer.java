// Stand-in for the app's servers: an HTTP(S) proxy that serves their hosts itself (see the class comment).
package stubserver;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stands in for the servers the app calls: the company backend (api-company.service.example),
 * its socket.io server (websocket.distributor.example) and the map providers of the library
 * ({@link MapProviders}). One port speaks the HTTP proxy protocol:
 * it answers {@code CONNECT host:443} by ending TLS itself with the certificate of
 * stubserver.p12, then serves that host, or relays it to the socket.io port when it is a socket
 * host; plain-http requests arrive as absolute URLs. Requests in origin form (to localhost, which
 * the JVM never sends through the proxy) reach the control API.
 * <p>
 * stubserver.p12 (password changeit) holds the key of a self-signed certificate whose names
 * (SAN) are every host the code calls, and the same certificate as a trusted entry, so it is
 * both this server's key store and the app's trust store. It was made once with:
 * {@code keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -startdate 2000/01/01
 * -validity 36500 -dname CN=stubserver -ext SAN=dns:api-company.service.example,dns:websocket.distributor.example,...
 * -ext EKU=serverAuth -storetype PKCS12 -keystore stubserver.p12 -storepass changeit}, then
 * {@code keytool -exportcert -rfc -alias server ... > c.pem; keytool -importcert -noprompt
 * -alias trusted -file c.pem -keystore stubserver.p12 -storepass changeit}.
 */
public class StubServer {

    /** Relative to the repository root, where the build and the tests run. */
    public static final String KEYSTORE = "stubs/stubserver/stubserver.p12";
    public static final String PASSWORD = "changeit";

    /** Hosts whose TLS stream goes, once decrypted, to the socket.io port. */
    private static final List<String> SOCKET_HOSTS = Arrays.asList("websocket.distributor.example", "websocket.service.example");

    private static StubServer running;

    public final int proxyPort;
    public final int socketPort;
    public final Backend backend;

    /** Each served host and the handler of its requests; a map provider is one more entry. */
    private final Map<String, Handler> hosts = new HashMap<>();
    private final ServerSocket proxy;
    private final SSLContext tls;

    /** Answers one request of one host. */
    public interface Handler {
        Response serve(Request request) throws Exception;
    }

    /** One HTTP request: header names in lower case, the path without its query. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public String query = "";
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;

        public String param(String name) throws UnsupportedEncodingException {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                }
            }
            return null;
        }

        /** The JSON object of the body; an empty body gives an empty object. */
        public JsonObject json() {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    /** One answer: a JSON body (null for none), or a body of another type, and any extra headers. */
    public static class Response {
        public final int status;
        public final byte[] body;
        public final String type;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, JsonElement body) {
            this(status, body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Response(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        public static Response error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return new Response(status, body);
        }
    }

    private StubServer(int proxyPort, int socketPort) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        if (socketPort == 0) {
            try (ServerSocket free = new ServerSocket(0)) {
                socketPort = free.getLocalPort();
            }
        }
        this.socketPort = socketPort;
        backend = new Backend(new Events(socketPort));
        hosts.put("api-company.service.example", backend);
        MapProviders maps = new MapProviders();
        MapProviders.HOSTS.forEach(host -> hosts.put(host, maps));

        proxy = new ServerSocket(proxyPort, 50, InetAddress.getByName("127.0.0.1"));
        this.proxyPort = proxy.getLocalPort();
        daemon(this::accept);
    }

    /**
     * Starts the stand-in in this JVM once (later calls return the same one) and sets this JVM's
     * {@link #settings} for an app running in the same process.
     */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer(0, 0);
            for (Map.Entry<String, String> setting : running.settings().entrySet()) {
                System.setProperty(setting.getKey(), setting.getValue());
            }
        }
        return running;
    }

    /** The system properties that point an app's JVM at this stand-in: proxy and trust store. */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("http.proxyHost", "127.0.0.1");
        settings.put("http.proxyPort", String.valueOf(proxyPort));
        settings.put("https.proxyHost", "127.0.0.1");
        settings.put("https.proxyPort", String.valueOf(proxyPort));
        settings.put("javax.net.ssl.trustStore", new File(KEYSTORE).getAbsolutePath());
        settings.put("javax.net.ssl.trustStorePassword", PASSWORD);
        settings.put("javax.net.ssl.trustStoreType", "PKCS12");
        return settings;
    }

    /** Run from the repository root. Arguments: [proxy port [socket.io port]], none or 0 for free ports. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Proxy and control API on port " + server.proxyPort + ", socket.io on port " + server.socketPort);
        StringBuilder settings = new StringBuilder("App JVM:");
        for (Map.Entry<String, String> setting : server.settings().entrySet()) {
            settings.append(" -D").append(setting.getKey()).append('=').append(setting.getValue());
        }
        System.out.println(settings);
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = proxy.accept();
                daemon(() -> connection(socket));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void connection(Socket socket) {
        try (Socket plain = socket) {
            InputStream in = new BufferedInputStream(plain.getInputStream());
            Request first = read(in);
            if (first == null) {
                return;
            }
            if (!first.method.equals("CONNECT")) {
                serve(in, plain.getOutputStream(), first, null);
                return;
            }
            String host = first.path.substring(0, first.path.lastIndexOf(':'));
            boolean socketHost = SOCKET_HOSTS.contains(host);
            if (!socketHost && !hosts.containsKey(host)) {
                write(plain.getOutputStream(), Response.error(502, "Host desconhecido: " + host));
                return;
            }
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            plain.getOutputStream().flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, plain.getPort(), true);
            secure.setUseClientMode(false);
            if (socketHost) {
                relay(secure, new Socket("127.0.0.1", socketPort));
            } else {
                serve(secure.getInputStream(), secure.getOutputStream(), null, host);
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    /**
     * Serves the requests of one connection by host: the tunnel's, else the absolute URL's; a
     * request with neither is for the control API.
     */
    private void serve(InputStream in, OutputStream out, Request first, String tunnelHost) throws IOException {
        // Requests are served until the client closes the stream. A Connection: close header is
        // ignored, where a standard HTTP/1.1 server closes the connection after that response.
        for (Request r = first != null ? first : read(in); r != null; r = read(in)) {
            if (tunnelHost != null) {
                r.host = tunnelHost;
            }
            Handler handler = r.host == null ? backend::control : hosts.get(r.host);
            Response response;
            try {
                response = handler == null ? Response.error(502, "Host desconhecido: " + r.host) : handler.serve(r);
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.error(500, String.valueOf(e));
            }
            write(out, response);
        }
    }

    /** Copies both ways between the two sockets until either side closes. */
    private static void relay(Socket client, Socket target) {
        daemon(() -> pump(target, client));
        pump(client, target);
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // Either side closed.
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stubserver");
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads one request, or null at the end of the stream. */
    static Request read(InputStream in) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        Request r = new Request();
        r.method = line.substring(0, line.indexOf(' '));
        String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        // Headers are read one per line with no support for folded continuation lines. Each byte
        // becomes one char, so a header value that is not ISO-8859-1 text comes out altered rather
        // than decoded. A line without a colon makes substring throw.
        for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
            int colon = header.indexOf(':');
            r.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
        }
        String length = r.headers.get("content-length");
        // The body is sized only from Content-Length. Unlike an HTTP/1.1 server, which must accept
        // Transfer-Encoding: chunked, a chunked body is not read here. Its bytes stay in the
        // stream and are then parsed as the next request.
        r.body = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(in).readFully(r.body);
        if (target.startsWith("http://")) {
            int slash = target.indexOf('/', 7);
            r.host = (slash < 0 ? target.substring(7) : target.substring(7, slash)).split(":")[0];
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int question = target.indexOf('?');
        r.path = question < 0 ? target : target.substring(0, question);
        r.query = question < 0 ? "" : target.substring(question + 1);
        return r;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    private static void write(OutputStream out, Response response) throws IOException {
        byte[] body = response.body == null ? new byte[0] : response.body;
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        if (response.status != 204) {
            head.append("Content-Type: ").append(response.type).append("\r\nContent-Length: ").append(body.length).append("\r\n");
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 502: return "Bad Gateway";
            // Statuses not listed get the reason phrase "Error". For example, 500 is sent as
            // "HTTP/1.1 500 Error" rather than the standard "Internal Server Error"; only the
            // number is standard here.
            default: return "Error";
        }
    }
}
