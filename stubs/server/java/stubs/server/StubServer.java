/*
 * Stand-in for the app's server, which can't be had: the SOAP service AppService.asmx and the
 * JSON endpoints, answered on loopback from data kept in memory (seeded from ../../data/*.json)
 * and changed by each write. start() points the JVM's HTTP proxy setting at it, so the app's own
 * URLs (crm.example:9091, api.example:9091, ...) reach it unchanged.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public final class StubServer {

    /** Answers one call: the text of the SOAP method's result element, or the HTTP reply body. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: SOAP properties, query and form fields all land in params. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String host, String path, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        /** A parameter, "" when absent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The body as a JSON object (the app posts JSON text). */
        public JsonObject json() {
            JsonElement element = new JsonParser().parse(body.isEmpty() ? "{}" : body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply with its own content type (a file, say). */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new Gson();
    private static StubServer instance;

    private final HttpServer server;
    private final Map<String, Handler> soapHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> httpHandlers = new ConcurrentHashMap<>();
    /** Every call, one line each; handlers add what a person would read elsewhere (a sent code). */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /** The data: one JSON array per table, by name. */
    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Apis.registerAll(this);
    }

    /**
     * Starts the server once (per class loader: each Robolectric sandbox has its own) and points
     * the JVM's HTTP proxy setting at it, again on each call, as the setting is the JVM's.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Only plain http URLs go through this proxy. The JDK's default proxy selector reads
        // https.proxyHost for https URLs, and a client that does not use that selector ignores the
        // setting.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Reloads the seed data and clears the log, so that a test starts from the data files. */
    public synchronized void reset() {
        seed();
        log.clear();
    }

    public void soap(String method, Handler handler) {
        soapHandlers.put(method, handler);
    }

    /** A handler for a path on any of the app's hosts, matched without case. */
    public void http(String path, Handler handler) {
        httpHandlers.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The rows of a table whose field has the given text value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The user of an agency by account name or by phone number (the app keeps a changed phone
     * number as the account name), or null.
     */
    public JsonObject account(String name, String toid) {
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            if ((text(user, "username").equals(name) || text(user, "tel").equals(name)) && text(user, "toid").equals(toid)) {
                return user;
            }
        }
        return null;
    }

    /** A field's text, "" when absent or null. */
    public static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** A new id for a table: one more than the largest numeric value of its field. */
    public synchronized String nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(e.getAsJsonObject().get(field).getAsString()));
            } catch (RuntimeException ignored) {
                // a non-numeric id takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** The usual SOAP result: {"code":0,"msg":...,"data":...}. */
    public static String ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply.toString();
    }

    public static String fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        return reply.toString();
    }

    private synchronized void seed() {
        tables.clear();
        File[] files = new File(dataDir()).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed data in " + dataDir());
        }
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                JsonObject data = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> t : data.entrySet()) {
                    table(t.getKey()).addAll(t.getValue().getAsJsonArray().deepCopy());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String dataDir() {
        return System.getProperty("basedir", ".") + "/stubs/server/data";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            }
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
            Request request = new Request(exchange.getRequestMethod(), host,
                    exchange.getRequestURI().getPath(), new String(raw, StandardCharsets.UTF_8));
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            // Any SOAPAction header, whatever its value, or a text/xml body marks a call as SOAP.
            // The header's value is never read, so the method name comes from the first element in
            // the SOAP body. An ASP.NET .asmx service instead routes by the SOAPAction value by
            // default.
            if (soapAction != null || contentType.startsWith("text/xml")) {
                serveSoap(exchange, request);
                return;
            }
            if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(raw, contentType, request);
            } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(request.body, request.params);
            }
            log.add(request.method + " " + host + request.path + " " + request.params + " " + request.body);
            Handler handler = httpHandlers.get(request.path.toLowerCase(Locale.ROOT));
            if (handler == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply = handler.handle(request);
            if (reply instanceof Raw) {
                send(exchange, 200, ((Raw) reply).contentType, ((Raw) reply).bytes);
            } else {
                String text = reply instanceof String ? (String) reply : GSON.toJson(reply);
                send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log.add("ERROR " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveSoap(HttpExchange exchange, Request request) throws Exception {
        Element body = null;
        NodeList list = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(request.body.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            if ("Body".equals(list.item(i).getLocalName())) {
                body = (Element) list.item(i);
            }
        }
        Element call = body == null ? null : firstElement(body.getChildNodes());
        if (call == null) {
            send(exchange, 500, "text/xml; charset=utf-8", fault("no method").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String method = call.getLocalName();
        NodeList props = call.getChildNodes();
        for (int i = 0; i < props.getLength(); i++) {
            if (props.item(i).getNodeType() == Node.ELEMENT_NODE) {
                request.params.put(props.item(i).getLocalName(), props.item(i).getTextContent());
            }
        }
        log.add("SOAP " + method + " " + request.params);
        Handler handler = soapHandlers.get(method);
        if (handler == null) {
            send(exchange, 500, "text/xml; charset=utf-8", fault("unknown method " + method).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object result = handler.handle(request);
        String text = result instanceof String ? (String) result : GSON.toJson(result);
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(text)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
        send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstElement(NodeList nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                return (Element) nodes.item(i);
            }
        }
        return null;
    }

    private static String fault(String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Form fields go to params, file parts to files (by field name, and by file name too). */
    private static void parseMultipart(byte[] raw, String contentType, Request request) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                request.files.put(name, bytes);
                request.params.put(name, fileName);
            } else if (name != null) {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
