package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/** Start-up calls: remote config, config update time, device registration, the user's simple data, web pages. */
public class ConfigApi implements ApiServer.Api {
    @Override
    public void register(ApiServer s) {
        s.on("GET", "/wallpaper/config", r -> ApiServer.whole(config(s)));
        s.on("GET", "/config/updatetime/{}/{}", r -> ApiServer.status(0, "", String.valueOf(s.started)));
        s.on("POST", "/user/add/default", r -> {
            JsonObject d = s.store.devices.get(r.j("mid"));
            if (d == null) {
                s.store.devices.put(r.j("mid"), d = r.json());
                d.addProperty("id", String.valueOf(s.store.id()));
            }
            return ApiServer.status(0, "", d.get("id").getAsString());
        });
        s.on("GET", "/usercenter/simple/{}", r -> {
            Store.User u = s.store.user(r.seg(0));
            return u == null ? ApiServer.error(1, "用户不存在") : ApiServer.enc(s.store.simple(u));
        });
        s.on("GET", "/page/{}", r -> {
            String name = r.seg(0).replaceFirst("\\.html$", ""), body = s.area("pages").has(name) ? s.area("pages").get(name).getAsString() : "";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1>" + body + "</body></html>";
        });
    }

    /** netConfig.Data: ContentConfig from seed "config" (values starting with "/" are pages of this server) plus the API bases. */
    static JsonObject config(ApiServer s) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.area("config").entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) c.addProperty(e.getKey(), s.baseUrl() + v.getAsString());
            else c.add(e.getKey(), v);
        }
        for (String k : new String[]{"ConfigApi", "ApiChange", "QuanziApiChange", "babyHeightWeightApi", "countApi"}) c.addProperty(k, s.baseUrl());
        JsonObject d = new JsonObject();
        d.add("ContentConfig", c);
        return d;
    }
}
