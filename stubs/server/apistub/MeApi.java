package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Me tab: user info, profile rows and edits, avatar, password, phone and WeChat binding, tools grid, messages, share callback. */
public class MeApi implements ApiServer.Api {
    /** profile rows by id 1..7 (ID is locked; WeChat is locked once bound) */
    static final String[] ROWS = {"头像", "ID", "昵称", "性别", "微信", "手机号", "修改密码"};

    @Override
    public void register(ApiServer s) {
        Store st = s.store;
        s.on("GET", "/user/info/{}", r -> {
            Store.User u = st.user(r.seg(0));
            if (u == null) return ApiServer.error(1, "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("logo", u.logo);
            o.addProperty("marks", "");
            o.addProperty("sex", u.sex);
            o.addProperty("phone", u.phone);
            o.addProperty("openname", u.openname);
            return ApiServer.enc(o);
        });
        s.on("GET", "/user/commui/{}", r -> {
            Store.User u = st.user(r.seg(0));
            if (u == null) return ApiServer.error(1, "用户不存在");
            JsonArray a = new JsonArray();
            for (int i = 0; i < ROWS.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("name", ROWS[i]);
                o.addProperty("islock", i == 1 || i == 4 && !u.usid.isEmpty() ? 1 : 0);
                a.add(o);
            }
            return ApiServer.enc(a);
        });
        s.on("PUT", "/user/update/comminfo/{}/{}/{}", r -> {
            Store.User u = st.user(r.seg(0));
            String v = r.q("value");
            if (u == null) return ApiServer.error(1, "用户不存在");
            if (r.seg(1).equals("3") && !v.isEmpty()) u.nickname = v;
            else if (r.seg(1).equals("4") && v.matches("[012]")) u.sex = Integer.parseInt(v);
            else return ApiServer.error(2, "该项不可修改");
            return ApiServer.status(0, "保存成功", "");
        });
        s.on("POST", "/user/upload/{}", r -> {
            Store.User u = st.user(r.seg(0));
            Request.Upload f = r.file("photo1");
            if (u == null || f == null) return ApiServer.error(1, "上传失败");
            u.logo = f.url;
            return ApiServer.status(0, "头像上传成功", f.url);
        });
        s.on("PUT", "/user/set/pwd/{}", r -> {
            Store.User u = st.user(r.seg(0));
            String pw = r.q("pwd");
            if (u == null) return ApiServer.error(1, "用户不存在");
            if (!u.password.equals(r.q("oldpwd"))) return ApiServer.error(2, "旧密码不正确");
            if (pw.length() < 6 || pw.length() > 16 || !pw.equals(r.q("cnfpwd"))) return ApiServer.error(3, "新密码无效");
            u.password = pw;
            return ApiServer.status(0, "密码修改成功", "");
        });
        s.on("PUT", "/user/bind/wechat", r -> {
            Store.User u = st.user(r.j("userid")), other = st.byUsid(r.j("usid"));
            if (u == null || r.j("usid").isEmpty()) return ApiServer.error(1, "授权信息有误");
            if (other != null && other != u) return ApiServer.error(2, "该微信已绑定其他账号");
            u.usid = r.j("usid");
            u.openname = r.j("name");
            return ApiServer.status(0, "微信绑定成功", "");
        });
        s.on("PUT", "/user/bind/phone", r -> {
            String phone = r.q("phone"), err = AccountApi.check(st, phone, r.q("code"), r.q("pwd"), r.q("cnfpwd"));
            Store.User u = r.q("userid").isEmpty() ? st.byUsid(r.q("usid")) : st.user(r.q("userid")), other = st.byPhone(phone);
            if (u == null) return ApiServer.error(1, "用户不存在");
            if (err != null) return ApiServer.error(2, err);
            if (other != null && other != u) return ApiServer.error(3, "该手机号已被绑定");
            st.sms.remove(phone);
            u.phone = phone;
            u.password = r.q("pwd");
            return ApiServer.status(0, "绑定成功", "");
        });
        s.on("GET", "/cdn/hometools/{}/{}/{}", r -> {
            JsonArray tools = s.area("me").getAsJsonArray("tools").deepCopy();
            for (JsonElement t : tools) {
                JsonObject o = t.getAsJsonObject();
                if (o.get("url").getAsString().startsWith("/")) o.addProperty("url", s.baseUrl() + o.get("url").getAsString());
            }
            return ApiServer.whole(tools);
        });
        s.on("GET", "/mall/msg/totalcount/{}", r -> {
            int n = 0;
            for (Store.Message m : st.messages) if (r.seg(0).equals(String.valueOf(m.userId)) && m.state == 0) n++;
            JsonObject o = new JsonObject();
            o.addProperty("total_count", n);
            return ApiServer.enc(o);
        });
        s.on("GET", "/message/list/{}/{}/{}/{}", r -> {
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : st.messages) if (r.seg(0).equals(String.valueOf(m.userId))) mine.add(0, m);
            int size = r.segInt(3), from = Math.min(Math.max(r.segInt(2) - 1, 0) * size, mine.size());
            return ApiServer.enc(mine.subList(from, Math.min(from + size, mine.size())));
        });
        s.on("PUT", "/message/state/{}", r -> {
            for (Store.Message m : st.messages) {
                if (r.seg(0).equals(String.valueOf(m.id))) {
                    m.state = 1;
                    return ApiServer.status(0, "", "");
                }
            }
            return ApiServer.error(1, "消息不存在");
        });
        s.on("PUT", "/message/setstate/{}/{}", r -> {
            for (Store.Message m : st.messages) if (r.seg(0).equals(String.valueOf(m.userId))) m.state = 1;
            return ApiServer.status(0, "已全部标为已读", "");
        });
        s.on("POST", "/topic/do/{}/{}/{}", r -> {
            st.shares.merge(r.seg(1), 1, Integer::sum);
            return ApiServer.status(0, "", "");
        });
    }
}
