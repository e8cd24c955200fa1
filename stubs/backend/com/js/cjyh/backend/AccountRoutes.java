/*
 * Serves the account endpoints over the users held by Backend. The constructor registers one
 * handler per path; each handler reads fields from the Call, rejects with Backend.Fail and a code,
 * or returns null or a JSON reply. SMS codes flow through b.smsCodes: smsCode stores a random
 * six-digit code per phone, and checkCode compares against it. SMS-code login, registration, the
 * forgot-password check and phone changes then remove the code. A password reset needs checkForget
 * and then forget, linked by the forgetChecked set. Login by third-party openId, SMS code or
 * password returns a fresh token with the user id. Password and phone changes, logout and
 * userMessage first require the caller's login through c.login().
 */
package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.str;

/**
 * SMS codes, login (SMS code, password, third-party openId), registration, password and phone
 * changes, logout, the user's details. A user: {userId, phone, password, nickname, headUrl,
 * inviteCodeHost, openIds{WX|QQ|WB: openId}}.
 */
class AccountRoutes {

    private final Backend b;
    private final Random random = new Random();
    /** Phones whose forgot-password code was checked; forget then sets the password once. */
    private final Set<String> forgetChecked = new HashSet<>();

    AccountRoutes(Backend b) {
        this.b = b;
        b.route("api/user/smsCode", this::smsCode);
        b.route("api/user/login", this::login);
        b.route("api/user/check/phone", c -> checkCode(c.str("phone"), c.str("checkCode")));
        b.route("api/user/check/third", this::checkThird);
        b.route("api/user/regist/phone", this::registerPhone);
        b.route("api/user/regist/third", this::registerThird);
        b.route("api/user/check/forget", this::checkForget);
        b.route("api/user/forget", this::forget);
        b.route("api/user/updatePassword", this::updatePassword);
        b.route("api/user/phone", this::changePhone);
        b.route("api/user/logout", this::logout);
        b.route("api/my/getUserMessage", this::userMessage);
    }

    /** sign must be upper(md5(nonceStr + "mySecret")), as MonitorApi.sendCode computes it. */
    private Object smsCode(Call c) {
        String mobile = c.str("mobile");
        if (c.str("nonceStr") == null || !md5(c.str("nonceStr") + "mySecret").equalsIgnoreCase(c.str("sign"))) {
            throw new Backend.Fail(6005, "签名错误");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Backend.Fail(6006, "手机号格式不正确");
        }
        if ("REGIST_PHONE".equals(c.str("smsType")) && b.userByPhone(mobile) != null) {
            throw new Backend.Fail(6002, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        b.smsCodes.put(mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return null;
    }

    private Object checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(b.smsCodes.get(phone))) {
            throw new Backend.Fail(6001, "验证码错误");
        }
        return null;
    }

    private Object login(Call c) {
        JsonObject user;
        String phone = c.str("phone");
        if (c.str("openId") != null) {
            user = null;
            for (JsonObject u : b.users) {
                if (u.has("openIds") && c.str("openId").equals(str(u.getAsJsonObject("openIds"), String.valueOf(c.str("type"))))) {
                    user = u;
                }
            }
            if (user == null) {
                throw new Backend.Fail(6025, "该第三方账号尚未注册");
            }
        } else if (c.str("smsCode") != null) {
            checkCode(phone, c.str("smsCode"));
            user = b.userByPhone(phone);
            if (user == null) {
                throw new Backend.Fail(6003, "该手机号未注册");
            }
            b.smsCodes.remove(phone);
        } else {
            user = b.userByPhone(phone);
            if (user == null || c.str("password") == null || !c.str("password").equals(str(user, "password"))) {
                throw new Backend.Fail(6004, "账号或密码错误");
            }
        }
        return token(user);
    }

    private Object token(JsonObject user) {
        return obj("accessToken", b.issueToken(user), "userId", str(user, "userId"));
    }

    /** 6000: the phone already has an account, so the app binds the third-party id to it. */
    private Object checkThird(Call c) {
        checkCode(c.str("phone"), c.str("checkCode"));
        if (b.userByPhone(c.str("phone")) != null) {
            throw new Backend.Fail(6000, "该手机号已注册，将直接绑定");
        }
        return null;
    }

    private JsonObject newUser(String phone, String password) {
        String id = b.nextId("u");
        JsonObject user = obj("userId", id, "phone", phone, "password", password,
                "nickname", "用户" + phone.substring(7), "headUrl", "", "inviteCodeHost", "YM" + id.substring(1));
        b.users.add(user);
        return user;
    }

    /** A known invite code adds the new user to its owner's invite records (typed, so no channel). */
    private void invited(JsonObject user, String code) {
        for (JsonObject owner : b.users) {
            if (code != null && code.equals(str(owner, "inviteCodeHost"))) {
                String phone = str(user, "phone");
                JsonArray invites = new JsonArray();
                invites.add(obj("userId", str(owner, "userId"), "name", str(user, "nickname"),
                        "phone", phone.substring(0, 3) + "****" + phone.substring(7), "createTime", NewsDetailRoutes.now(), "inviteChannel", 0));
                invites.addAll(b.seed.getAsJsonArray("mineInvites"));
                b.seed.add("mineInvites", invites); // newest first
            }
        }
    }

    private Object registerPhone(Call c) {
        String phone = c.str("loginName");
        checkCode(phone, c.str("code"));
        if (b.userByPhone(phone) != null) {
            throw new Backend.Fail(6002, "该手机号已注册");
        }
        if (c.str("password") == null || c.str("password").isEmpty()) {
            throw new Backend.Fail(6007, "请设置密码");
        }
        b.smsCodes.remove(phone);
        JsonObject user = newUser(phone, c.str("password"));
        invited(user, c.str("inviteCode"));
        return token(user);
    }

    /** Registers the phone with the third-party id, or binds the id to the phone's account. */
    private Object registerThird(Call c) {
        String phone = c.str("loginName");
        checkCode(phone, c.str("code"));
        if (c.str("openId") == null || c.str("type") == null) {
            throw new Backend.Fail(6008, "缺少第三方账号信息");
        }
        JsonObject user = b.userByPhone(phone);
        if (user == null) {
            user = newUser(phone, c.str("password"));
            if (c.str("nickName") != null) {
                user.addProperty("nickname", c.str("nickName"));
            }
            if (c.str("avator") != null) {
                user.addProperty("headUrl", c.str("avator"));
            }
            invited(user, c.str("inviteCode"));
        }
        if (!user.has("openIds")) {
            user.add("openIds", new JsonObject());
        }
        user.getAsJsonObject("openIds").addProperty(c.str("type"), c.str("openId"));
        b.smsCodes.remove(phone);
        return token(user);
    }

    private Object checkForget(Call c) {
        String phone = c.str("mobile");
        checkCode(phone, c.str("checkCode"));
        if (b.userByPhone(phone) == null) {
            throw new Backend.Fail(6003, "该手机号未注册");
        }
        b.smsCodes.remove(phone);
        forgetChecked.add(phone);
        return null;
    }

    private Object forget(Call c) {
        String phone = c.str("mobile");
        if (!forgetChecked.contains(phone)) {
            throw new Backend.Fail(6001, "请先验证短信验证码");
        }
        newPassword(b.userByPhone(phone), c.str("password"), c.str("rePassword"));
        forgetChecked.remove(phone);
        return null;
    }

    private Object updatePassword(Call c) {
        JsonObject user = c.login();
        if (!String.valueOf(c.str("oldPassword")).equals(String.valueOf(str(user, "password")))) {
            throw new Backend.Fail(6004, "原密码错误");
        }
        newPassword(user, c.str("newPassword"), c.str("surePassword"));
        return null;
    }

    private void newPassword(JsonObject user, String password, String again) {
        if (password == null || password.isEmpty() || !password.equals(again)) {
            throw new Backend.Fail(6009, "两次输入的密码不一致");
        }
        user.addProperty("password", password);
    }

    private Object changePhone(Call c) {
        JsonObject user = c.login();
        String phone = c.str("newPhone");
        if (!String.valueOf(c.str("oldPhone")).equals(str(user, "phone"))) {
            throw new Backend.Fail(6010, "原手机号不正确");
        }
        checkCode(phone, c.str("smsCode"));
        if (b.userByPhone(phone) != null) {
            throw new Backend.Fail(6002, "该手机号已注册");
        }
        user.addProperty("phone", phone);
        b.smsCodes.remove(phone);
        return null;
    }

    private Object logout(Call c) {
        c.login();
        b.tokens.remove(c.token);
        return null;
    }

    /** userInfoDTO: the user's own fields; hirdprtyDTO: the bound third-party accounts. */
    private Object userMessage(Call c) {
        JsonObject info = c.login().deepCopy();
        info.remove("password");
        JsonObject openIds = info.has("openIds") ? (JsonObject) info.remove("openIds") : new JsonObject();
        JsonObject setting = info.has("setting") ? (JsonObject) info.remove("setting") : new JsonObject();
        return obj("userInfoDTO", info, "userSettingDTO", setting, "hirdprtyDTO", obj("bindingWx", openIds.has("WX"),
                "bindingQq", openIds.has("QQ"), "bindingWb", openIds.has("WB")));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
