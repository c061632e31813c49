package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/** Wiki (categories, topic lists, articles, search, hot words), eat/do tools and discovery, over seed "wiki". */
public class WikiApi implements ApiServer.Api {
    private static final String[] STAGES = {"pregnancy", "confinement", "suckle", "infant"}, WHO = {"孕妇", "产妇", "哺乳期", "婴儿"};
    private static final String[][] VERDICT = {{"能吃", "不能吃", "慎吃"}, {"能做", "不能做", "慎做"}};
    /** third-level topic id -> second-level id */
    private final Map<Integer, Integer> secondOf = new HashMap<>();

    @Override
    public void register(ApiServer s) {
        JsonObject w = s.area("wiki");
        for (JsonElement a : w.getAsJsonArray("categories"))
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("second"))
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("third"))
                    secondOf.put(c.getAsJsonObject().get("id").getAsInt(), b.getAsJsonObject().get("id").getAsInt());
        for (JsonElement a : w.getAsJsonArray("articles")) s.store.articles.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject());
        for (JsonElement f : w.getAsJsonArray("foods")) s.store.foods.put(f.getAsJsonObject().get("tid").getAsInt(), food(f.getAsJsonObject()));

        s.on("GET", "/pregnant/category/0", r -> {
            JsonObject d = new JsonObject();
            d.add("All", w.get("categories"));
            return ApiServer.whole(d);
        });
        s.on("GET", "/pregnant/baike/{}/{}/{}/{}/{}", r -> {
            List<JsonObject> page = page(articles(s, a -> a.get("third").getAsString().equals(r.seg(2))), r.segInt(3), r.segInt(4));
            return page.isEmpty() ? Des.encrypt("{\"code\":\"E00000001\",\"msg\":\"没有更多了\",\"data\":[]}") : ApiServer.whole(briefs(page));
        });
        s.on("GET", "/pregnant/info/{}", r -> {
            JsonObject a = s.store.articles.get(Integer.valueOf(r.seg(0)));
            if (a == null) return Des.encrypt("{\"code\":\"E00000404\",\"msg\":\"文章不存在\"}");
            a.addProperty("hit", a.get("hit").getAsInt() + 1);
            int third = a.get("third").getAsInt();
            List<JsonObject> topic = articles(s, o -> o.get("third").getAsInt() == third);
            int i = topic.indexOf(a);
            JsonObject d = brief(a);
            d.addProperty("info", URLEncoder.encode(a.get("info").getAsString(), "UTF-8"));
            d.addProperty("shareurl", s.baseUrl() + "/baike/share/" + r.seg(0));
            d.addProperty("xcx_shareurl", "");
            if (i > 0) d.add("previous", brief(topic.get(i - 1)));
            if (i < topic.size() - 1) d.add("next", brief(topic.get(i + 1)));
            List<JsonObject> related = articles(s, o -> o != a && Objects.equals(secondOf.get(o.get("third").getAsInt()), secondOf.get(third)));
            d.add("relation", briefs(related.subList(0, Math.min(3, related.size()))));
            return ApiServer.whole(d);
        });
        s.on("GET", "/baike/share/{}", r -> {
            JsonObject a = s.store.articles.get(Integer.valueOf(r.seg(0)));
            return a == null ? "<p>文章不存在</p>" : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                    + "</title></head><body><h1>" + a.get("title").getAsString() + "</h1>" + a.get("info").getAsString() + "</body></html>";
        });
        s.on("GET", "/search/rank", r -> ApiServer.enc(w.get("hot")));
        s.on("GET", "/baike/search/{}/{}/{}", r -> {
            String key = r.q("key").trim();
            JsonObject d = new JsonObject(), other = new JsonObject();
            d.add("baike", briefs(page(articles(s, a -> !key.isEmpty() && text(a).contains(key)), r.segInt(1), r.segInt(2))));
            JsonArray tools = new JsonArray();
            for (JsonObject f : s.store.foods.values()) {
                if (r.segInt(1) > 1 || key.isEmpty() || !(f.get("name").getAsString() + f.get("alias").getAsString()).contains(key)) continue;
                JsonObject t = new JsonObject();
                t.addProperty("id", f.get("tid").getAsInt());
                t.addProperty("classid", 2);
                t.addProperty("type", f.get("type").getAsInt());
                t.addProperty("title", f.get("name").getAsString());
                t.addProperty("pic", f.get("pic").getAsString());
                tools.add(t);
            }
            other.add("crs_other", new JsonArray());
            other.add("s_other", tools);
            other.add("r_other", new JsonArray());
            d.add("other", other);
            return ApiServer.enc(d);
        });
        s.on("GET", "/pregnant/tool/category/{}", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : w.getAsJsonArray("toolCategories")) if (c.getAsJsonObject().get("type").getAsString().equals(r.seg(0))) list.add(c);
            return ApiServer.enc(list);
        });
        s.on("GET", "/pregnant/tool/dolist/{}", r -> foods(s, f -> f.get("cate").getAsString().equals(r.seg(0)), 1, 1000));
        s.on("GET", "/pregnant/tool/list/{}/{}/{}/{}", r -> foods(s, f -> f.get("type").getAsString().equals(r.seg(1))
                && (f.get("name").getAsString() + f.get("alias").getAsString()).contains(r.seg(0).trim()), r.segInt(2), r.segInt(3)));
        s.on("GET", "/pregnant/tool/dodetail/{}", r -> {
            JsonObject f = s.store.foods.get(Integer.valueOf(r.seg(0)));
            return f == null ? ApiServer.error(1, "没有找到") : ApiServer.enc(f);
        });
        s.on("GET", "/wallpaper/discovery/{}/{}", r -> {
            JsonArray groups = w.getAsJsonArray("discovery").deepCopy();
            for (JsonElement g : groups)
                for (JsonElement item : g.getAsJsonObject().getAsJsonArray("CategoryItem")) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.get("ItemUrl").getAsString().startsWith("/")) o.addProperty("ItemUrl", s.baseUrl() + o.get("ItemUrl").getAsString());
                }
            JsonObject discovery = new JsonObject(), d = new JsonObject();
            discovery.add("FaXian", groups);
            d.add("Discovery", discovery);
            d.addProperty("des", "");
            JsonArray data = new JsonArray();
            data.add(d);
            return ApiServer.whole(data);
        });
    }

    private static List<JsonObject> articles(ApiServer s, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.store.articles.values()) if (p.test(a)) list.add(a);
        return list;
    }

    /** The eat/do items that match, one page of them; an empty page is code 1 (the app's "no more" / "no results"). */
    private static String foods(ApiServer s, Predicate<JsonObject> p, int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.store.foods.values()) if (p.test(f)) list.add(f);
        list = page(list, page, size);
        return list.isEmpty() ? ApiServer.error(1, "没有更多数据") : ApiServer.enc(list);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String text(JsonObject a) {
        return a.get("title").getAsString() + a.get("marks").getAsString() + a.get("info").getAsString().replaceAll("<[^>]*>", "");
    }

    private static JsonObject brief(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "marks", "hit", "pic"}) o.add(k, a.get(k));
        return o;
    }

    private static JsonArray briefs(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) out.add(brief(a));
        return out;
    }

    /** A seed item with "stages" [[verdict 0 yes/1 no/2 careful, advice], ...] (pregnancy, confinement, suckle, infant) and "nutrition" [[title, content]] as the app's ToolEatDetailData. */
    private static JsonObject food(JsonObject seed) {
        JsonObject f = seed.deepCopy();
        JsonArray stages = f.remove("stages").getAsJsonArray(), nutrition = new JsonArray();
        for (int i = 0; i < stages.size(); i++) {
            int v = stages.get(i).getAsJsonArray().get(0).getAsInt();
            f.addProperty(STAGES[i] + "_type", v);
            f.addProperty(STAGES[i] + "_name", WHO[i] + VERDICT[f.get("type").getAsInt() - 1][v]);
            f.addProperty(STAGES[i] + "_desc", stages.get(i).getAsJsonArray().get(1).getAsString());
        }
        if (f.has("nutrition"))
            for (JsonElement n : f.remove("nutrition").getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.add("title", n.getAsJsonArray().get(0));
                o.add("content", n.getAsJsonArray().get(1));
                nutrition.add(o);
            }
        f.add("nutrition", nutrition);
        f.add("relation", new JsonArray());
        return f;
    }
}
