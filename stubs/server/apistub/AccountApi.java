package apistub;

/** Accounts: phone and WeChat login, SMS check codes, register, reset a forgotten password. A login answers the user id (the token). */
public class AccountApi implements ApiServer.Api {
    @Override
    public void register(ApiServer s) {
        Store st = s.store;
        s.on("PUT", "/user/login", r -> {
            Store.User u = st.byPhone(r.j("phone"));
            if (u == null || u.phone.isEmpty()) return ApiServer.error(1, "该手机号未注册");
            return u.password.equals(r.j("password")) ? ApiServer.status(0, "登录成功", String.valueOf(u.id)) : ApiServer.error(2, "密码错误");
        });
        s.on("PUT", "/user/ulogin", r -> {
            String usid = r.j("usid");
            if (usid.isEmpty()) return ApiServer.error(1, "授权信息有误");
            Store.User u = st.byUsid(usid);
            if (u == null) {
                u = st.addUser("", "", r.j("name"));
                u.usid = usid;
                u.logo = r.j("iconurl");
                u.sex = r.j("sex").matches("\\d+") ? Integer.parseInt(r.j("sex")) : 0;
            }
            return ApiServer.status(0, "登录成功", String.valueOf(u.id));
        });
        s.on("GET", "/user/send/phone/code", r -> sendCode(st, r.q("phone"), false));
        s.on("GET", "/user/send/code", r -> sendCode(st, r.q("phone"), true));
        s.on("PUT", "/user/register", r -> {
            String phone = r.j("phone"), err = check(st, phone, r.j("code"), r.j("password"), r.j("cnfpwd"));
            if (err != null) return ApiServer.error(1, err);
            if (st.byPhone(phone) != null) return ApiServer.error(2, "该手机号已注册");
            st.sms.remove(phone);
            st.addUser(phone, r.j("password"), "用户" + phone.substring(phone.length() - 4));
            return ApiServer.status(0, "注册成功", "");
        });
        s.on("PUT", "/user/forgotpwd", r -> {
            String phone = r.q("phone"), err = check(st, phone, r.q("code"), r.q("pwd"), r.q("cnfpwd"));
            Store.User u = st.byPhone(phone);
            if (err != null || u == null) return ApiServer.error(1, err != null ? err : "该手机号未注册");
            st.sms.remove(phone);
            u.password = r.q("pwd");
            return ApiServer.status(0, "密码修改成功", "");
        });
    }

    /** A new code unless the phone is invalid, or registered (register) / not registered (forgot password). */
    static String sendCode(Store st, String phone, boolean mustExist) {
        if (!phone.matches("1\\d{10}")) return ApiServer.error(1, "手机号格式不正确");
        if ((st.byPhone(phone) != null) != mustExist) return ApiServer.error(2, mustExist ? "该手机号未注册" : "该手机号已注册");
        st.newSmsCode(phone);
        return ApiServer.status(0, "验证码已发送", "");
    }

    static String check(Store st, String phone, String code, String pw, String cnf) {
        if (code.isEmpty() || !code.equals(st.smsCode(phone))) return "验证码错误";
        if (pw.length() < 6 || pw.length() > 16) return "请输入6-16位密码";
        return pw.equals(cnf) ? null : "两次密码不一致";
    }
}
