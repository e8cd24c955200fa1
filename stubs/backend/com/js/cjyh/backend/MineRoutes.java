package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.js.cjyh.backend.Backend.contains;
import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * The Me tab: profile, settings, messages, letters, comments, collections, follows, posts, Q\&A, certification, invites, coupons, rewards, sign-ups (jobs D1-D17).
 * Per-user state lives on the user object (profile fields, followUsers, followAuthors, collects
 * [{dataType, dataId}]) or in lists carrying a userId; every list is newest first. Comments and
 * likes are b.seed's live "comments" and "likes" (NewsDetailRoutes), posts and questions its
 * "wqPosts" and "wqQuestions" (CommunityRoutes): my comments, posts and questions, and the likes
 * and replies others gave me, are read from there, and deletes go there. My sign-ups are the live
 * "activityOrders" {id (the order id), userId, title, orderNo, orderStatusKey, status, …} (ServiceRoutes adds them),
 * my invite records the live "mineInvites" (AccountRoutes adds them), my coupons, the reward
 * activities and records the live "mineCoupons", "mineRewards" and "mineRewardLogs".
 */
class MineRoutes {

    private final Backend b;
    private final JsonObject rules;
    private final List<JsonObject> news, authors, exp, sysMessages, chats, letters, experts, rewardOrders;
    private final List<JsonObject> feedbacks = new ArrayList<>();
    /** Likes ("dataId:userId") and replies (comment ids) the user has seen in the lists. */
    private final Set<String> seen = new HashSet<>();

    MineRoutes(Backend b) {
        this.b = b;
        rules = b.seed.getAsJsonObject("mineRules");
        news = b.seedList("news");
        news.addAll(b.seedList("moreNews"));
        authors = b.seedList("authors");
        exp = b.seedList("mineExp");
        sysMessages = b.seedList("mineSysMessages");
        chats = b.seedList("mineChats");
        letters = b.seedList("mineLetters");
        experts = b.seedList("mineExperts");
        rewardOrders = b.seedList("mineRewardOrders");

        b.route("api/user/mine/home/page/get", this::home);
        b.route("api/my/updateUserInfo", this::updateUserInfo);
        b.route("api/my/feedback", this::feedback);
        b.route("api/user/mine/list/notice/get", this::notice);
        b.route("api/user/mine/list/like/notice/get", this::likeList);
        b.route("api/user/mine/list/comment/notice/get", this::toMeComments);
        b.route("api/user/mine/list/sys/message/get", c -> obj("list", paged(c, sysMessages, x -> true)));
        b.route("api/user/mine/list/private/letter/get", this::letterList);
        b.route("api/user/mine/list/private/letter/details/get", this::chatDetail);
        b.route("api/user/mine/private/letter/details/save", this::chatSave);
        b.route("api/user/mine/list/comment/get", this::myComments);
        b.route("api/common/comment/remove", this::removeComments);
        b.route("api/user/mine/list/collect/get", this::collectList);
        b.route("api/my/attr/attention", c -> userRows(c, ids(c.login(), "followUsers")));
        b.route("api/my/attr/fans", this::fans);
        b.route("api/my/attr/isAttention", this::followUser);
        b.route("api/user/mine/list/attention/get", this::followedAuthors);
        b.route("api/consult/info/attention/update", this::followAuthor);
        b.route("api/my/queryUserAwardList", this::level);
        b.route("api/my/getRule", c -> rules);
        b.route("api/my/note/list", this::myPosts);
        b.route("api/my/deletePost", this::deletePosts);
        b.route("api/my/question", this::questions);
        b.route("api/my/getExpertsCheckList", c -> paged(c, experts, own(c)));
        b.route("api/user/mine/list/invite/get", c -> obj("list", paged(c, shared("mineInvites"), own(c))));
        b.route("api/business/getCouponList", this::coupons);
        b.route("api/micro/activity/reward/list", this::rewardList);
        b.route("api/micro/activity/reward/desc/list", c -> paged(c, shared("mineRewardLogs"), own(c)));
        b.route("api/micro/activity/reward/detail", c -> reward(c.login(), find(shared("mineRewards"), "activityId", c.str("activityId"), "活动不存在")));
        b.route("api/my/activity/order", c -> obj("list", paged(c, shared("activityOrders"), own(c))));
        b.route("api/my/activity/detail", c -> find(filter(shared("activityOrders"), own(c)), "id", c.str("orderId"), "订单不存在"));
    }

    // ---- helpers ----

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The matching items, newest first (by createTime), as page pageNo of pageSize (all without paging). */
    private static List<JsonObject> paged(Call c, List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = filter(list, p);
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
        return c.params.has("pageSize") ? page(out, c.num("pageNo", 1), c.num("pageSize", 15)) : out;
    }

    /** Items of the logged-in user. */
    private static Predicate<JsonObject> own(Call c) {
        String id = str(c.login(), "userId");
        return o -> id.equals(str(o, "userId"));
    }

    private static JsonObject find(List<JsonObject> list, String key, String value, String missing) {
        for (JsonObject o : list) {
            if (String.valueOf(value).equals(str(o, key))) {
                return o;
            }
        }
        throw new Backend.Fail(6020, missing);
    }

    private static List<String> ids(JsonObject user, String key) {
        List<String> out = new ArrayList<>();
        if (user.has(key)) {
            user.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    private static void toggle(JsonObject user, String key, String id, boolean on) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        JsonArray a = user.getAsJsonArray(key);
        a.remove(Backend.GSON.toJsonTree(id));
        if (on) {
            a.add(id);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject user(String id) {
        JsonObject u = b.userById(id);
        if (u == null) {
            throw new Backend.Fail(6021, "用户不存在");
        }
        return u;
    }

    private JsonObject newsRow(String id) {
        JsonObject n = find(news, "id", id, "资讯不存在").deepCopy();
        n.remove("classIds");
        n.remove("top");
        n.remove("hot");
        return n;
    }

    /** A live list of b.seed (changes go to the shared state). */
    private List<JsonObject> shared(String key) {
        List<JsonObject> list = new ArrayList<>();
        b.seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private JsonObject post(String id) {
        return find(shared("wqPosts"), "id", id, "帖子不存在");
    }

    private int likeCount(String dataId) {
        JsonObject likes = b.seed.getAsJsonObject("likes");
        return likes.has(dataId) ? likes.getAsJsonArray(dataId).size() : 0;
    }

    /** The shared comments of the user (me) or replying to the user (not me), as rows with createTime. */
    private List<JsonObject> comments(String userId, boolean me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : shared("comments")) {
            if (me ? userId.equals(str(m, "userId")) : userId.equals(str(m, "toUserId")) && !userId.equals(str(m, "userId"))) {
                JsonObject row = m.deepCopy();
                row.addProperty("createTime", str(m, "releaseTime"));
                list.add(row);
            }
        }
        return list;
    }

    /** The user's experience, its grade (from the rules) and what the next grade needs. */
    private JsonObject grade(JsonObject user) {
        int total = 0;
        for (JsonObject e : exp) {
            if (str(user, "userId").equals(str(e, "userId"))) {
                total += e.get("addVal").getAsInt();
            }
        }
        JsonObject grade = null;
        for (JsonElement g : rules.getAsJsonArray("sysRuleGradeDTOList")) {
            if (total >= g.getAsJsonObject().get("expStart").getAsInt()) {
                grade = g.getAsJsonObject();
            }
        }
        return obj("level", str(grade, "grade"), "title", str(grade, "title"), "lackExp", String.valueOf(grade.get("expEnd").getAsInt() + 1 - total));
    }

    // ---- profile and settings (D1-D3, D14) ----

    private Object home(Call c) {
        JsonObject u = c.login();
        String code = str(u, "inviteCodeHost");
        JsonObject g = grade(u);
        return obj("id", str(u, "userId"), "headUrl", str(u, "headUrl"), "nickname", str(u, "nickname"), "sign", str(u, "sign"),
                "rank", str(g, "level"), "title", str(g, "title"), "inviteCodeHost", code, "qrUrl", "https://files.example/qr/" + code + ".png",
                "shareUrl", Backend.inviteLink(code), "shareTitle", str(u, "nickname") + "邀请你加入",
                "shareContent", "注册时填写邀请码" + code, "sharePic", str(u, "headUrl"));
    }

    private Object updateUserInfo(Call c) {
        JsonObject u = c.login();
        if (c.str("nickname") == null || c.str("nickname").trim().isEmpty()) {
            throw new Backend.Fail(6022, "昵称不能为空");
        }
        for (String key : new String[]{"headUrl", "nickname", "realname", "sex", "idCard", "birthday", "aries", "sign"}) {
            if (c.str(key) != null) {
                u.addProperty(key, c.str(key));
            }
        }
        return null;
    }

    private Object feedback(Call c) {
        JsonObject u = c.login();
        if (c.str("content") == null || c.str("content").trim().isEmpty()) {
            throw new Backend.Fail(6023, "请输入反馈内容");
        }
        feedbacks.add(obj("userId", str(u, "userId"), "content", c.str("content"), "phone", c.str("phone"), "createTime", now()));
        return null;
    }

    // ---- messages and letters (D4, D5) ----

    /** The likes others gave my comments and posts (at the liked item's time), newest first. */
    private List<JsonObject> likesOnMe(String me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : comments(me, true)) {
            mine.add(obj("id", str(m, "id"), "kind", "COMMENT", "createTime", str(m, "createTime")));
        }
        for (JsonObject p : shared("wqPosts")) {
            if (me.equals(str(p, "userId"))) {
                mine.add(obj("id", str(p, "id"), "kind", "WE_CIRCLE", "createTime", str(p, "publishTime")));
            }
        }
        JsonObject likes = b.seed.getAsJsonObject("likes");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine) {
            boolean post = "WE_CIRCLE".equals(str(m, "kind"));
            for (JsonElement liker : likes.has(str(m, "id")) ? likes.getAsJsonArray(str(m, "id")) : new JsonArray()) {
                JsonObject from = b.userById(liker.getAsString());
                if (from != null && !me.equals(str(from, "userId"))) {
                    list.add(obj("id", str(m, "id") + ":" + str(from, "userId"), "dataId", str(m, "id"), "dataType", str(m, "kind"),
                            "creatorId", str(from, "userId"), "creatorName", str(from, "nickname"), "headUrl", str(from, "headUrl"),
                            "content", post ? "赞了你的帖子" : "赞了你的评论", "createTime", str(m, "createTime")));
                }
            }
        }
        return list;
    }

    /** Unseen likes and replies; the lists mark what they show as seen. */
    private Object notice(Call c) {
        String me = str(c.login(), "userId");
        List<JsonObject> lk = paged(c, likesOnMe(me), x -> true);
        List<JsonObject> cm = paged(c, comments(me, false), x -> "info".equals(str(x, "dataType")));
        JsonObject like = obj("likeNum", String.valueOf(filter(lk, o -> !seen.contains(str(o, "id"))).size()));
        if (!lk.isEmpty()) {
            like.addProperty("likeTime", str(lk.get(0), "createTime"));
            like.addProperty("name", str(lk.get(0), "creatorName"));
        }
        JsonObject comment = obj("commentNum", String.valueOf(filter(cm, o -> !seen.contains(str(o, "id"))).size()),
                "commentTime", cm.isEmpty() ? null : str(cm.get(0), "createTime"),
                "name", cm.isEmpty() ? null : str(user(str(cm.get(0), "userId")), "nickname"));
        return obj("likeNotice", like, "commentNotice", comment);
    }

    private Object likeList(Call c) {
        List<JsonObject> list = paged(c, likesOnMe(str(c.login(), "userId")), x -> true);
        for (JsonObject l : list) {
            l.addProperty("isRead", !seen.add(str(l, "id")));
        }
        return obj("list", list);
    }

    /** Replies to me on news. */
    private Object toMeComments(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : paged(c, comments(str(c.login(), "userId"), false), x -> "info".equals(str(x, "dataType")))) {
            JsonObject from = user(str(m, "userId"));
            JsonObject item = newsRow(str(m, "dataId"));
            JsonArray videos = item.getAsJsonArray("videos");
            list.add(obj("dataId", str(m, "dataId"), "userName", str(from, "nickname"), "userHeadUrl", str(from, "headUrl"),
                    "createTime", str(m, "createTime"), "content", str(m, "content"), "title", str(item, "title"),
                    "videosDTO", videos == null || videos.size() == 0 ? null : videos.get(0)));
            seen.add(str(m, "id"));
        }
        return obj("list", list);
    }

    private JsonObject chat(Call c, String chitchatId, String otherId) {
        String me = str(c.login(), "userId");
        for (JsonObject ch : chats) {
            JsonArray users = ch.getAsJsonArray("users");
            if (contains(users, me) && (chitchatId == null || chitchatId.isEmpty() ? contains(users, otherId) : chitchatId.equals(str(ch, "id")))) {
                return ch;
            }
        }
        return null;
    }

    private String other(JsonObject chat, String me) {
        for (JsonElement e : chat.getAsJsonArray("users")) {
            if (!e.getAsString().equals(me)) {
                return e.getAsString();
            }
        }
        return me;
    }

    private List<JsonObject> messages(JsonObject chat) {
        List<JsonObject> list = filter(letters, m -> str(chat, "id").equals(str(m, "chitchatId")));
        list.sort(Comparator.comparing(m -> str(m, "sendTime")));
        return list;
    }

    private Object letterList(Call c) {
        String me = str(c.login(), "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ch : chats) {
            List<JsonObject> msgs = messages(ch);
            if (!contains(ch.getAsJsonArray("users"), me) || msgs.isEmpty()) {
                continue;
            }
            JsonObject last = msgs.get(msgs.size() - 1);
            JsonObject other = user(other(ch, me));
            list.add(obj("id", str(ch, "id"), "creatorId", str(last, "creatorId"), "sendTime", str(last, "sendTime"), "createTime", str(last, "sendTime"),
                    "showText", str(last, "content"), "refUserId", str(other, "userId"), "refUserName", str(other, "nickname"),
                    "refUserHeadUrl", str(other, "headUrl"),
                    "readCount", filter(msgs, m -> !me.equals(str(m, "creatorId")) && !m.get("read").getAsBoolean()).size()));
        }
        return obj("list", paged(c, list, x -> true));
    }

    /** The last 15 messages (before sendTime when given), oldest first; the other's become read. */
    private Object chatDetail(Call c) {
        String me = str(c.login(), "userId");
        JsonObject ch = chat(c, c.str("chitchatId"), c.str("userId"));
        List<JsonObject> list = new ArrayList<>();
        if (ch != null) {
            String before = c.str("sendTime");
            List<JsonObject> msgs = filter(messages(ch), m -> before == null || str(m, "sendTime").compareTo(before) < 0);
            for (JsonObject m : msgs.subList(Math.max(0, msgs.size() - 15), msgs.size())) {
                JsonObject from = user(str(m, "creatorId"));
                list.add(obj("id", str(m, "id"), "type", me.equals(str(from, "userId")) ? 1 : 2, "content", str(m, "content"),
                        "sendTime", str(m, "sendTime"), "creatorId", str(from, "userId"), "creatorName", str(from, "nickname"),
                        "creatorHeadUrl", str(from, "headUrl"), "read", true));
                if (!me.equals(str(m, "creatorId"))) {
                    m.addProperty("read", true);
                }
            }
        }
        return obj("list", list);
    }

    private Object chatSave(Call c) {
        String me = str(c.login(), "userId");
        if (c.str("content") == null || c.str("content").trim().isEmpty()) {
            throw new Backend.Fail(6024, "请输入内容");
        }
        JsonObject ch = chat(c, c.str("chitchatId"), c.str("refUserId"));
        if (ch == null) {
            JsonArray users = new JsonArray();
            users.add(me);
            users.add(str(user(c.str("refUserId")), "userId"));
            ch = obj("id", b.nextId("ch"), "users", users);
            chats.add(ch);
        }
        letters.add(obj("id", b.nextId("m"), "chitchatId", str(ch, "id"), "creatorId", me, "content", c.str("content"), "sendTime", now(), "read", false));
        return null;
    }

    // ---- comments, collections, follows, posts (D6, D7, D10, D11) ----

    /** News comments (dataType info) in infoList, post comments (WE_CIRCLE) in microList, paged apiece. */
    private Object myComments(Call c) {
        JsonObject me = c.login();
        List<JsonObject> info = new ArrayList<>();
        List<JsonObject> micro = new ArrayList<>();
        for (JsonObject m : paged(c, comments(str(me, "userId"), true), x -> "info".equals(str(x, "dataType")))) {
            JsonObject row = commentRow(me, m, 1);
            row.add("newsList", newsRow(str(m, "dataId")));
            info.add(row);
        }
        for (JsonObject m : paged(c, comments(str(me, "userId"), true), x -> "WE_CIRCLE".equals(str(x, "dataType")))) {
            JsonObject p = post(str(m, "dataId"));
            JsonArray photos = p.getAsJsonArray("photos");
            JsonObject row = commentRow(me, m, 2);
            row.addProperty("detailId", str(p, "id"));
            row.add("postItem", obj("id", str(p, "id"), "content", str(p, "content"), "likeCount", likeCount(str(p, "id")),
                    "commentCount", commentCount(str(p, "id")), "firstImgUrl", photos.size() > 0 ? photos.get(0).getAsString() : null));
            micro.add(row);
        }
        return obj("infoList", info, "microList", micro);
    }

    private JsonObject commentRow(JsonObject me, JsonObject m, int dataType) {
        return obj("id", str(m, "id"), "dataType", dataType, "userId", str(me, "userId"), "userName", str(me, "nickname"),
                "userHeadUrl", str(me, "headUrl"), "createTime", str(m, "createTime"), "content", str(m, "content"), "likeCount", likeCount(str(m, "id")));
    }

    private int commentCount(String dataId) {
        return filter(shared("comments"), m -> dataId.equals(str(m, "dataId"))).size();
    }

    private Object removeComments(Call c) {
        String me = str(c.login(), "userId");
        JsonArray ids = c.params.getAsJsonArray("ids");
        for (JsonElement id : ids) {
            if (!me.equals(str(find(shared("comments"), "id", id.getAsString(), "评论不存在"), "userId"))) {
                throw new Backend.Fail(6026, "只能删除自己的评论");
            }
        }
        for (JsonObject m : shared("comments")) {
            if (contains(ids, str(m, "id"))) {
                b.seed.getAsJsonArray("comments").remove(m);
            }
        }
        return null;
    }

    /** NEWS gives infoList (news rows), WE_CIRCLE postList; the latest collected first. */
    private Object collectList(Call c) {
        List<JsonObject> infoList = new ArrayList<>();
        List<JsonObject> postList = new ArrayList<>();
        JsonArray collects = c.login().has("collects") ? c.login().getAsJsonArray("collects") : new JsonArray();
        for (int i = collects.size() - 1; i >= 0; i--) {
            JsonObject k = collects.get(i).getAsJsonObject();
            if (!String.valueOf(c.str("dataType")).equals(str(k, "dataType"))) {
                continue;
            }
            if ("NEWS".equals(str(k, "dataType"))) {
                infoList.add(newsRow(str(k, "dataId")));
            } else {
                JsonObject p = post(str(k, "dataId"));
                JsonObject author = user(str(p, "userId"));
                postList.add(obj("id", str(p, "id"), "content", str(p, "content"), "createTime", str(p, "publishTime"),
                        "nickname", str(author, "nickname"), "userHeadImgUrl", str(author, "headUrl")));
            }
        }
        int pageNo = c.num("pageNo", 1);
        int size = c.num("pageSize", 15);
        return obj("infoList", page(infoList, pageNo, size), "postList", page(postList, pageNo, size));
    }

    private List<JsonObject> userRows(Call c, List<String> userIds) {
        List<String> mine = ids(c.login(), "followUsers");
        List<JsonObject> list = new ArrayList<>();
        for (String id : userIds) {
            JsonObject u = user(id);
            JsonObject g = grade(u);
            list.add(obj("id", id, "nickname", str(u, "nickname"), "headUrl", str(u, "headUrl"), "sign", str(u, "sign"),
                    "level", str(g, "level"), "levelName", str(g, "title"), "attention", mine.contains(id)));
        }
        return page(list, c.num("pageNo", 1), c.num("pageSize", 15));
    }

    private Object fans(Call c) {
        String me = str(c.login(), "userId");
        List<String> fans = new ArrayList<>();
        for (JsonObject u : b.users) {
            if (ids(u, "followUsers").contains(me)) {
                fans.add(str(u, "userId"));
            }
        }
        return userRows(c, fans);
    }

    /** type 1 follows the user, anything else unfollows. */
    private Object followUser(Call c) {
        JsonObject me = c.login();
        String id = str(user(c.str("userId")), "userId");
        if (id.equals(str(me, "userId"))) {
            throw new Backend.Fail(6027, "不能关注自己");
        }
        toggle(me, "followUsers", id, c.num("type", 0) == 1);
        return null;
    }

    private Object followedAuthors(Call c) {
        List<String> followed = ids(c.login(), "followAuthors");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : authors) {
            if (followed.contains(str(a, "id"))) {
                list.add(obj("id", str(a, "id"), "title", str(a, "title"), "introduction", str(a, "introduction"),
                        "accountIcon", str(a, "logoUrl"), "attention", true));
            }
        }
        return obj("list", page(list, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    /** type 1 follows the author (attenId), anything else unfollows; the reply is the new state. */
    private Object followAuthor(Call c) {
        JsonObject me = c.login();
        String id = str(find(authors, "id", c.str("attenId"), "作者不存在"), "id");
        boolean on = c.num("type", 0) == 1;
        toggle(me, "followAuthors", id, on);
        return on;
    }

    /** My posts of b.seed's wqPosts. */
    private Object myPosts(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : shared("wqPosts")) {
            if (own(c).test(p)) {
                list.add(obj("id", str(p, "id"), "content", str(p, "content"), "createTime", str(p, "publishTime"), "videoUrl", str(p, "videoUrl"),
                        "firstrame", str(p, "firstFrame"), "pictureList", p.get("photos"), "likeCount", likeCount(str(p, "id")),
                        "commentCount", commentCount(str(p, "id"))));
            }
        }
        return obj("myNoteDTOList", paged(c, list, x -> true));
    }

    private Object deletePosts(Call c) {
        Predicate<JsonObject> own = own(c);
        JsonArray ids = c.params.getAsJsonArray("deleteIds");
        for (JsonObject p : shared("wqPosts")) {
            if (own.test(p) && contains(ids, str(p, "id"))) {
                b.seed.getAsJsonArray("wqPosts").remove(p);
            }
        }
        return null;
    }

    // ---- level, Q&A, coupons, rewards, sign-ups (D9, D12, D15-D17) ----

    private Object level(Call c) {
        JsonObject u = c.login();
        JsonObject res = grade(u);
        res.addProperty("handUrl", str(u, "headUrl"));
        res.add("sysIntegralDetailsDTO", Backend.GSON.toJsonTree(paged(c, exp, own(c))));
        return res;
    }

    /**
     * The questions of b.seed's wqQuestions I asked in (ASKING.userId mine), with only my items; one
     * counts as answered (ASKING.status) once it has a REPAY; paged when the app sends pageSize.
     */
    private Object questions(Call c) {
        String me = str(c.login(), "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : shared("wqQuestions")) {
            JsonArray mine = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("items")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                if (me.equals(str(d.getAsJsonObject("ASKING"), "userId"))) {
                    for (Map.Entry<String, JsonElement> part : d.entrySet()) {
                        JsonObject bean = part.getValue().getAsJsonObject();
                        bean.add("createTime", bean.get("time"));
                    }
                    d.getAsJsonObject("ASKING").addProperty("status", d.has("REPAY"));
                    mine.add(d);
                }
            }
            if (mine.size() > 0) {
                list.add(obj("content", str(q, "title"), "detailList", mine));
            }
        }
        return obj("itemDetailSo", c.params.has("pageSize") ? page(list, c.num("pageNo", 1), c.num("pageSize", 15)) : list);
    }

    /** isHave: the user still holds a coupon that is neither used nor past its end day. */
    private Object coupons(Call c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : paged(c, shared("mineCoupons"), own(c))) {
            JsonObject row = k.deepCopy();
            row.addProperty("businessDetailLink", "https://shop.example/business/detail?businessId=" + str(k, "businessId"));
            list.add(row);
        }
        boolean have = !filter(shared("mineCoupons"), own(c).and(k -> !"0".equals(str(k, "isEnable")) && str(k, "endTime").compareTo(today) >= 0)).isEmpty();
        return obj("businessIndexUrl", "https://shop.example/business/index", "isHave", have, "couponDTOList", list);
    }

    /** The activity with the user's progress in it (no order yet: nothing done). */
    private JsonObject reward(JsonObject user, JsonObject activity) {
        JsonObject r = activity.deepCopy();
        r.addProperty("userId", str(user, "userId"));
        r.addProperty("completNum", 0);
        r.addProperty("drawsNum", 0);
        for (JsonObject o : rewardOrders) {
            if (str(o, "activityId").equals(str(activity, "activityId")) && str(user, "userId").equals(str(o, "userId"))) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    r.add(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    /** complete 1: the activities whose rule the user has met; 0: those still to do. */
    private Object rewardList(Call c) {
        JsonObject u = c.login();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : shared("mineRewards")) {
            JsonObject r = reward(u, a);
            boolean done = r.get("completNum").getAsInt() >= r.get("ruleNum").getAsInt();
            if (done == (c.num("complete", 0) == 1)) {
                list.add(r);
            }
        }
        return page(list, c.num("pageNo", 1), c.num("pageSize", 50));
    }
}
