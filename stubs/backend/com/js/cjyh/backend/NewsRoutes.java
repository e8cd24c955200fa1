package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.js.cjyh.backend.Backend.contains;
import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * Channels and the news lists. A news item sits in every channel of its classIds; "top" and
 * "hot" put it in that channel's top news and hot carousel. A type 100 row lists the authors,
 * attr telling whether the user follows one (the user's followAuthors ids). Also the lists around
 * the feed: hot selection, headlines, areas and their channels, cities, weather and
 * the service menu.
 */
class NewsRoutes {

    static final int BATCH_PAGE_SIZE = 15;

    private final List<JsonObject> channels;
    private final List<JsonObject> subChannels;
    private final List<JsonObject> authors;
    private final List<JsonObject> news;
    private final List<JsonObject> carousels;
    private int batches;

    NewsRoutes(Backend b) {
        channels = b.seedList("channels");
        subChannels = b.seedList("subChannels");
        authors = b.seedList("authors");
        news = b.seedList("news");
        carousels = b.seedList("carousels");
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "releaseTime")).reversed());
        b.route("api/consult/info/list/channel/get", this::channels);
        b.route("api/consult/info/list/top/get", this::top);
        b.route("api/consult/info/list/bottom/get", this::bottom);
        b.route("api/consult/info/list/hot/selection/get", c -> obj("list", page(hotSelection(c), c.num("pageNo", 1), c.num("pageSize", 15))));
        b.route("api/trumpet/page", c -> page(headlines(b), c.num("pageNo", 1), c.num("pageSize", 10)));
        b.route("api/consult/area/get", c -> b.seedList("pcc"));
        b.route("api/facilitate/queryWeather", c -> weather(b, c.str("cityName")));
        b.route("api/consult/info/list/area/get", c -> obj("countyList", areas(b, "county"), "deptList", areas(b, "dept")));
        b.route("api/consult/info/list/channel/by/area/get", c -> obj("list", filter(b.seedList("areaChannels"), "areaId", c.str("areaId"))));
        b.route("api/micro/pit/list", c -> filter(b.seedList("menus"), "pitType", c.str("pitType")));
    }

    /** News rows (types 1-6) of every channel, most read first. */
    private List<JsonObject> hotSelection(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news) {
            int type = n.get("type").getAsInt();
            if (type >= 1 && type <= 6) {
                list.add(row(n, c.user()));
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> n.get("readCount").getAsInt()).reversed());
        return list;
    }

    /** Newest first. */
    private static List<JsonObject> headlines(Backend b) {
        List<JsonObject> list = b.seedList("headlines");
        list.sort(Comparator.comparing((JsonObject h) -> str(h, "createTime")).reversed());
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        list.removeIf(o -> !String.valueOf(value).equals(str(o, key)));
        return list;
    }

    private static Object weather(Backend b, String cityName) {
        List<JsonObject> found = filter(b.seedList("weather"), "cityName", cityName);
        if (found.isEmpty()) {
            throw new Backend.Fail(1, "暂无该城市天气");
        }
        return found.get(0);
    }

    private static List<JsonObject> areas(Backend b, String kind) {
        List<JsonObject> list = filter(b.seedList("areas"), "kind", kind);
        list.forEach(a -> a.remove("kind"));
        return list;
    }

    /** Without parentType the news channels; with it (industry, public_opinion) its sub-channels. */
    private Object channels(Call c) {
        String parent = c.str("parentType");
        if (parent == null) {
            return obj("list", channels);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : subChannels) {
            if (parent.equals(str(s, "parentType"))) {
                list.add(s);
            }
        }
        return obj("list", list);
    }

    private Object top(Call c) {
        String classId = c.str("classId");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject s : carousels) {
            if (String.valueOf(classId).equals(str(s, "classId"))) {
                own.add(s);
            }
        }
        return obj("topNews", rows(c, classId, "top"), "carouseHots", rows(c, classId, "hot"), "carousels", own);
    }

    /**
     * Paged by pageNo and pageSize; with pageSize 0 (the recommend channel) by the batch cursor:
     * batch 0 starts a new batch, the reply's batchPageNo is the next page to ask for.
     */
    private Object bottom(Call c) {
        List<JsonObject> all = rows(c, c.str("classId"), null);
        int pageSize = c.num("pageSize", 0);
        if (pageSize > 0) {
            return obj("list", page(all, c.num("pageNo", 1), pageSize));
        }
        int batch = c.num("batch", 0);
        if (batch == 0) {
            batch = ++batches;
        }
        int batchPageNo = Math.max(1, c.num("batchPageNo", 1));
        return obj("batch", batch, "batchNo", "B" + batch, "batchPageNo", batchPageNo + 1,
                "list", page(all, batchPageNo, BATCH_PAGE_SIZE));
    }

    /** The channel's items, newest first, as the user sees them; flag ("top", "hot") filters. */
    private List<JsonObject> rows(Call c, String classId, String flag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news) {
            if (contains(n.getAsJsonArray("classIds"), classId) && (flag == null || n.has(flag) && n.get(flag).getAsBoolean())) {
                list.add(row(n, c.user()));
            }
        }
        return list;
    }

    private JsonObject row(JsonObject item, JsonObject user) {
        JsonObject r = item.deepCopy();
        r.remove("classIds");
        r.remove("top");
        r.remove("hot");
        for (String key : new String[]{"images", "videos"}) {
            if (!r.has(key)) {
                r.add(key, new JsonArray());
            }
        }
        if (r.get("type").getAsInt() == 100) {
            JsonArray follows = user == null ? null : user.getAsJsonArray("followAuthors");
            JsonArray lyInfoList = new JsonArray();
            for (JsonObject a : authors) {
                JsonObject ly = a.deepCopy();
                ly.addProperty("attr", contains(follows, str(a, "id")));
                lyInfoList.add(ly);
            }
            lyInfoList.add(obj("id", "-1", "title", "更多"));
            r.add("lyInfoList", lyInfoList);
        }
        return r;
    }
}
