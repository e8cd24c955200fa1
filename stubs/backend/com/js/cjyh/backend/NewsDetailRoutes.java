package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.js.cjyh.backend.Backend.contains;
import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * Reading news: search, details, comments and replies, likes, collections, reports, authors
 * (jobs B6, B12-B14). The items are the feed's news and moreNews: specials (typeFlag 0 topic,
 * 1 column) and a linked ad. Live in b.seed for other areas: "comments" {id, dataType, dataId,
 * parentId (thread root, absent for a top comment), userId, toUserId, content, releaseTime} and
 * "likes" {dataId: [userId]}. Collections are the user's collects [{dataType, dataId}] and follows
 * the user's followAuthors ids, as MineRoutes reads them (it routes comment/remove and
 * attention/update).
 */
class NewsDetailRoutes {

    private final Backend b;
    private final List<JsonObject> news;
    private final Map<String, JsonObject> details = new HashMap<>();
    private final List<JsonObject> authors;
    private final JsonArray comments;
    private final JsonObject likes;
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Integer> searches = new HashMap<>();
    private final Set<String> votes = new HashSet<>();

    NewsDetailRoutes(Backend b) {
        this.b = b;
        news = b.seedList("news");
        news.addAll(b.seedList("moreNews"));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "releaseTime")).reversed());
        for (JsonObject d : b.seedList("newsDetails")) {
            details.put(str(d, "id"), d);
        }
        authors = b.seedList("authors");
        comments = b.seed.getAsJsonArray("comments");
        likes = b.seed.getAsJsonObject("likes");
        for (JsonObject h : b.seedList("hotSearch")) {
            searches.put(str(h, "searchName"), h.get("count").getAsInt());
        }
        b.route("api/consult/info/list/news/search", this::search);
        b.route("api/consult/info/associate/news/search", this::associate);
        b.route("api/consult/info/list/new/hot/search", this::hotSearch);
        b.route("api/consult/info/details/get", this::detail);
        b.route("api/consult/info/special/details/get", this::special);
        b.route("api/consult/info/vote/save", this::vote);
        b.route("api/consult/info/list/comment/get", this::comments);
        b.route("api/consult/info/list/replay/comment/get", this::replies);
        b.route("api/common/comment", this::reply);
        b.route("api/common/thumbsup", this::like);
        b.route("api/common/collection", this::collect);
        b.route("api/common/report/type", c -> reportTypes(c.str("type")));
        b.route("api/common/report", this::report);
        b.route("api/consult/info/author/type/get", c -> obj("list", b.seedList("authorTypes")));
        b.route("api/consult/info/author/get", this::authors);
        b.route("api/consult/info/details/author/get", this::authorDetail);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject item(String id) {
        for (JsonObject n : news) {
            if (str(n, "id").equals(id)) {
                return n;
            }
        }
        throw new Backend.Fail(6014, "资讯不存在");
    }

    private JsonObject row(JsonObject item) {
        JsonObject r = item.deepCopy();
        for (String key : new String[]{"classIds", "top", "hot", "newsIds", "columnList", "specialDesc", "classType"}) {
            r.remove(key);
        }
        for (String key : new String[]{"images", "videos"}) {
            if (!r.has(key)) {
                r.add(key, new JsonArray());
            }
        }
        if (!r.has("typeFlag")) {
            r.addProperty("typeFlag", 2);
        }
        return r;
    }

    private List<JsonObject> rows(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            list.add(row(item(id.getAsString())));
        }
        return list;
    }

    /** Items whose title holds the keyword, newest first; each search counts towards the hot terms. */
    private Object search(Call c) {
        String keyword = String.valueOf(c.str("keyword")).trim();
        searches.merge(keyword, 1, Integer::sum);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : news) {
            if (n.get("type").getAsInt() != 100 && str(n, "title").contains(keyword)) {
                found.add(row(n));
            }
        }
        return obj("list", page(found, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    private Object associate(Call c) {
        String word = String.valueOf(c.str("keyWord")).trim();
        List<String> titles = new ArrayList<>();
        for (JsonObject n : news) {
            if (!word.isEmpty() && titles.size() < 10 && n.get("type").getAsInt() != 100 && str(n, "title").contains(word)) {
                titles.add(str(n, "title"));
            }
        }
        return obj("list", titles);
    }

    /** The ten most searched terms. */
    private Object hotSearch(Call c) {
        List<JsonObject> list = new ArrayList<>();
        searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .forEach(e -> list.add(obj("searchName", e.getKey())));
        return obj("list", list);
    }

    private Object detail(Call c) {
        String id = c.str("id");
        JsonObject n = item(id);
        JsonObject d = details.getOrDefault(id, new JsonObject());
        JsonObject user = c.user();
        JsonArray likers = likers(id);
        JsonArray images = n.getAsJsonArray("images");
        return obj("id", id, "title", str(n, "title"), "authorName", str(n, "authorName"), "releaseTime", str(n, "releaseTime"),
                "content", str(d, "content"), "subjectId", str(d, "subjectId"), "subjectTitle", str(d, "subjectTitle"),
                "commentCount", countComments(id), "likeCount", likers.size(),
                "like", user != null && contains(likers, str(user, "userId")),
                "collect", user != null && collected(user, "NEWS", id),
                "videos", n.has("videos") ? n.get("videos") : new JsonArray(),
                "shareUrl", "https://m.news.example/news/" + id, "shareTitle", str(n, "title"), "shareContent", str(n, "authorName"),
                "sharePic", images == null || images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "imgUrl"));
    }

    private Object special(Call c) {
        String id = c.str("specialId");
        JsonObject s = item(id);
        if (!s.has("classType")) {
            throw new Backend.Fail(6014, "专题不存在");
        }
        List<JsonObject> columns = new ArrayList<>();
        if (s.has("columnList")) {
            for (JsonElement e : s.getAsJsonArray("columnList")) {
                JsonObject col = e.getAsJsonObject();
                columns.add(obj("id", str(col, "id"), "title", str(col, "title"), "newsList", rows(col.getAsJsonArray("newsIds"))));
            }
        }
        return obj("title", str(s, "title"), "specialDesc", str(s, "specialDesc"), "commentCount", countComments(id),
                "images", s.has("images") ? s.get("images") : new JsonArray(), "classType", s.get("classType").getAsBoolean(),
                "newsList", s.has("newsIds") ? rows(s.getAsJsonArray("newsIds")) : new ArrayList<>(), "columnList", columns);
    }

    /** One vote per user and subject: a second one answers false. */
    private Object vote(Call c) {
        JsonObject user = c.login();
        String subjectId = c.str("subjectId");
        if (details.values().stream().noneMatch(d -> String.valueOf(subjectId).equals(str(d, "subjectId")))) {
            throw new Backend.Fail(6016, "投票不存在");
        }
        return votes.add(str(user, "userId") + "/" + subjectId);
    }

    // ---- comments ----

    private List<JsonObject> thread(String dataId, String dataType, String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject cm = e.getAsJsonObject();
            if (parentId == null ? dataId.equals(str(cm, "dataId")) && dataType.equals(str(cm, "dataType")) && !cm.has("parentId")
                    : parentId.equals(str(cm, "parentId"))) {
                list.add(cm);
            }
        }
        return list;
    }

    /** Comments and replies on the item; a reply whose thread was deleted counts no more. */
    private int countComments(String dataId) {
        int count = 0;
        for (JsonElement e : comments) {
            JsonObject cm = e.getAsJsonObject();
            count += dataId.equals(str(cm, "dataId")) && (!cm.has("parentId") || findComment(str(cm, "parentId")) != null) ? 1 : 0;
        }
        return count;
    }

    private JsonObject findComment(String id) {
        for (JsonElement e : comments) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A comment as the app reads it; a top comment carries its first three replies and their count. */
    private JsonObject comment(JsonObject cm, JsonObject viewer, List<JsonObject> children) {
        JsonObject from = b.userById(str(cm, "userId"));
        JsonObject to = b.userById(str(cm, "toUserId"));
        JsonArray likers = likers(str(cm, "id"));
        JsonObject o = obj("id", str(cm, "id"), "content", str(cm, "content"), "releaseTime", str(cm, "releaseTime"),
                "fromUserId", str(cm, "userId"), "fromNickName", str(from, "nickname"), "fromUserHeadUrl", str(from, "headUrl"),
                "toUserId", str(cm, "toUserId"), "toNickName", to == null ? null : str(to, "nickname"),
                "likeCount", likers.size(), "like", viewer != null && contains(likers, str(viewer, "userId")));
        if (children != null) {
            List<JsonObject> replies = thread(null, null, str(cm, "id"));
            for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) {
                children.add(comment(r, viewer, null));
            }
            o.add("children", Backend.GSON.toJsonTree(children));
            o.addProperty("commentCount", replies.size());
        }
        return o;
    }

    /** Top comments on the item, newest first. */
    private Object comments(Call c) {
        List<JsonObject> top = thread(String.valueOf(c.str("newsId")), String.valueOf(c.str("dataType")), null);
        List<JsonObject> list = new ArrayList<>();
        for (int i = top.size() - 1; i >= 0; i--) {
            list.add(comment(top.get(i), c.user(), new ArrayList<>()));
        }
        return obj("list", page(list, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    /** The thread's top comment with one page of its replies, oldest first. */
    private Object replies(Call c) {
        JsonObject root = findComment(c.str("commentId"));
        if (root == null) {
            throw new Backend.Fail(6012, "评论不存在");
        }
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject r : page(thread(null, null, str(root, "id")), c.num("pageNo", 1), c.num("pageSize", 15))) {
            children.add(comment(r, c.user(), null));
        }
        JsonObject o = comment(root, c.user(), new ArrayList<>());
        o.add("children", Backend.GSON.toJsonTree(children));
        return o;
    }

    /** A comment on (dataType, dataId), or a reply in the thread of the comment beReviewedId names. */
    private Object reply(Call c) {
        JsonObject user = c.login();
        String content = c.str("details");
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.Fail(6011, "评论内容不能为空");
        }
        if (c.str("dataId") == null || c.str("dataType") == null) {
            throw new Backend.Fail(6011, "缺少评论对象");
        }
        JsonObject reviewed = findComment(c.str("beReviewedId"));
        JsonObject cm = obj("id", b.nextId("cm"), "dataType", c.str("dataType"), "dataId", c.str("dataId"),
                "userId", str(user, "userId"), "content", content.trim(), "releaseTime", now(),
                "toUserId", reviewed != null ? str(reviewed, "userId") : c.str("beUserId"),
                "parentId", reviewed == null ? null : reviewed.has("parentId") ? str(reviewed, "parentId") : str(reviewed, "id"));
        comments.add(cm);
        JsonObject to = b.userById(str(cm, "toUserId"));
        return obj("id", str(cm, "id"), "content", str(cm, "content"), "userId", str(user, "userId"),
                "nickname", str(user, "nickname"), "userHeadImgUrl", str(user, "headUrl"), "publishTime", str(cm, "releaseTime"),
                "replyUserId", str(cm, "toUserId"), "replyUserNickname", to == null ? null : str(to, "nickname"));
    }

    // ---- likes, collections, reports ----

    private JsonArray likers(String dataId) {
        if (!likes.has(dataId)) {
            likes.add(dataId, new JsonArray());
        }
        return likes.getAsJsonArray(dataId);
    }

    /** isEnable is the state the user asks for. */
    private Object like(Call c) {
        String userId = str(c.login(), "userId");
        JsonArray likers = likers(String.valueOf(c.str("dataId")));
        likers.remove(Backend.GSON.toJsonTree(userId));
        if ("true".equals(c.str("isEnable"))) {
            likers.add(userId);
        }
        return null;
    }

    private JsonArray collects(JsonObject user) {
        if (!user.has("collects")) {
            user.add("collects", new JsonArray());
        }
        return user.getAsJsonArray("collects");
    }

    private boolean collected(JsonObject user, String dataType, String dataId) {
        return collects(user).contains(obj("dataType", dataType, "dataId", dataId));
    }

    /** isEnable is the state the user asks for; the latest collected last. */
    private Object collect(Call c) {
        JsonArray collects = collects(c.login());
        JsonObject k = obj("dataType", String.valueOf(c.str("dataType")), "dataId", String.valueOf(c.str("dataId")));
        collects.remove(k);
        if ("true".equals(c.str("isEnable"))) {
            collects.add(k);
        }
        return null;
    }

    private List<JsonObject> reportTypes(String dataType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : b.seedList("reportTypes")) {
            if (contains(t.getAsJsonArray("types"), dataType)) {
                list.add(obj("id", str(t, "id"), "name", str(t, "name")));
            }
        }
        return list;
    }

    private Object report(Call c) {
        String reportId = c.str("reportId");
        if (reportTypes(c.str("dataType")).stream().noneMatch(t -> str(t, "id").equals(reportId))) {
            throw new Backend.Fail(6015, "请选择投诉类型");
        }
        JsonObject user = c.user();
        reports.add(obj("userId", user == null ? null : str(user, "userId"), "dataType", c.str("dataType"), "dataId", c.str("dataId"),
                "reportId", reportId, "contact", c.str("contact"), "content", c.str("content")));
        return null;
    }

    // ---- authors ----

    private JsonObject author(String id) {
        for (JsonObject a : authors) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw new Backend.Fail(6017, "作者不存在");
    }

    private boolean follows(JsonObject user, String authorId) {
        return user != null && contains(user.getAsJsonArray("followAuthors"), authorId);
    }

    /** The authors of type id (all without one) whose name holds title. */
    private Object authors(Call c) {
        JsonArray ids = null;
        for (JsonObject t : b.seedList("authorTypes")) {
            if (str(t, "id").equals(c.str("id"))) {
                ids = t.getAsJsonArray("authorIds");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : authors) {
            if ((c.str("id") == null || contains(ids, str(a, "id"))) && (c.str("title") == null || str(a, "title").contains(c.str("title")))) {
                JsonObject ly = a.deepCopy();
                ly.addProperty("attr", follows(c.user(), str(a, "id")));
                list.add(ly);
            }
        }
        return obj("list", list);
    }

    /** The author, the user's follow flag and a page of the author's news, newest first. */
    private Object authorDetail(Call c) {
        JsonObject a = author(c.str("authorId"));
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject n : news) {
            if (str(a, "title").equals(str(n, "authorName"))) {
                own.add(row(n));
            }
        }
        JsonObject o = a.deepCopy();
        o.addProperty("attention", follows(c.user(), str(a, "id")));
        o.add("list", Backend.GSON.toJsonTree(page(own, c.num("pageNo", 1), c.num("pageSize", 15))));
        o.addProperty("shareUrl", "https://m.news.example/author/" + str(a, "id"));
        o.addProperty("shareContent", str(a, "introduction"));
        o.addProperty("sharePic", str(a, "logoUrl"));
        return o;
    }
}
