package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Babies and family: baby list, default, add/edit/delete, info, pictures, invitation codes, relatives, relations, permissions. */
public class BabyApi implements ApiServer.Api {
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private ApiServer s;
    private Store st;

    @Override
    public void register(ApiServer server) {
        s = server;
        st = server.store;
        s.on("GET", "/album/baby/list/{}", r -> {
            Store.User u = user(r.seg(0));
            if (u == null) return ApiServer.error(1, "用户不存在");
            JsonArray a = new JsonArray();
            for (Store.Baby b : st.babiesOf(u)) a.add(babyData(b, u));
            return ApiServer.enc(a);
        });
        s.on("PUT", "/album/set/baby/default/{}/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            u.babyid = b.id;
            return ApiServer.status(0, "设置成功", "");
        });
        s.on("DELETE", "/album/delete/baby/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            if (u.babyid == b.id) return ApiServer.error(1, "默认宝宝不可删除");
            if (st.member(b, u).owner) st.babies.remove(b.id);
            else b.members.remove(st.member(b, u));
            for (Store.User o : st.users.values()) if (o.babyid == b.id && st.member(b, o) != null) leave(b, o);
            return ApiServer.status(0, st.babies.containsKey(b.id) ? "已取消关注" : "删除成功", "");
        });
        s.on("GET", "/album/baby/info/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            return b == null ? ApiServer.error(1, "宝宝不存在") : ApiServer.enc(babyData(b, u));
        });
        s.on("POST", "/album/babylogo/upload/{}", r -> upload(r, user(r.seg(0)) != null, false));
        s.on("POST", "/album/upload/babyphoto/background/{}", r -> upload(r, st.babies.containsKey(Integer.valueOf(r.seg(0).trim())), true));
        s.on("POST", "/album/savebaby", r -> {
            Store.User u = user(r.j("userid"));
            if (u == null) return ApiServer.error(1, "用户不存在");
            if (r.j("name").isEmpty() || r.j("birthday").isEmpty()) return ApiServer.error(1, "请填写宝宝名字和生日");
            int rid = r.json().has("relation") ? r.json().get("relation").getAsInt() : 3;
            Store.Baby b = st.addBaby(u, r.j("name"), r.j("birthday"), 0, rid, relationName(rid));
            edit(b, r.json());
            return ApiServer.status(0, "添加成功", String.valueOf(b.id));
        });
        s.on("PUT", "/album/updatebaby", r -> {
            Store.User u = user(r.j("userid"));
            Store.Baby b = baby(r.j("id"), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            if (!st.member(b, u).owner) return ApiServer.error(1, "关注的宝宝不可编辑");
            edit(b, r.json());
            if (r.json().has("relation")) {
                Store.Member m = st.member(b, u);
                int rid = r.json().get("relation").getAsInt();
                if (rid != m.rid) {
                    m.rid = rid;
                    m.rname = relationName(rid);
                }
            }
            return ApiServer.status(0, "保存成功", "");
        });
        s.on("PUT", "/album/invite/friend/{}", r -> {
            Store.User u = user(r.seg(0));
            if (u == null) return ApiServer.error(1, "用户不存在");
            for (Store.Baby b : st.babies.values()) {
                if (!b.invitecode.equals(r.q("code").trim())) continue;
                if (st.member(b, u) != null) return ApiServer.error(1, "您已关注该宝宝");
                st.join(b, u, 3, "亲友");
                return ApiServer.status(0, "关注成功", "");
            }
            return ApiServer.error(1, "邀请码不存在");
        });
        s.on("GET", "/album/photohome/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            return b == null ? ApiServer.error(1, "宝宝不存在") : ApiServer.enc(detail(b, u));
        });
        s.on("GET", "/album/myrelative/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null) return ApiServer.error(1, "宝宝不存在");
            JsonArray a = new JsonArray();
            for (Store.Member m : b.members) {
                Store.User o = st.users.get(m.userId);
                JsonObject x = new JsonObject();
                x.addProperty("id", m.id);
                x.addProperty("tuid", m.userId);
                x.addProperty("rname", m.rname);
                x.addProperty("logo", o.logo);
                x.addProperty("strlastLoginTime", seen(o));
                x.addProperty("authority", m.authority);
                a.add(x);
            }
            return ApiServer.enc(a);
        });
        s.on("GET", "/album/relativelist/{}/{}", r -> ApiServer.enc(s.area("baby").getAsJsonArray("relations")));
        s.on("PUT", "/album/relation/rname/{}/{}/{}/{}", r -> {
            Store.Member m = relation(r.seg(1), r.seg(0));
            if (m == null) return ApiServer.error(1, "亲友不存在");
            m.rid = Integer.parseInt(r.seg(2).trim());
            m.rname = r.q("rname").isEmpty() ? relationName(m.rid) : r.q("rname");
            return ApiServer.status(0, "修改成功", "");
        });
        s.on("DELETE", "/album/del/relation/{}/{}", r -> {
            Store.Member m = relation(r.seg(0), r.seg(1));
            if (m == null) return ApiServer.error(1, "亲友不存在");
            if (m.owner) return ApiServer.error(1, "宝宝的创建者不能删除");
            Store.Baby b = st.babies.get(Integer.valueOf(r.seg(0).trim()));
            b.members.remove(m);
            Store.User o = st.users.get(m.userId);
            if (o.babyid == b.id) leave(b, o);
            return ApiServer.status(0, "删除成功", "");
        });
        s.on("PUT", "/album/setauthority/{}/{}/{}", r -> {
            Store.Member m = relation(r.seg(0), r.seg(1));
            if (m == null) return ApiServer.error(1, "亲友不存在");
            m.authority = Integer.parseInt(r.seg(2).trim()) == 1 ? 1 : 0;
            return ApiServer.status(0, "设置成功", "");
        });
        s.on("PUT", "/album/save/background/{}/{}", r -> {
            Store.User u = user(r.seg(0));
            Store.Baby b = baby(r.seg(1), u);
            if (b == null || r.q("pic").isEmpty()) return ApiServer.error(1, "保存失败");
            b.background_pic = r.q("pic");
            return ApiServer.status(0, "保存成功", "");
        });
    }

    /** The caller (token), marked as seen now. */
    private Store.User user(String token) {
        Store.User u = st.user(token);
        if (u != null) u.seen = System.currentTimeMillis();
        return u;
    }

    /** The baby with that id if the user is one of its members, else null. */
    private Store.Baby baby(String id, Store.User u) {
        Store.Baby b;
        try {
            b = st.babies.get(Integer.valueOf(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
        return b == null || u == null || st.member(b, u) == null ? null : b;
    }

    private Store.Member relation(String babyId, String memberId) {
        Store.Baby b = st.babies.get(Integer.valueOf(babyId.trim()));
        if (b != null) for (Store.Member m : b.members) if (String.valueOf(m.id).equals(memberId.trim())) return m;
        return null;
    }

    /** The user no longer has baby b as default: the first other baby becomes it (or none). */
    private void leave(Store.Baby b, Store.User u) {
        u.babyid = 0;
        for (Store.Baby o : st.babiesOf(u)) if (o != b) {
            u.babyid = o.id;
            break;
        }
    }

    private String relationName(int rid) {
        for (JsonElement e : s.area("baby").getAsJsonArray("relations"))
            if (e.getAsJsonObject().get("id").getAsInt() == rid) return e.getAsJsonObject().get("name").getAsString();
        return "亲友";
    }

    /** Applies the baby fields present in an add/update body (absent ones stay). */
    private static void edit(Store.Baby b, JsonObject o) {
        if (has(o, "name")) b.name = o.get("name").getAsString();
        if (has(o, "pic")) b.pic = o.get("pic").getAsString();
        if (has(o, "birthday")) b.birthday = o.get("birthday").getAsString();
        if (has(o, "sex")) b.sex = o.get("sex").getAsInt();
        if (has(o, "height")) b.height = o.get("height").getAsString();
        if (has(o, "weight")) b.weight = o.get("weight").getAsString();
        if (has(o, "brief")) b.brief = o.get("brief").getAsString();
        if (has(o, "time")) b.strtime = o.get("time").getAsString();
    }

    private static boolean has(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull();
    }

    private static String sign(String birthday) {
        String[] p = birthday.split("-");
        if (p.length < 3) return "";
        try {
            int m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2].trim().substring(0, Math.min(2, p[2].trim().length())));
            return d < SIGN_START[m - 1] ? SIGNS[m - 1] : SIGNS[m];
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String seen(Store.User u) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(u.seen));
    }

    /** BabyData as the list and the info call give it. */
    private JsonObject babyData(Store.Baby b, Store.User u) {
        Store.Member m = st.member(b, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("pic", b.pic);
        o.addProperty("fpic", b.pic);
        o.addProperty("background_pic", b.background_pic);
        o.addProperty("fbirthday", b.birthday);
        o.addProperty("strtime", b.strtime);
        o.addProperty("constellation", sign(b.birthday));
        o.addProperty("fsex", b.sex == 1 ? "男宝" : b.sex == 2 ? "女宝" : "未知");
        o.addProperty("sex", b.sex);
        o.addProperty("brief", b.brief);
        o.addProperty("isdefault", u.babyid == b.id ? 1 : 0);
        o.addProperty("follow", m.owner ? 0 : 1);
        o.addProperty("height", b.height);
        o.addProperty("weight", b.weight);
        o.addProperty("relation", m.rid);
        return o;
    }

    /** BabyDetail (photohome): the baby, the caller's tie to it, the other mother/father and the invitation. */
    private JsonObject detail(Store.Baby b, Store.User u) {
        Store.Member me = st.member(b, u);
        JsonObject o = babyData(b, u);
        o.remove("fsex");
        o.addProperty("rname", me.rname);
        o.addProperty("relation_count", b.members.size());
        o.addProperty("isguard", 0);
        o.addProperty("type", 0);
        o.addProperty("birthday", b.birthday);
        o.addProperty("ulogo", u.logo);
        o.addProperty("strlastLoginTime", seen(u));
        o.addProperty("authority", me.authority);
        o.addProperty("inviteurl", s.baseUrl() + "/page/invite.html");
        o.addProperty("invitecode", b.invitecode);
        o.addProperty("invite_desc", s.area("baby").get("inviteDesc").getAsString());
        o.addProperty("invite_brief", s.area("baby").get("inviteBrief").getAsString());
        for (Store.Member m : b.members) {
            if (m == me || (m.rid != 1 && m.rid != 2)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("logo", st.users.get(m.userId).logo);
            p.addProperty("rname", m.rname);
            p.addProperty("strlastLoginTime", seen(st.users.get(m.userId)));
            o.add(m.rid == 1 ? "motherPartner" : "fatherPartner", p);
        }
        return o;
    }

    /** Keeps the uploaded picture; the head picture answers one UploadImageItem, the cover a list of them. */
    private String upload(Request r, boolean allowed, boolean list) {
        Request.Upload f = r.file();
        if (!allowed || f == null) return ApiServer.error(1, "上传失败");
        JsonObject item = new JsonObject();
        item.addProperty("code", 0);
        item.addProperty("path", f.url);
        if (!list) return ApiServer.enc(item);
        JsonArray a = new JsonArray();
        a.add(item);
        return ApiServer.enc(a);
    }
}
