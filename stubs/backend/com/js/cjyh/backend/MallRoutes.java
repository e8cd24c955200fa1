package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * The points mall: balance, goods, exchange orders and logistics (jobs E1-E4). The balance is the
 * user's points (Backend.points, which the quiz adds to); each user's account holds the shipping
 * details last kept; an exchange takes the goods' points and one from its stock and adds an order,
 * newest first. The mall's settings are read by key (the points info page's url).
 */
class MallRoutes {

    private final Backend b;
    private final List<JsonObject> goods;
    private final List<JsonObject> accounts;
    private final List<JsonObject> orders;
    private final List<JsonObject> logistics;
    private final List<JsonObject> configs;

    MallRoutes(Backend b) {
        this.b = b;
        goods = b.seedList("mallGoods");
        accounts = b.seedList("mallAccounts");
        orders = b.seedList("mallOrders");
        logistics = b.seedList("mallLogistics");
        configs = b.seedList("mallConfigs");
        b.route("lottery/api/integral/remainder/get", c -> obj("integral", Backend.points(c.login())));
        b.route("lottery/api/integral/goods/list", this::goodsList);
        b.route("lottery/api/integral/goods/get", c -> find(goods, "id", c.str("id"), "商品不存在"));
        b.route("lottery/api/integral/order/list", this::orderList);
        b.route("lottery/api/integral/order/get", c -> find(own(c), "id", c.str("id"), "订单不存在"));
        b.route("lottery/api/integral/order/create", this::create);
        b.route("lottery/api/personal/pinfo/get", this::pinfo);
        b.route("lottery/api/personal/logistics/kuaidi100", this::kuaidi100);
        b.route("merchant/app/public/config/get", c -> str(find(configs, "key", c.str("key"), "配置不存在"), "value"));
    }

    private synchronized JsonObject account(Call c) {
        String userId = str(c.login(), "userId");
        for (JsonObject a : accounts) {
            if (userId.equals(str(a, "userId"))) {
                return a;
            }
        }
        JsonObject a = obj("userId", userId);
        accounts.add(a);
        return a;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value, String missing) {
        for (JsonObject o : list) {
            if (String.valueOf(value).equals(str(o, key))) {
                return o;
            }
        }
        throw new Backend.Fail(1, missing);
    }

    private Object goodsList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods) {
            rows.add(obj("id", str(g, "id"), "goodsName", str(g, "goodsName"), "goodsImg", str(g, "goodsImg"), "goodsIntegral", g.get("goodsIntegral")));
        }
        return obj("list", page(rows, c.num("pageNum", 1), c.num("pageSize", 10)));
    }

    private synchronized List<JsonObject> own(Call c) {
        String userId = str(c.login(), "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (userId.equals(str(o, "userId"))) {
                list.add(o);
            }
        }
        return list;
    }

    private Object orderList(Call c) {
        return obj("list", page(own(c), c.num("pageNum", 1), c.num("pageSize", 10)));
    }

    private synchronized Object create(Call c) {
        JsonObject account = account(c);
        JsonObject g = find(goods, "id", c.str("goodsId"), "商品不存在");
        int num = c.num("goodsNum", 1);
        int stock = g.get("goodsStock").getAsInt();
        int cost = g.get("goodsIntegral").getAsInt() * num;
        int balance = Backend.points(c.login());
        if (num < 1 || stock < num) {
            throw new Backend.Fail(1, "库存不足");
        }
        if (balance < cost) {
            throw new Backend.Fail(1, "积分不足");
        }
        g.addProperty("goodsStock", stock - num);
        c.login().addProperty("integral", balance - cost);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject order = obj("id", b.nextId("o"), "userId", str(account, "userId"), "orderNo", "JF" + now.replaceAll("\\D", "") + b.nextId(""),
                "goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "goodsImg", str(g, "goodsImg"),
                "orderIntegral", String.valueOf(cost), "createTime", now, "orderState", 0, "logisticsType", 0);
        for (String part : new String[]{"Province", "City", "Area"}) {
            String id = c.str("consignee" + part + "Id");
            order.addProperty("consignee" + part + "Id", id);
            order.addProperty("consignee" + part + "Name", areaName(b.seedList("pcc"), id));
        }
        for (String key : new String[]{"consigneeName", "consigneePhone", "consigneeAddress"}) {
            order.addProperty(key, c.str(key));
        }
        orders.add(0, order);
        return null;
    }

    /** The name of the area with this id anywhere in the province/city/county tree, or "". */
    private static String areaName(List<JsonObject> areas, String id) {
        for (JsonObject a : areas) {
            if (String.valueOf(id).equals(str(a, "id"))) {
                return str(a, "name");
            }
            List<JsonObject> children = new ArrayList<>();
            for (JsonElement e : a.has("children") ? a.getAsJsonArray("children") : new JsonArray()) {
                children.add(e.getAsJsonObject());
            }
            String name = areaName(children, id);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    private Object pinfo(Call c) {
        JsonObject info = account(c).deepCopy();
        info.remove("userId");
        return info;
    }

    /** The courier's trace for the number, newest first; [] when it knows none. */
    private Object kuaidi100(Call c) {
        c.login();
        for (JsonObject l : logistics) {
            if (String.valueOf(c.str("num")).equals(str(l, "num"))) {
                return l.get("traces");
            }
        }
        return new JsonArray();
    }
}
