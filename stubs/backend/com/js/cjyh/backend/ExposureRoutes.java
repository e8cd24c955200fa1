package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * The data tab's exposure reports: types, posting, my reports (jobs B11, B17, B18), and the Qiniu
 * stand-in the form uploads its media through: a token, then one form upload per file answered
 * {"key"} (the file's URL is the token's domain followed by the key, where the backend serves it).
 */
class ExposureRoutes {

    private final Backend b;
    private final List<JsonObject> classes;
    private final List<JsonObject> exposures;
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();

    ExposureRoutes(Backend b) {
        this.b = b;
        classes = b.seedList("exposureClasses");
        exposures = b.seedList("exposures");
        b.route("api/consult/info/list/exposure/class/get", c -> obj("list", classes));
        b.route("api/consult/info/exposure/save", this::save);
        b.route("api/user/mine/list/exposure/get", this::mine);
        b.route("api/common/qiniu/temp/token", this::token);
        b.route("", this::upload);
    }

    /** A report of a known type keeps what was sent; a logged-in sender's report is listed as theirs. */
    private Object save(Call c) {
        String content = c.str("exposureContent");
        if (content == null || content.trim().isEmpty()) {
            throw new Backend.Fail(1, "爆料内容不能为空");
        }
        if (classes.stream().noneMatch(t -> str(t, "id").equals(c.str("exposureClassId")))) {
            throw new Backend.Fail(1, "请选择曝光类型");
        }
        JsonObject report = c.params.deepCopy();
        for (String key : new String[]{"images", "videos"}) {
            if (!report.has(key) || !report.get(key).isJsonArray()) {
                report.add(key, new JsonArray());
            }
        }
        report.addProperty("id", b.nextId("e"));
        report.addProperty("userId", c.user() == null ? null : str(c.user(), "userId"));
        report.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        synchronized (exposures) {
            exposures.add(0, report);
        }
        return null;
    }

    private Object mine(Call c) {
        String userId = str(c.login(), "userId");
        List<JsonObject> list = new ArrayList<>();
        synchronized (exposures) {
            for (JsonObject e : exposures) {
                if (userId.equals(str(e, "userId"))) {
                    list.add(e);
                }
            }
        }
        return obj("list", page(list, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    private Object token(Call c) {
        String token = b.nextId("qn-");
        uploadTokens.add(token);
        return obj("token", token, "domain", str(b.seed, "qiniuDomain"));
    }

    /** The upload host (QiNiuManager's UPLOAD_URL): the key names the file, unique per upload. */
    private Object upload(Call c) {
        if (!uploadTokens.contains(c.str("token")) || c.str("file") == null) {
            throw new Backend.Fail(401, "bad token or no file");
        }
        String key = b.nextId("up") + "/" + c.str("file");
        b.files.put(Backend.normalize(java.net.URI.create(str(b.seed, "qiniuDomain")).getPath() + "/" + key), c.file);
        return new Backend.Bare(obj("key", key));
    }
}
