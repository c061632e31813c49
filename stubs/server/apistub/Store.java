package apistub;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** In-memory state of the API stand-in. Plain public fields: each area adds its own. A token is the user id as text. */
public class Store {
    public static class User {
        public int id, sex, babyid;
        public String phone = "", password = "", nickname = "", logo = "", usid = "";
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    /** device registrations by mid; each holds the JSON the app sent plus "id". */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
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
        o.addProperty("isfollow", 0);
        o.addProperty("sex", 0);
        o.addProperty("type", 0);
        o.addProperty("ispurchase", 0);
        o.addProperty("nickname", u.nickname);
        o.addProperty("logo", u.logo);
        o.addProperty("name", "");
        o.addProperty("pic", "");
        o.addProperty("str_childbirth", "");
        o.addProperty("childbirth", "");
        return o;
    }
}
