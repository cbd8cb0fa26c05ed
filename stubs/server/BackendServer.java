// Stand-in for the app's backend server (not available), serving the language bundle, certificates and phone numbers on localhost.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.*;

public class BackendServer {
    static { System.setProperty("java.awt.headless", "true"); }
    public final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int count;
    private final int port;
    private final Path catalogue;
    private HttpServer server;

    public BackendServer(int port, Path catalogue) {
        this.port = port;
        this.catalogue = catalogue;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/bundle", this::bundle);
        server.createContext("/certificate", this::certificate);
        server.createContext("/files/", this::file);
        server.createContext("/phone", this::phone);
        server.start();
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new BackendServer(port, Path.of(args.length > 1 ? args[1] : "stubs/catalogue.json")).start();
        System.out.println("listening on http://localhost:" + port + "/");
    }

    private JsonObject catalogue() throws IOException {
        return JsonParser.parseString(Files.readString(catalogue)).getAsJsonObject();
    }

    private void bundle(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        JsonObject cat = catalogue(), data = new JsonObject();
        if (!cat.get("id").getAsString().equals(q.get("id")) || !cat.get("name").getAsString().equals(q.get("name"))) {
            send(ex, 404, null, null);
            return;
        }
        for (JsonElement e : cat.getAsJsonArray("courses")) { // JsonObject keeps insertion order
            JsonObject c = e.getAsJsonObject().deepCopy();
            String type = c.remove("type").getAsString();
            if (!data.has(type)) data.add(type, JsonParser.parseString("{\"courses\":[]}"));
            data.getAsJsonObject(type).getAsJsonArray("courses").add(c);
        }
        send(ex, 200, "application/json", ("{\"data\":" + data + "}").getBytes(UTF_8));
    }

    private void certificate(HttpExchange ex) throws IOException {
        JsonObject d = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        String course = null;
        for (JsonElement e : catalogue().getAsJsonArray("courses"))
            if (e.getAsJsonObject().get("languageId").equals(d.get("languageId")))
                course = e.getAsJsonObject().get("name").getAsString();
        if (course == null) {
            send(ex, 404, null, null);
            return;
        }
        String[] lines = {"Certificate of Completion", d.get("name").getAsString(), course, d.get("date").getAsString()};
        int n = ++count; // handlers run one at a time on the server's thread
        files.put(n + ".png", png(lines));
        files.put(n + ".pdf", pdf(lines));
        String base = "http://localhost:" + server.getAddress().getPort() + "/files/" + n;
        String links = "{\"certimagelink\":\"" + base + ".png\",\"certpdflink\":\"" + base + ".pdf\"}";
        send(ex, 200, "application/json", links.getBytes(UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(7);
        byte[] b = files.get(name);
        send(ex, b == null ? 404 : 200, b == null ? null : name.endsWith(".png") ? "image/png" : "application/pdf", b);
    }

    private void phone(HttpExchange ex) throws IOException {
        Map<String, String> f = params(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        String user = f.get("userid"), mobile = f.get("mobile");
        boolean ok = user != null && mobile != null && !mobile.isEmpty();
        if (ok) phones.put(user, mobile);
        send(ex, ok ? 200 : 400, null, null);
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s == null ? new String[0] : s.split("&")) {
            String[] kv = p.split("=", 2);
            if (kv.length == 2) m.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] png(String[] lines) throws IOException {
        BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF8E1));
        g.fillRect(0, 0, 600, 400);
        g.setColor(new Color(0x1A237E));
        g.setStroke(new BasicStroke(8));
        g.drawRect(16, 16, 568, 368);
        for (int i = 0; i < lines.length; i++) {
            g.setFont(new Font(Font.SERIF, i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? 34 : 24));
            g.drawString(lines[i], (600 - g.getFontMetrics().stringWidth(lines[i])) / 2, 100 + i * 80);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // One page, Helvetica; xref offsets count bytes (ISO-8859-1: one per char)
    private static byte[] pdf(String[] lines) {
        StringBuilder s = new StringBuilder("BT 72 720 Td"), pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < lines.length; i++)
            s.append(" /F1 ").append(i == 0 ? 28 : 20).append(" Tf (")
                    .append(lines[i].replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -48 Td");
        s.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + s.length() + " >>\nstream\n" + s + "\nendstream"};
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }
}
