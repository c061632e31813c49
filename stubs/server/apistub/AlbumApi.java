package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** Baby album: post ids, uploads of post pictures/videos and comment pictures, publishing, feed, detail, likes, comments, cloud album, picture deletion. */
public class AlbumApi implements ApiServer.Api {
    private Store st;

    @Override
    public void register(ApiServer s) {
        st = s.store;
        s.on("GET", "/album/photo/sn", r -> ApiServer.status(0, "", String.valueOf(st.id())));
        s.on("GET", "/topic/sn", r -> ApiServer.status(0, "", String.valueOf(st.id())));
        s.on("POST", "/album/photo/baby/upload/{}", r -> upload(r, true, true));
        s.on("POST", "/album/upload/video/{}", r -> upload(r, false, true));
        s.on("POST", "/album/comment/upload/{}", r -> upload(r, true, false));
        s.on("POST", "/album/photo/send", r -> {
            Store.User u = st.user(r.j("userid"));
            Store.Baby b = baby(r.j("bid"), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            if (st.member(b, u).authority == 1) return ApiServer.error(1, "您没有发相片的权限哦");
            JsonElement list = r.json().get("listPic");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return ApiServer.error(1, "请添加图片");
            int id = num(r.j("id"));
            if (id == 0) return ApiServer.error(1, "发布失败");
            if (st.posts.containsKey(id)) return ApiServer.status(0, "发布成功", "");
            Store.Post p = new Store.Post();
            p.id = id;
            p.babyId = b.id;
            p.userId = u.id;
            p.open = num(r.j("open_type")) == 1 ? 1 : 2;
            p.title = r.j("title");
            p.content = r.j("content");
            p.recordTime = r.j("record_time").isEmpty() ? LocalDate.now().toString() : r.j("record_time");
            p.publishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                Store.Pic pic = new Store.Pic();
                pic.id = st.id();
                pic.url = x.get("pic").getAsString();
                pic.width = x.get("width").getAsInt();
                pic.height = x.get("height").getAsInt();
                pic.video = x.get("isvideo").getAsInt();
                p.pics.add(pic);
            }
            st.posts.put(id, p);
            return ApiServer.status(0, "发布成功", "");
        });
        s.on("GET", "/album/photo/list/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            JsonArray a = new JsonArray();
            for (Store.Post p : page(visible(b, u), r.segInt(2), r.segInt(3))) {
                JsonObject o = post(p, u);
                o.addProperty("strrecord_time", p.recordTime);
                o.addProperty("str_birthday", age(b.birthday, p.recordTime));
                o.addProperty("str_publishtime", p.publishTime);
                JsonArray c = new JsonArray();
                for (Store.Comment x : top(p)) if (c.size() < 2) c.add(comment(b, x));
                o.add("comment", c);
                a.add(o);
            }
            return a.size() == 0 ? ApiServer.error(1, "没有更多数据") : ApiServer.enc(a);
        });
        s.on("GET", "/album/photo/info/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Post p = post(baby(r.seg(1), u), r.seg(2));
            if (p == null || !visible(st.babies.get(p.babyId), u).contains(p)) return ApiServer.error(1, "相册不存在");
            JsonObject o = post(p, u);
            o.addProperty("time", p.publishTime);
            return ApiServer.enc(o);
        });
        s.on("POST", "/album/photo/up/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Post p = post(baby(r.seg(2), u), r.seg(1));
            if (p == null) return ApiServer.error(1, "相册不存在");
            boolean like = r.segInt(3) == 1;
            p.likes.remove((Integer) u.id);
            if (like) {
                p.likes.add(u.id);
                st.addMessage(p.userId, u, p.id, p.babyId, "赞了你的相片");
            }
            return ApiServer.status(0, like ? "点赞成功" : "已取消点赞", "");
        });
        s.on("GET", "/album/comment/list/{}/{}/{}/{}", r -> {
            Store.Baby b = st.babies.get(num(r.seg(0)));
            Store.Post p = b == null ? null : post(b, r.seg(1));
            if (p == null) return ApiServer.error(1, "相册不存在");
            JsonArray a = new JsonArray();
            for (Store.Comment c : page(top(p), r.segInt(2), r.segInt(3))) {
                JsonObject o = comment(b, c);
                JsonArray replies = new JsonArray();
                for (Store.Comment x : p.comments) if (x.cid == c.id) replies.add(comment(b, x));
                o.add("listReply", replies);
                a.add(o);
            }
            return a.size() == 0 ? ApiServer.error(1, "没有更多评论") : ApiServer.enc(a);
        });
        s.on("POST", "/album/comment/send", r -> {
            Store.User u = st.user(r.j("userid"));
            Store.Post p = post(baby(r.j("bid"), u), r.j("pid"));
            if (p == null) return ApiServer.error(1, "相册不存在");
            if (r.j("content").trim().isEmpty()) return ApiServer.error(1, "请输入文字信息");
            Store.Comment c = new Store.Comment();
            c.cid = num(r.j("cid"));
            if (c.cid != 0 && comment(p, c.cid) == null) return ApiServer.error(1, "评论不存在");
            c.id = st.id();
            c.userId = u.id;
            c.content = r.j("content");
            c.pic = r.j("pic");
            c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            p.comments.add(c);
            st.addMessage(p.userId, u, p.id, p.babyId, c.content);
            return ApiServer.status(0, "评论成功", "");
        });
        s.on("PUT", "/album/comment/up/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            Store.Comment c = null;
            for (Store.Post p : st.posts.values()) if (b != null && p.babyId == b.id && c == null) c = comment(p, num(r.seg(2)));
            if (c == null) return ApiServer.error(1, "评论不存在");
            c.likes.remove((Integer) u.id);
            if (!"0".equals(r.q("ok"))) c.likes.add(u.id);
            return ApiServer.status(0, "点赞成功", "");
        });
        s.on("GET", "/album/cloudalbum/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            List<Object[]> pics = pics(b, u, "");
            Map<String, JsonArray> years = new LinkedHashMap<>();
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (Object[] x : pics) {
                Store.Post p = (Store.Post) x[0];
                String ym = p.recordTime.substring(0, 7);
                JsonObject m = months.get(ym);
                if (m == null) {
                    months.put(ym, m = new JsonObject());
                    m.addProperty("month", num(ym.substring(5)));
                    m.addProperty("birthday", age(b.birthday, p.recordTime));
                    JsonObject cover = new JsonObject();
                    cover.addProperty("pic", ((Store.Pic) x[1]).url);
                    m.add("cloudAlbum", cover);
                    years.computeIfAbsent(ym.substring(0, 4), k -> new JsonArray()).add(m);
                }
                m.addProperty("count", (m.has("count") ? m.get("count").getAsInt() : 0) + 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("pic", pics.isEmpty() ? "" : ((Store.Pic) pics.get(0)[1]).url);
            o.addProperty("isvideo", pics.isEmpty() ? 0 : ((Store.Pic) pics.get(0)[1]).video);
            o.addProperty("total_count", pics.size());
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> y : years.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("years", num(y.getKey()));
                g.add("listCloudAlbumMonth", y.getValue());
                groups.add(g);
            }
            o.add("listCloudAlbumGroup", groups);
            return ApiServer.enc(o);
        });
        s.on("GET", "/album/cloudalbum/piclist/{}/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            String ym = num(r.seg(2)) == 0 ? "" : String.format("%04d-%02d", num(r.seg(2)), num(r.seg(3)));
            Map<String, JsonArray> slots = new LinkedHashMap<>();
            for (Object[] x : pics(b, u, ym)) {
                Store.Post p = (Store.Post) x[0];
                Store.Pic pic = (Store.Pic) x[1];
                JsonObject o = new JsonObject();
                o.addProperty("id", pic.id);
                o.addProperty("pic", pic.url);
                o.addProperty("originalPic", pic.url);
                o.addProperty("isvideo", pic.video);
                o.addProperty("videoPath", pic.video == 1 ? pic.url : "");
                o.addProperty("strrecord_time", p.recordTime);
                slots.computeIfAbsent(p.recordTime, k -> new JsonArray()).add(o);
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> e : slots.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("timeslot", e.getKey());
                o.add("listCloudAlbumPic", e.getValue());
                a.add(o);
            }
            return ApiServer.enc(a);
        });
        s.on("DELETE", "/album/delete/photopic/{}", r -> {
            for (Store.Post p : st.posts.values())
                if (String.valueOf(p.babyId).equals(r.seg(0).trim()) && p.pics.removeIf(x -> String.valueOf(x.id).equals(r.q("picid"))))
                    return ApiServer.status(0, "删除成功", "");
            return ApiServer.error(1, "图片不存在");
        });
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The baby with that id if the user is one of its members, else null. */
    private Store.Baby baby(String id, Store.User u) {
        Store.Baby b = st.babies.get(num(id));
        return b == null || u == null || st.member(b, u) == null ? null : b;
    }

    private Store.Post post(Store.Baby b, String id) {
        Store.Post p = st.posts.get(num(id));
        return b == null || p == null || p.babyId != b.id ? null : p;
    }

    private static Store.Comment comment(Store.Post p, int id) {
        for (Store.Comment c : p.comments) if (c.id == id) return c;
        return null;
    }

    /** The baby's posts the user may see (all relatives', or own when only for the author), newest published first. */
    private List<Store.Post> visible(Store.Baby b, Store.User u) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : st.posts.values()) if (p.babyId == b.id && (p.open == 2 || p.userId == u.id)) list.add(0, p);
        return list;
    }

    /** Post and picture pairs of the visible posts recorded in month ym (yyyy-MM, "" = all), newest record first. */
    private List<Object[]> pics(Store.Baby b, Store.User u, String ym) {
        List<Store.Post> posts = visible(b, u);
        posts.sort(Comparator.comparing((Store.Post p) -> p.recordTime).reversed());
        List<Object[]> list = new ArrayList<>();
        for (Store.Post p : posts) for (Store.Pic x : p.pics) if (p.recordTime.startsWith(ym)) list.add(new Object[]{p, x});
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    /** The post's comments (not replies), newest first. */
    private static List<Store.Comment> top(Store.Post p) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : p.comments) if (c.cid == 0) list.add(0, c);
        return list;
    }

    private String rname(Store.Baby b, int userId) {
        Store.Member m = st.member(b, st.users.get(userId));
        return m == null ? "" : m.rname;
    }

    private JsonObject comment(Store.Baby b, Store.Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("logo", st.users.get(c.userId).logo);
        o.addProperty("rname", rname(b, c.userId));
        o.addProperty("content", c.content);
        o.addProperty("time", c.time);
        o.addProperty("goodcount", c.likes.size());
        o.addProperty("pic", c.pic);
        return o;
    }

    /** What the feed row and the detail share; pictures carry both the feed's and the detail's key names. */
    private JsonObject post(Store.Post p, Store.User viewer) {
        Store.Baby b = st.babies.get(p.babyId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("bid", p.babyId);
        o.addProperty("userid", p.userId);
        o.addProperty("logo", st.users.get(p.userId).logo);
        o.addProperty("rname", rname(b, p.userId));
        o.addProperty("title", p.title);
        o.addProperty("brief", p.content);
        o.addProperty("goodcount", p.likes.size());
        o.addProperty("commentcount", p.comments.size());
        o.addProperty("islike", p.likes.contains(viewer.id) ? 1 : 0);
        JsonArray likes = new JsonArray(), pics = new JsonArray(), videos = new JsonArray();
        for (int id : p.likes) {
            JsonObject x = new JsonObject();
            x.addProperty("userid", id);
            x.addProperty("logo", st.users.get(id).logo);
            likes.add(x);
        }
        for (Store.Pic x : p.pics) {
            JsonObject m = new JsonObject();
            m.addProperty("id", x.id);
            m.addProperty("isvideo", x.video);
            m.addProperty("width", x.width);
            m.addProperty("height", x.height);
            m.addProperty("pic", x.url);
            m.addProperty("definition_pic", x.url);
            m.addProperty("definitionPic", x.url);
            m.addProperty("video_path", x.video == 1 ? x.url : "");
            m.addProperty("videoPath", x.video == 1 ? x.url : "");
            (x.video == 1 ? videos : pics).add(m);
        }
        o.add("listUpUser", likes);
        o.add("listPic", pics);
        o.add("listVideo", videos);
        return o;
    }

    /** The baby's age on a day, e.g. "1岁2个月3天". */
    private static String age(String birthday, String day) {
        try {
            Period a = Period.between(LocalDate.parse(birthday), LocalDate.parse(day.substring(0, 10)));
            if (a.isNegative()) return "出生前";
            return (a.getYears() > 0 ? a.getYears() + "岁" : "") + (a.getMonths() > 0 ? a.getMonths() + "个月" : "") + a.getDays() + "天";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A video's size from its first mp4 track header (tkhd box) with one: its last 8 bytes, 16.16 fixed point; 0x0 when unknown. */
    private static int[] videoSize(byte[] d) {
        ByteBuffer b = ByteBuffer.wrap(d);
        for (int i = 4; i + 4 <= d.length; i++) {
            if (d[i] != 't' || d[i + 1] != 'k' || d[i + 2] != 'h' || d[i + 3] != 'd') continue;
            int end = i - 4 + b.getInt(i - 4);
            if (end > i + 8 && end <= d.length && b.getInt(end - 8) > 0) return new int[]{b.getInt(end - 8) >>> 16, b.getInt(end - 4) >>> 16};
        }
        return new int[2];
    }

    /** Keeps an uploaded picture (it must be one) or video (not empty): one UploadImageItem, or a list of one for posts. */
    private String upload(Request r, boolean picture, boolean list) {
        Request.Upload f = r.file();
        BufferedImage img = null;
        try {
            img = f == null || !picture ? null : ImageIO.read(new ByteArrayInputStream(f.data));
        } catch (Exception ignored) {
        }
        if (f == null || (picture ? img == null : f.data.length == 0)) return ApiServer.error(1, picture ? "图片格式不正确" : "视频文件为空");
        int[] size = img == null ? videoSize(f.data) : new int[]{img.getWidth(), img.getHeight()};
        JsonObject item = new JsonObject();
        item.addProperty("code", 0);
        item.addProperty("path", f.url);
        item.addProperty("width", size[0]);
        item.addProperty("height", size[1]);
        if (!list) return ApiServer.enc(item);
        JsonArray a = new JsonArray();
        a.add(item);
        return ApiServer.enc(a);
    }
}
