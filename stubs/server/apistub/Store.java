package apistub;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** In-memory state of the API stand-in. Plain public fields: each area adds its own. A token is the user id as text. */
public class Store {
    public static class User {
        public int id, sex, babyid;
        public String phone = "", password = "", nickname = "", logo = "", usid = "";
        /** last time the user called the stand-in (relatives' "last login"). */
        public long seen = System.currentTimeMillis();
        /** the bound WeChat account's name */
        public String openname = "";
    }

    /** A message to user userId: fuid (nickname, logo) commented on or liked post tid of baby sid; state 0 unread, 1 read. */
    public static class Message {
        public int id, userId, tid, sid, fuid, state;
        public String nickname = "", logo = "", content = "", time = "";
    }

    public final List<Message> messages = new ArrayList<>();
    /** successful shares reported per post id (tid as the app sends it) */
    public final Map<String, Integer> shares = new HashMap<>();

    /** A baby; the owner and relatives who follow it are its members. */
    public static class Baby {
        public int id, ownerId, sex;
        public String name = "", pic = "", background_pic = "", birthday = "", strtime = "", brief = "", height = "", weight = "", invitecode = "";
        public final List<Member> members = new ArrayList<>();
    }

    /** A user's tie to a baby: relation id and name (1 mother, 2 father, ...), authority 0 may post, 1 view only. */
    public static class Member {
        public int id, userId, rid, authority;
        public String rname = "";
        public boolean owner;
    }

    /** A height/weight record of a baby on a day (0 = not measured); one per baby and day. */
    public static class GrowthLog {
        public int babyId;
        public String time = "";
        public float height, weight;
    }

    public final List<GrowthLog> growthLogs = new ArrayList<>();
    /** An album post of baby babyId by userId: open 1 only the author sees it, 2 all relatives; likes are user ids. */
    public static class Post {
        public int id, babyId, userId, open = 2;
        public String title = "", content = "", recordTime = "", publishTime = "";
        public final List<Pic> pics = new ArrayList<>();
        public final List<Integer> likes = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    /** A picture (video 0) or video (1) of a post, served back at url. */
    public static class Pic {
        public int id, width, height, video;
        public String url = "";
    }

    /** A comment on a post (cid 0) or a reply to comment cid, with an optional picture; likes are user ids. */
    public static class Comment {
        public int id, userId, cid;
        public String content = "", pic = "", time = "";
        public final List<Integer> likes = new ArrayList<>();
    }

    /** Album posts by id, in order of publishing. */
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Baby> babies = new LinkedHashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    /** device registrations by mid; each holds the JSON the app sent plus "id". */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Wiki articles and eat/do items by id, filled by WikiApi from seed "wiki"; an article's "hit" counts its views. */
    public final Map<Integer, JsonObject> articles = new LinkedHashMap<>(), foods = new LinkedHashMap<>();
    public int nextId = 1000;
    private final Random random = new Random();

    public synchronized int id() {
        return nextId++;
    }

    public User addUser(String phone, String password, String nickname) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    public User user(String token) {
        try {
            return users.get(Integer.parseInt(token.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A new baby owned by the user; it becomes the user's default baby when the user has none. */
    public Baby addBaby(User owner, String name, String birthday, int sex, int rid, String rname) {
        Baby b = new Baby();
        b.id = id();
        b.ownerId = owner.id;
        b.name = name;
        b.birthday = birthday;
        b.sex = sex;
        b.invitecode = String.valueOf(100000 + b.id);
        babies.put(b.id, b);
        join(b, owner, rid, rname).owner = true;
        return b;
    }

    /** Adds the user to the baby's members (as a relative, authority 0); the baby becomes the user's default if none. */
    public Member join(Baby b, User u, int rid, String rname) {
        Member m = new Member();
        m.id = id();
        m.userId = u.id;
        m.rid = rid;
        m.rname = rname;
        b.members.add(m);
        if (u.babyid == 0) u.babyid = b.id;
        return m;
    }

    public Member member(Baby b, User u) {
        for (Member m : b.members) if (m.userId == u.id) return m;
        return null;
    }

    /** The babies the user owns or follows, in order of creation. */
    public List<Baby> babiesOf(User u) {
        List<Baby> list = new ArrayList<>();
        for (Baby b : babies.values()) if (member(b, u) != null) list.add(b);
        return list;
    }

    /** Tells user toUserId that `from` commented on or liked (content) post tid of baby babyId; nothing when it is the user's own act. */
    public Message addMessage(int toUserId, User from, int tid, int babyId, String content) {
        if (toUserId == from.id) return null;
        Message m = new Message();
        m.id = id();
        m.userId = toUserId;
        m.tid = tid;
        m.sid = babyId;
        m.fuid = from.id;
        m.nickname = from.nickname;
        m.logo = from.logo;
        m.content = content;
        m.time = String.format("%tF %<tR", new java.util.Date());
        messages.add(m);
        return m;
    }

    public User byUsid(String usid) {
        for (User u : users.values()) if (!usid.isEmpty() && u.usid.equals(usid)) return u;
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Makes a check code for the phone, standing in for the SMS gateway (printed in the log). */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    public String smsCode(String phone) {
        return sms.get(phone);
    }

    /** The user's SimpleData (usercenter/simple); sex, isfollow, name, pic, str_childbirth, childbirth are the default baby's. */
    public JsonObject simple(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("babyid", u.babyid);
        Baby b = babies.get(u.babyid);
        o.addProperty("isfollow", b != null && !member(b, u).owner ? 1 : 0);
        o.addProperty("sex", b == null ? 0 : b.sex);
        o.addProperty("type", 0);
        o.addProperty("ispurchase", 0);
        o.addProperty("nickname", u.nickname);
        o.addProperty("logo", u.logo);
        o.addProperty("name", b == null ? "" : b.name);
        o.addProperty("pic", b == null ? "" : b.pic);
        o.addProperty("str_childbirth", b == null ? "" : b.birthday);
        o.addProperty("childbirth", b == null ? "" : b.birthday);
        return o;
    }
}
