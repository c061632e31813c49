package apistub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One call to the stand-in: path segments, query, form/JSON body and multipart uploads. */
public class Request {
    public static class Upload {
        public String field, name, type, url;
        public byte[] data;
    }

    public final String method, path, body;
    public final String[] segs;
    public final List<String> args = new ArrayList<>();
    public final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    private JsonObject json;

    Request(HttpExchange ex, ApiServer server) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        segs = path.split("/", -1);
        for (int i = 0; i < segs.length; i++) segs[i] = dec(segs[i], false);
        parse(ex.getRequestURI().getRawQuery(), query, false);
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            body = "";
            multipart(b, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim(), server);
        } else {
            body = new String(b, StandardCharsets.UTF_8);
            if (ct.startsWith("application/x-www-form-urlencoded")) parse(body, form, true);
        }
    }

    /** The i-th {} of the matched route (0-based). */
    public String seg(int i) {
        return args.get(i);
    }

    public int segInt(int i) {
        return Integer.parseInt(seg(i).trim());
    }

    /** Query parameter, else form field, else "". */
    public String q(String name) {
        String v = query.get(name);
        return v != null ? v : form.getOrDefault(name, "");
    }

    /** The JSON body (an empty object when there is none). */
    public JsonObject json() {
        if (json == null) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A string member of the JSON body, or "". */
    public String j(String name) {
        return json().has(name) && !json().get(name).isJsonNull() ? json().get(name).getAsString() : "";
    }

    public Upload file() {
        return uploads.isEmpty() ? null : uploads.get(0);
    }

    public Upload file(String field) {
        for (Upload u : uploads) if (u.field.equals(field)) return u;
        return null;
    }

    private static String dec(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return s;
        }
    }

    private static void parse(String s, Map<String, String> into, boolean plusIsSpace) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(dec(i < 0 ? kv : kv.substring(0, i), plusIsSpace), i < 0 ? "" : dec(kv.substring(i + 1), plusIsSpace));
        }
    }

    private static String attr(String head, String regex) {
        Matcher m = Pattern.compile("(?i)" + regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private void multipart(byte[] b, String boundary, ApiServer server) throws IOException {
        String all = new String(b, StandardCharsets.ISO_8859_1), bd = "--" + boundary;
        for (int p = all.indexOf(bd); p >= 0 && !all.startsWith("--", p + bd.length()); ) {
            int hs = p + bd.length() + 2, he = all.indexOf("\r\n\r\n", hs), next = he < 0 ? -1 : all.indexOf("\r\n" + bd, he);
            if (next < 0) break;
            String head = new String(all.substring(hs, he).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = all.substring(he + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String field = attr(head, "\\bname=\"?([^\";\\r\\n]*)"), name = attr(head, "filename=\"?([^\";\\r\\n]*)"); // quoted or bare
            if (name == null) {
                form.put(field, new String(data, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.field = field;
                u.name = name;
                u.type = attr(head, "content-type:\\s*(\\S+)");
                u.data = data;
                u.url = server.save(name, data);
                uploads.add(u);
            }
            p = next + 2;
        }
    }
}
