package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Growth and health: height/weight logs, the growth standards (plain JSON by month), the vaccine and check-up schedule. */
public class GrowthApi implements ApiServer.Api {
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(ApiServer s) {
        s.on("PUT", "/album/add/growthlog", r -> {
            JsonObject j = r.json();
            Store.User u = s.store.user(r.j("userid"));
            Store.Baby b = s.store.babies.get(Integer.valueOf(r.j("babyid")));
            if (u == null || b == null || s.store.member(b, u) == null) return ApiServer.error(1, "宝宝不存在");
            float h = j.has("height") ? j.get("height").getAsFloat() : 0, w = j.has("weight") ? j.get("weight").getAsFloat() : 0;
            if (h <= 0 && w <= 0) return ApiServer.error(2, "请添加身高或体重数据");
            LocalDate day = LocalDate.parse(r.j("time"));
            Store.GrowthLog g = log(s, b.id, day.toString());
            if (g == null) {
                s.store.growthLogs.add(g = new Store.GrowthLog());
                g.babyId = b.id;
                g.time = day.toString();
            }
            if (h > 0) b.height = String.valueOf(g.height = h);
            if (w > 0) b.weight = String.valueOf(g.weight = w);
            return ApiServer.status(0, "保存成功", "");
        });
        s.on("GET", "/album/growthlog/list/{}/{}/{}", r -> {
            Store.Baby b = s.store.babies.get(r.segInt(1));
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            JsonArray a = new JsonArray();
            for (Store.GrowthLog g : logs(s, b, false)) {
                JsonObject o = new JsonObject();
                o.addProperty("height", g.height);
                o.addProperty("weight", g.weight);
                o.addProperty("days", ChronoUnit.DAYS.between(LocalDate.parse(b.birthday), LocalDate.parse(g.time)));
                o.addProperty("str_time", g.time);
                a.add(o);
            }
            return ApiServer.enc(a);
        });
        s.on("GET", "/album/growthlog/info/{}/{}/{}/{}", r -> {
            Store.Baby b = s.store.babies.get(r.segInt(1));
            int size = r.segInt(3), from = (r.segInt(2) - 1) * size;
            List<Store.GrowthLog> all = b == null ? new ArrayList<>() : logs(s, b, true);
            if (from < 0 || from >= all.size()) return ApiServer.error(1, "没有更多数据");
            JsonArray a = new JsonArray();
            for (Store.GrowthLog g : all.subList(from, Math.min(all.size(), from + size))) {
                Period p = Period.between(LocalDate.parse(b.birthday), LocalDate.parse(g.time));
                int month = (int) p.toTotalMonths();
                String sex = b.sex == 2 ? "female" : "male";
                JsonObject o = new JsonObject();
                o.addProperty("strTime", g.time);
                o.addProperty("categoryDesc", p.getYears() > 0 ? p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "")
                        : month > 0 ? month + "个月" + (p.getDays() > 0 ? p.getDays() + "天" : "") : p.getDays() + "天");
                o.addProperty("title", (judge("身高", g.height, curve(s, "babyheight-" + sex), month) + "，" + judge("体重", g.weight, curve(s, "babyweight-" + sex), month))
                        .replaceAll("^，|，$", ""));
                o.addProperty("height", g.height);
                o.addProperty("weight", g.weight);
                a.add(o);
            }
            return ApiServer.enc(a);
        });
        for (String name : new String[]{"babyheight-male", "babyheight-female", "babyweight-male", "babyweight-female"})
            s.on("GET", "/" + name + ".json", r -> curve(s, name).toString());
        s.on("GET", "/pregnant/examine", r -> {
            LocalDate birth;
            try {
                birth = LocalDate.parse(r.q("childbirth"));
            } catch (RuntimeException e) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "E00000001");
                o.addProperty("msg", "出生日期有误");
                return Des.encrypt(o.toString());
            }
            JsonObject data = new JsonObject();
            for (String list : new String[]{"physical", "examination", "vaccine"}) {
                JsonArray out = new JsonArray();
                JsonElement items = s.area("growth").get(list);
                if (items != null) for (JsonElement e : items.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject(), o = new JsonObject();
                    LocalDate d = birth.plusMonths(in.has("month") ? in.get("month").getAsInt() : 0).plusDays(in.has("day") ? in.get("day").getAsInt() : 0);
                    for (String k : new String[]{"name", "desc", "brief", "html"}) o.addProperty(k, in.has(k) ? in.get(k).getAsString() : "");
                    o.addProperty("date", d.toString());
                    o.addProperty("time", WEEK[d.getDayOfWeek().ordinal()]);
                    o.add("relation", in.has("relation") ? in.get("relation") : new JsonArray());
                    out.add(o);
                }
                data.add(list, out);
            }
            return ApiServer.whole(data);
        });
    }

    static Store.GrowthLog log(ApiServer s, int babyId, String time) {
        for (Store.GrowthLog g : s.store.growthLogs) if (g.babyId == babyId && g.time.equals(time)) return g;
        return null;
    }

    /** The baby's logs by date, oldest first or newest first. */
    static List<Store.GrowthLog> logs(ApiServer s, Store.Baby b, boolean newestFirst) {
        List<Store.GrowthLog> list = new ArrayList<>();
        for (Store.GrowthLog g : s.store.growthLogs) if (g.babyId == b.id) list.add(g);
        Comparator<Store.GrowthLog> byTime = Comparator.comparing(g -> g.time);
        list.sort(newestFirst ? byTime.reversed() : byTime);
        return list;
    }

    /** A standard curve month by month from 0 to its last seeded month, interpolating the seed's [min, normal, max] points. */
    static JsonArray curve(ApiServer s, String name) {
        TreeMap<Integer, JsonArray> points = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : s.area("growth").getAsJsonObject("standards").getAsJsonObject(name).entrySet())
            points.put(Integer.parseInt(e.getKey()), e.getValue().getAsJsonArray());
        JsonArray out = new JsonArray();
        for (int m = 0; m <= points.lastKey(); m++) {
            Map.Entry<Integer, JsonArray> lo = points.floorEntry(m), hi = points.ceilingEntry(m);
            double t = hi.getKey().equals(lo.getKey()) ? 0 : (m - lo.getKey()) / (double) (hi.getKey() - lo.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("month", m);
            String[] keys = {"min", "normal", "max"};
            for (int i = 0; i < 3; i++) {
                double a = lo.getValue().get(i).getAsDouble(), b = hi.getValue().get(i).getAsDouble();
                o.addProperty(keys[i], Math.round((a + (b - a) * t) * 10) / 10.0);
            }
            out.add(o);
        }
        return out;
    }

    static String judge(String what, float value, JsonArray curve, int month) {
        if (value <= 0) return "";
        JsonObject o = curve.get(Math.max(0, Math.min(month, curve.size() - 1))).getAsJsonObject();
        return what + (value < o.get("min").getAsDouble() ? "偏低" : value > o.get("max").getAsDouble() ? "偏高" : "正常");
    }
}
