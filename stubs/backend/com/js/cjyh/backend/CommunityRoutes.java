package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.js.cjyh.backend.Backend.contains;
import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * The community (WQ) and the quiz (jobs F1-F8). The state lives in b.seed's arrays themselves, so
 * other areas read it as it is now: wqPosts {id, userId, content, photos, videoUrl, firstFrame,
 * topicIds, publishTime, readCount}, wqTopics {.., followers[userId]}, wqQuestions {.., items[{ASKING,
 * REPAY}], applies[userId]}, answerRecords; the people are b.users. Likes and comments (dataType
 * WE_CIRCLE) are NewsDetailRoutes' "likes" and "comments"; collections are the users' collects,
 * follows their followUsers (MineRoutes), points their "integral" (the mall spends them).
 */
class CommunityRoutes {

    private final Backend b;
    private final JsonObject likes;

    CommunityRoutes(Backend b) {
        this.b = b;
        likes = b.seed.getAsJsonObject("likes");
        b.route("api/micro/index", this::index);
        b.route("api/micro/dynamic", this::dynamic);
        b.route("api/micro/hot", c -> obj("hotPostList", paged(c, rows(hot(), c.user()))));
        b.route("api/micro/post/item", this::postItem);
        b.route("api/micro/post/comments", this::comments);
        b.route("api/micro/post/likesList", this::likeList);
        b.route("api/micro/post/push", this::push);
        b.route("api/micro/topic", this::topics);
        b.route("api/micro/topic/item", this::topicItem);
        b.route("api/micro/topic/post", c -> paged(c, rows(postsOf("topicIds", str(topic(c.str("topicId")), "id")), c.user())));
        b.route("api/micro/attentionTopic", this::attentionTopic);
        b.route("api/micro/questions", c -> obj("questionList", paged(c, questionRows())));
        b.route("api/micro/question/item", c -> obj("title", str(question(c.str("id")), "title"),
                "itemDetailSo", paged(c, all(question(c.str("id")).getAsJsonArray("items")))));
        b.route("api/micro/question/push", this::ask);
        b.route("api/micro/expert/apply", this::apply);
        b.route("api/micro/user/info", this::userInfo);
        b.route("api/micro/user/active", this::active);
        b.route("api/micro/user/photos", this::photos);
        b.route("answer/app/getConfig", this::config);
        b.route("answer/app/getType", c -> obj("firstlist", b.seedList("answerTypes"), "remainNum", remain(c.str("userno"))));
        b.route("answer/app/getTopic", this::quiz);
        b.route("answer/app/upload/record", this::upload);
        b.route("answer/app/getRecords", this::records);
    }

    private List<JsonObject> all(String key) {
        return all(b.seed.getAsJsonArray(key));
    }

    private static List<JsonObject> all(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static <T> List<T> paged(Call c, List<T> list) {
        return page(list, c.num(c.params.has("pageNum") ? "pageNum" : "pageNo", 1), c.num("pageSize", 15));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private JsonObject find(String key, String id, String missing) {
        for (JsonObject o : all(key)) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new Backend.Fail(6000, missing);
    }

    private JsonObject post(String id) {
        return find("wqPosts", id, "帖子不存在");
    }

    private JsonObject topic(String id) {
        return find("wqTopics", id, "话题不存在");
    }

    private JsonObject question(String id) {
        return find("wqQuestions", id, "问题不存在");
    }

    private JsonObject person(String userId) {
        JsonObject u = b.userById(userId);
        if (u == null) {
            throw new Backend.Fail(6000, "用户不存在");
        }
        return u;
    }

    private static String id(JsonObject user) {
        return user == null ? null : str(user, "userId");
    }

    /** Whether the user follows the other user. */
    private boolean follows(JsonObject user, String otherId) {
        return user != null && contains(user.getAsJsonArray("followUsers"), otherId);
    }

    private JsonArray likers(JsonObject p) {
        return likes.has(str(p, "id")) ? likes.getAsJsonArray(str(p, "id")) : new JsonArray();
    }

    private static boolean collected(JsonObject user, JsonObject p) {
        return user != null && user.has("collects") && user.getAsJsonArray("collects").contains(obj("dataType", "WE_CIRCLE", "dataId", str(p, "id")));
    }

    private List<JsonObject> newest() {
        List<JsonObject> list = all("wqPosts");
        list.sort(Comparator.comparing((JsonObject p) -> str(p, "publishTime")).reversed());
        return list;
    }

    /** The newest posts whose key (userId, topicIds) is or holds the id. */
    private List<JsonObject> postsOf(String key, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newest()) {
            if (p.get(key).isJsonArray() ? contains(p.getAsJsonArray(key), id) : id.equals(str(p, key))) {
                list.add(p);
            }
        }
        return list;
    }

    /** Liked posts, most likes first. */
    private List<JsonObject> hot() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newest()) {
            if (likers(p).size() > 0) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> -likers(p).size()));
        return list;
    }

    private static String cover(JsonObject p) {
        JsonArray photos = p.getAsJsonArray("photos");
        return p.has("firstFrame") ? str(p, "firstFrame") : photos.size() > 0 ? photos.get(0).getAsString() : "";
    }

    /** A post as the feeds and grids show it (WqDynamicRes, TopicGrid). */
    private JsonObject row(JsonObject p, JsonObject user) {
        JsonObject author = person(str(p, "userId"));
        JsonArray likes = likers(p);
        return obj("id", str(p, "id"), "userId", str(p, "userId"), "content", str(p, "content"),
                "nickname", str(author, "nickname"), "userHeadImgUrl", str(author, "headUrl"),
                "photos", p.get("photos"), "imgUrl", cover(p), "firstFrame", str(p, "firstFrame"), "videoUrl", str(p, "videoUrl"),
                "likeCount", likes.size(), "isLike", contains(likes, id(user)), "publishTime", str(p, "publishTime"));
    }

    private List<JsonObject> rows(List<JsonObject> posts, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        posts.forEach(p -> list.add(row(p, user)));
        return list;
    }

    private Object index(Call c) {
        List<JsonObject> recommends = new ArrayList<>();
        for (JsonObject t : all("wqTopics")) {
            if (t.get("recommend").getAsBoolean()) {
                recommends.add(obj("id", str(t, "id"), "imgUrl", str(t, "imgUrl")));
            }
        }
        List<JsonObject> hots = new ArrayList<>();
        for (JsonObject r : rows(page(hot(), 1, 3), c.user())) {
            hots.add(obj("id", str(r, "id"), "imgUrl", str(r, "imgUrl"), "userImgUrl", str(r, "userHeadImgUrl"), "nickname", str(r, "nickname")));
        }
        return obj("carouselDTOList", b.seedList("wqCarousels"), "recommends", recommends, "hots", hots,
                "question", page(questionRows(), 1, 2));
    }

    /** type 0 every post, 1 those of the users the user follows (none for a guest). */
    private Object dynamic(Call c) {
        JsonObject user = c.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : newest()) {
            if (c.num("type", 0) == 0 || follows(user, str(p, "userId"))) {
                list.add(row(p, user));
            }
        }
        return paged(c, list);
    }

    private Object postItem(Call c) {
        JsonObject p = post(c.str("postId"));
        JsonObject user = c.user();
        p.addProperty("readCount", p.get("readCount").getAsInt() + 1);
        JsonObject r = row(p, user);
        r.addProperty("isConcerned", follows(user, str(p, "userId")));
        r.addProperty("isCollecttion", collected(user, p));
        r.addProperty("shareUrl", "https://page.example/wq/post/" + str(p, "id"));
        r.addProperty("shareTitle", str(r, "nickname") + "的微圈");
        r.addProperty("shareContent", str(p, "content"));
        r.addProperty("sharePic", cover(p));
        return r;
    }

    /** The post's comments, newest first. */
    private Object comments(Call c) {
        post(c.str("id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : all("comments")) {
            if (c.str("id").equals(str(m, "dataId")) && "WE_CIRCLE".equals(str(m, "dataType"))) {
                JsonObject u = person(str(m, "userId"));
                JsonObject to = m.has("toUserId") ? person(str(m, "toUserId")) : null;
                list.add(0, obj("id", str(m, "id"), "userId", str(m, "userId"), "nickname", str(u, "nickname"),
                        "userHeadImgUrl", str(u, "headUrl"), "publishTime", str(m, "releaseTime"), "content", str(m, "content"),
                        "replyUserId", str(m, "toUserId"), "replyUserNickname", to == null ? null : str(to, "nickname")));
            }
        }
        return obj("comemntList", paged(c, list));
    }

    private Object likeList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : likers(post(c.str("postId")))) {
            JsonObject u = person(e.getAsString());
            list.add(obj("id", str(u, "userId"), "nickname", str(u, "nickname"), "headUrl", str(u, "headUrl"),
                    "sign", str(u, "sign"), "rank", u.has("rank") ? u.get("rank") : 1, "rankName", str(u, "rankName")));
        }
        return obj("likesList", paged(c, list));
    }

    private Object push(Call c) {
        JsonObject user = c.login();
        if (c.str("content") == null || c.str("content").isBlank()) {
            throw new Backend.Fail(6000, "请输入内容");
        }
        JsonArray videos = c.params.getAsJsonArray("videoUrls");
        JsonObject p = obj("id", b.nextId("p"), "userId", id(user), "content", c.str("content"),
                "topicIds", c.params.get("topicList"), "photos", c.params.get("photoUrls"), "videoUrl", videos.size() > 0 ? videos.get(0).getAsString() : null,
                "publishTime", now("yyyy-MM-dd HH:mm:ss"), "readCount", 0);
        for (JsonElement t : p.getAsJsonArray("topicIds")) {
            topic(t.getAsString());
        }
        b.seed.getAsJsonArray("wqPosts").add(p);
        return null;
    }

    /** A topic row: "已有n人参与 m张照片", n the posters, m their photos. */
    private JsonObject topicRow(JsonObject t, JsonObject user) {
        Set<String> people = new LinkedHashSet<>();
        int photos = 0;
        List<JsonObject> posts = postsOf("topicIds", str(t, "id"));
        for (JsonObject p : posts) {
            people.add(str(p, "userId"));
            photos += p.getAsJsonArray("photos").size();
        }
        List<JsonObject> participants = new ArrayList<>();
        people.forEach(id -> participants.add(obj("id", id, "headUrl", str(person(id), "headUrl"))));
        return obj("id", str(t, "id"), "title", str(t, "title"), "content", str(t, "content"), "imgUrl", str(t, "imgUrl"),
                "participationCount", String.valueOf(people.size()), "participantCount", people.size(), "participantors", participants,
                "imageCount", photos, "photoCount", photos, "activeCount", posts.size(),
                "isAttention", contains(t.getAsJsonArray("followers"), id(user)));
    }

    /** type 1 all topics, 3 search, 5 newest first, 6 those the user follows; title narrows. */
    private Object topics(Call c) {
        int type = c.num("type", 1);
        JsonObject user = type == 6 ? c.login() : c.user();
        String title = c.str("title");
        List<JsonObject> topics = all("wqTopics");
        if (type == 5) {
            topics.sort(Comparator.comparing((JsonObject t) -> str(t, "createTime")).reversed());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics) {
            if ((title == null || str(t, "title").contains(title)) && (type != 6 || contains(t.getAsJsonArray("followers"), id(user)))) {
                list.add(topicRow(t, user));
            }
        }
        return obj("topicList", paged(c, list));
    }

    private Object topicItem(Call c) {
        JsonObject t = topic(c.str("topicId"));
        JsonObject r = topicRow(t, c.user());
        r.addProperty("shareUrl", "https://page.example/wq/topic/" + str(t, "id"));
        r.addProperty("shareTitle", "#" + str(t, "title") + "#");
        r.addProperty("shareContent", str(t, "content"));
        r.addProperty("sharePic", str(t, "imgUrl"));
        return r;
    }

    /** type 1 follows, -1 unfollows, 2 only checks the topic. */
    private Object attentionTopic(Call c) {
        String userId = id(c.login());
        JsonArray followers = topic(c.str("topicId")).getAsJsonArray("followers");
        followers.remove(Backend.GSON.toJsonTree(userId));
        if (c.num("type", 2) == 1) {
            followers.add(userId);
        }
        return null;
    }

    /** Fits both QaBean (QaActivity) and WqIndexRes.QuestionBean (the home). */
    private List<JsonObject> questionRows() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : all("wqQuestions")) {
            JsonObject expert = person(str(q, "expertId"));
            list.add(obj("id", str(q, "id"), "title", str(q, "title"), "imgUrl", str(q, "imgUrl"),
                    "questionCount", q.getAsJsonArray("items").size(), "nickname", str(expert, "nickname"),
                    "job", str(expert, "job"), "userJob", str(expert, "job"),
                    "userImgUrl", str(expert, "headUrl"), "userHeadImgUrl", str(expert, "headUrl")));
        }
        return list;
    }

    private Object ask(Call c) {
        JsonObject user = c.login();
        JsonObject q = question(c.str("questionId"));
        if (c.str("content") == null || c.str("content").isBlank()) {
            throw new Backend.Fail(6000, "请输入追问内容");
        }
        q.getAsJsonArray("items").add(obj("ASKING", obj("userId", id(user), "name", str(user, "nickname"), "time", now("yyyy-MM-dd HH:mm"), "content", c.str("content"))));
        return null;
    }

    private Object apply(Call c) {
        String userId = id(c.login());
        JsonArray applies = question(c.str("questionId")).getAsJsonArray("applies");
        if (contains(applies, userId)) {
            throw new Backend.Fail(6000, "已申请过，请等待专家回答");
        }
        applies.add(userId);
        return null;
    }

    private Object userInfo(Call c) {
        JsonObject u = person(c.str("userId"));
        int concerns = u.has("followUsers") ? u.getAsJsonArray("followUsers").size() : 0;
        int fans = 0;
        for (JsonObject other : b.users) {
            fans += follows(other, str(u, "userId")) ? 1 : 0;
        }
        return obj("nickname", str(u, "nickname"), "userHeadImgUrl", str(u, "headUrl"), "sign", str(u, "sign"), "sex", str(u, "sex"), "constellation", str(u, "aries"),
                "concernsCount", concerns, "fansCount", fans, "isConcerned", follows(c.user(), str(u, "userId")),
                "shareUrl", "https://page.example/wq/user/" + str(u, "userId"), "shareTitle", str(u, "nickname"));
    }

    /** Only the user sees a hidden user's posts and photos. */
    private boolean power(Call c, JsonObject u) {
        return !u.has("hidden") || str(u, "userId").equals(id(c.user()));
    }

    private Object active(Call c) {
        JsonObject u = person(c.str("userId"));
        List<JsonObject> list = new ArrayList<>();
        if (power(c, u)) {
            for (JsonObject p : postsOf("userId", str(u, "userId"))) {
                list.add(obj("id", str(p, "id"), "content", str(p, "content"), "firstFrame", str(p, "firstFrame"),
                        "photoUrl", cover(p), "videoUrl", str(p, "videoUrl"), "photoCount", p.getAsJsonArray("photos").size(),
                        "likeCount", likers(p).size(), "readCount", p.get("readCount"), "publishTime", str(p, "publishTime")));
            }
        }
        return obj("havePower", power(c, u), "message", power(c, u) ? "" : "该用户设置了隐私，动态仅自己可见", "activeUserList", paged(c, list));
    }

    /** A group per post with pictures or a video. */
    private Object photos(Call c) {
        JsonObject u = person(c.str("userId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : power(c, u) ? postsOf("userId", str(u, "userId")) : new ArrayList<JsonObject>()) {
            JsonArray media = new JsonArray();
            String time = str(p, "publishTime");
            for (JsonElement e : p.getAsJsonArray("photos")) {
                media.add(obj("propertyType", "PICTURE", "createTime", time, "mediaUri", e.getAsString()));
            }
            if (p.has("videoUrl")) {
                media.add(obj("propertyType", "VIDEO", "createTime", time, "mediaUri", str(p, "videoUrl"), "firstFrame", str(p, "firstFrame")));
            }
            if (media.size() > 0) {
                list.add(obj("publishTime", time.substring(0, 10), "photoRoVideoListDTO", media));
            }
        }
        return obj("havePower", power(c, u), "message", power(c, u) ? "" : "该用户设置了隐私，相册仅自己可见", "photoList", paged(c, list));
    }

    private Object config(Call c) {
        if (!"rule".equals(c.str("key"))) {
            throw new Backend.Fail(6000, "配置不存在");
        }
        return obj("conf_key", "rule", "conf_value", obj("base", b.seed.get("answerConfig")));
    }

    /** Today's attempts left: dailyTimes less today's records. */
    private int remain(String userno) {
        int left = b.seed.getAsJsonObject("answerConfig").get("dailyTimes").getAsInt();
        for (JsonObject r : all("answerRecords")) {
            if (str(r, "userno").equals(userno) && str(r, "answerTime").startsWith(now("yyyy-MM-dd"))) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    private Object quiz(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : b.seedList("answerTopics")) {
            if (str(t, "typeno").equals(c.str("typeno"))) {
                list.add(t);
            }
        }
        return obj("list", list);
    }

    /** Scores the counts the app computed: 2 points a simple right answer, 5 a hard one, added to the user's points. */
    private Object upload(Call c) {
        String userno = c.str("userno");
        JsonObject user = b.userById(userno);
        if (user == null) {
            throw new Backend.Fail(401, "请先登录");
        }
        if (remain(userno) == 0) {
            throw new Backend.Fail(6000, "今日答题次数已用完");
        }
        JsonObject d = Backend.GSON.fromJson(c.str("detail"), JsonObject.class);
        int simple = d.get("simple").getAsInt(), hard = d.get("hard").getAsInt();
        int total = simple + hard + d.get("err_simple").getAsInt() + d.get("err_hard").getAsInt();
        double accuracy = total == 0 ? 0 : Math.round((simple + hard) * 1000.0 / total) / 10.0;
        int integral = simple * 2 + hard * 5;
        user.addProperty("integral", Backend.points(user) + integral);
        b.seed.getAsJsonArray("answerRecords").add(obj("userno", userno, "typeno", c.str("typeno"), "typename", c.str("typename"),
                "answerTime", now("yyyy-MM-dd HH:mm:ss"), "acnumber", String.valueOf(total), "integral", String.valueOf(integral), "accuracy", accuracy));
        return obj("accuracy", String.valueOf(accuracy), "integral", integral);
    }

    private Object records(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : all("answerRecords")) {
            if (str(r, "userno").equals(c.str("userno"))) {
                list.add(0, r);
            }
        }
        return obj("list", paged(c, list));
    }
}
