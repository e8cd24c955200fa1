package com.js.cjyh.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.js.cjyh.backend.Backend.obj;

/**
 * Start-up: launch and pop-up ads, the app version (jobs A1-A6, H1). An ad's position is the
 * placement the app asks for (0 launch screen, 1 home pop-up); the latest of appVersions is
 * reported to an app whose versionCode is lower, as a forced update when a skipped one was.
 */
class StartRoutes {

    private final List<JsonObject> ads;
    private final List<JsonObject> versions;

    StartRoutes(Backend b) {
        ads = b.seedList("ads");
        versions = b.seedList("appVersions");
        b.route("api/common/ad", this::ad);
        b.route("api/common/app/lastest", this::lastest);
    }

    private Object ad(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : ads) {
            if (ad.get("position").getAsInt() == c.num("type", -1)) {
                JsonObject item = ad.deepCopy();
                item.remove("position");
                list.add(item);
            }
        }
        return obj("carouselDTOList", list);
    }

    private Object lastest(Call c) {
        int installed = c.num("version", 0);
        JsonObject latest = versions.get(0);
        boolean mustUpdate = false;
        for (JsonObject v : versions) {
            int code = v.get("version").getAsInt();
            if (code > latest.get("version").getAsInt()) {
                latest = v;
            }
            mustUpdate |= code > installed && v.get("mustUpdate").getAsBoolean();
        }
        boolean hasNew = latest.get("version").getAsInt() > installed;
        return obj("hasNewVersion", hasNew, "mustUpdate", mustUpdate, "updatePath", hasNew ? latest.get("updatePath") : "",
                "description", latest.get("description"), "skinVersion", latest.get("skinVersion"));
    }
}
