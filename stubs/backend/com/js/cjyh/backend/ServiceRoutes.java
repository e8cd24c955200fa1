/*
 * Serves the public-service, payment and share endpoints from seed data: the constructor takes
 * each list out of b.seed once and registers the routes, and the handlers then read and change
 * those lists, with own and mine limiting each user to the entries whose userId matches theirs.
 */
package com.js.cjyh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.js.cjyh.backend.Backend.obj;
import static com.js.cjyh.backend.Backend.page;
import static com.js.cjyh.backend.Backend.str;

/**
 * Public services, payment and sharing: hot activities, bus tickets, violations, registration, pay, share (jobs G1-G5, H2, H3).
 * Orders ("activity" sign-ups, "ticket" bus orders) start WAITING; only the pay provider, which is
 * not here, could make one PAID, so only seeded orders are paid. Sign-ups go to b.seed's live
 * "activityOrders", which 我的活动 (MineRoutes) lists. Penalty records belong to a licence
 * or plate number; their kpDate is daysAgo before today.
 */
class ServiceRoutes {

    private static final String[][] ORDER_STATUS = {{"WAITING", "待支付"}, {"PAID", "已支付"}, {"CANCELED", "已取消"}, {"REFUNDED", "已退票"}};

    private final Backend b;
    private final List<JsonObject> activities;
    private final JsonArray actOrders;
    private final List<JsonObject> runs;
    private final List<JsonObject> passengers;
    private final List<JsonObject> busOrders;
    private final List<JsonObject> licences;
    private final List<JsonObject> records;
    private final List<JsonObject> reservations;
    /** Completed shares as reported; kept in the seed object under "shares" for tests to read. */
    private final JsonArray shares = new JsonArray();

    ServiceRoutes(Backend b) {
        this.b = b;
        activities = b.seedList("hotActivities");
        actOrders = b.seed.getAsJsonArray("activityOrders");
        runs = b.seedList("busRuns");
        passengers = b.seedList("busPassengers");
        busOrders = b.seedList("busOrders");
        licences = b.seedList("licences");
        records = b.seedList("penaltyRecords");
        reservations = b.seedList("reservations");
        b.seed.add("shares", shares);
        b.route("api/micro/acitivity/item", c -> activity(c.str("actId")));
        b.route("api/micro/acitivity/regist", this::regist);
        b.route("api/facilitate/ticket/getBusIndex", c -> obj("carouselDTOList", b.seedList("busBanners")));
        b.route("api/facilitate/ticket/getCity", c -> obj("cityList", cities(null)));
        b.route("api/facilitate/ticket/getArrival", c -> obj("cityList", cities(c.str("cityId"))));
        b.route("api/facilitate/ticket/getRunInfo", this::runInfo);
        b.route("api/facilitate/ticket/getPassengerList", c -> obj("passengerList", own(passengers, c.login(), x -> true)));
        b.route("api/facilitate/ticket/editPassenger", this::editPassenger);
        b.route("api/facilitate/ticket/saveOrder", this::saveOrder);
        b.route("api/facilitate/ticket/queryOrderList", this::orderList);
        b.route("api/facilitate/ticket/queryOrderDetail", this::orderDetail);
        b.route("api/facilitate/ticket/delOrder", this::cancelOrder);
        b.route("api/facilitate/ticket/refund", this::refund);
        b.route("api/facilitate/trafficPenalty/getPenaltyIndex", c -> obj("licenceList", own(licences, c.login(), x -> true)));
        b.route("api/facilitate/trafficPenalty/editLicence", this::editLicence);
        b.route("api/facilitate/trafficPenalty/getPenaltyRecord", this::penaltyRecords);
        b.route("api/facilitate/trafficPenalty/getPenaltyDetail", c -> record(c, c.str("jdsbh")));
        b.route("api/facilitate/trafficPenalty/getPenaltyUrl", this::penaltyUrl);
        b.route("api/facilitate/registration/reservationList", this::reservations);
        b.route("api/pay/money", this::payConfig);
        b.route("api/pay/client/pay", this::payTag);
        b.route("api/common/share", this::share);
    }

    // ---- hot activities ----

    private JsonObject activity(String id) {
        for (JsonObject a : activities) {
            if (a.get("id").getAsString().equals(id)) {
                JsonObject r = a.deepCopy();
                r.addProperty("activityStatusVal", "END".equals(str(a, "activityStatusKey")) ? "已结束" : "报名中");
                return r;
            }
        }
        throw new Backend.Fail(404, "活动不存在");
    }

    /** A paid activity's sign-up waits for payment; a free one is signed at once. */
    private Object regist(Call c) {
        JsonObject user = c.login();
        JsonObject act = activity(c.str("actId"));
        if ("END".equals(str(act, "activityStatusKey"))) {
            throw new Backend.Fail(1, "活动已结束");
        }
        int count = 0;
        for (JsonObject o : orders()) {
            if (str(act, "id").equals(str(o, "actId")) && !"CANCELED".equals(str(o, "orderStatusKey"))) {
                count++;
                if (str(o, "userId").equals(str(user, "userId"))) {
                    throw new Backend.Fail(1, "您已报名该活动");
                }
            }
        }
        if (count >= act.get("quota").getAsInt()) {
            throw new Backend.Fail(1, "报名人数已满");
        }
        boolean pay = Double.parseDouble(str(act, "price")) > 0;
        String id = b.nextId("ao");
        JsonObject order = obj("id", id, "userId", str(user, "userId"), "actId", str(act, "id"), "title", str(act, "title"),
                "mediaUri", str(act, "imageUrl"), "orderNo", "HD" + LocalDate.now().toString().replace("-", "") + id.substring(2),
                "joinCount", "1", "price", str(act, "price"), "payment", str(act, "price"), "createTime", NewsDetailRoutes.now(),
                "activityStatusKey", str(act, "activityStatusKey"), "activityStatusVal", str(act, "activityStatusVal"),
                "activityStartTime", str(act, "activityStartTime"), "activityEndTime", str(act, "activityEndTime"),
                "orderStatusKey", pay ? "WAITING" : "PAID", "status", "1", "local", "本机构", "userName", c.str("name"),
                "phone", c.str("phone"), "numId", c.str("numId"), "remark", c.str("remark"));
        actOrders.add(order);
        return obj("orderId", id, "orderStatusKey", str(order, "orderStatusKey"));
    }

    private List<JsonObject> orders() {
        List<JsonObject> list = new ArrayList<>();
        actOrders.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    // ---- bus tickets ----

    /** The departure cities, or with cityId the arrivals from that city. */
    private List<JsonObject> cities(String cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject city : b.seedList("busCities")) {
            if (cityId == null) {
                list.add(obj("cityId", str(city, "cityId"), "cityName", str(city, "cityName")));
            } else if (cityId.equals(str(city, "cityId"))) {
                city.getAsJsonArray("arrivals").forEach(e -> list.add(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** The runs from cityId to arrival on sendDate (every run leaves daily), with the seats left. */
    private Object runInfo(Call c) {
        String date = c.str("sendDate");
        if (date == null || LocalDate.parse(date).isBefore(LocalDate.now())) {
            throw new Backend.Fail(1, "请选择正确的出发日期");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject run : runs) {
            if (run.get("cityId").getAsString().equals(c.str("cityId")) && run.get("arrival").getAsString().equals(c.str("arrival"))) {
                JsonObject r = run.deepCopy();
                r.addProperty("sendDate", date);
                r.addProperty("leftSeatNum", seatsLeft(run, date));
                list.add(r);
            }
        }
        return obj("responseRunInfoDTOList", list);
    }

    private int seatsLeft(JsonObject run, String date) {
        int left = run.get("seats").getAsInt();
        for (JsonObject o : busOrders) {
            if (str(o, "shiftNum").equals(str(run, "shiftNum")) && str(o, "departureDate").equals(date) && !"CANCELED".equals(str(o, "orderStatusKey"))) {
                for (JsonElement t : o.getAsJsonArray("tickets")) {
                    left -= t.getAsJsonObject().get("refunded").getAsBoolean() ? 0 : 1;
                }
            }
        }
        return left;
    }

    /** Without id adds a passenger; with id edits it, or deletes it when isDeleted. Replies the id. */
    private Object editPassenger(Call c) {
        JsonObject user = c.login();
        String id = c.str("id");
        if (id == null) {
            if (c.str("name") == null || c.str("idCard") == null) {
                throw new Backend.Fail(1, "请填写乘客姓名和身份证号");
            }
            id = b.nextId("p");
            passengers.add(0, obj("userId", str(user, "userId"), "id", id));
        }
        JsonObject p = mine(passengers, user, "id", id, "乘客不存在");
        if ("true".equals(c.str("isDeleted"))) {
            passengers.remove(p);
            return id;
        }
        for (String key : new String[]{"name", "idCard", "phone"}) {
            p.addProperty(key, c.str(key));
        }
        return id;
    }

    private Object saveOrder(Call c) {
        JsonObject user = c.login();
        JsonArray items = c.params.getAsJsonArray("requestTicketOrderItemDTOList");
        if (items == null || items.size() == 0 || items.size() > 3) {
            throw new Backend.Fail(1, "每笔订单需1至3名乘客");
        }
        JsonObject run = null;
        for (JsonObject r : runs) {
            if (str(r, "shiftNum").equals(c.str("shiftNumber")) && str(r, "stationId").equals(c.str("stationId"))) {
                run = r;
            }
        }
        if (run == null) {
            throw new Backend.Fail(1, "班次不存在");
        }
        if (seatsLeft(run, c.str("departureDate")) < items.size()) {
            throw new Backend.Fail(1, "余票不足");
        }
        JsonArray tickets = new JsonArray();
        double price = run.get("price").getAsDouble();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            // A ticket marked student pays 90% of the fare, as the order screen shows.
            boolean student = item.has("student") && item.get("student").getAsBoolean();
            tickets.add(obj("ticketId", b.nextId("t"), "name", str(item, "name"), "idNo", str(item, "idNo"), "refunded", false,
                    "price", student ? 0.9 * price : price));
        }
        double fee = run.get("chargeFee").getAsDouble();
        JsonObject order = obj("userId", str(user, "userId"), "orderId", b.nextId("bo"), "shiftNum", str(run, "shiftNum"),
                "stationId", str(run, "stationId"), "startStationName", str(run, "stationName"), "endStationName", str(run, "endPortName"),
                "departureDate", c.str("departureDate"), "departureTime", str(run, "sendTime"), "price", money(price),
                "chargeFee", money(fee), "orderStatusKey", "WAITING", "tickets", tickets);
        busOrders.add(0, order);
        return busOrder(order);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static JsonObject busOrder(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("tickets");
        int n = o.getAsJsonArray("tickets").size();
        double total = 0;
        for (JsonElement t : o.getAsJsonArray("tickets")) {
            JsonObject ticket = t.getAsJsonObject();
            total += (ticket.has("price") ? ticket : r).get("price").getAsDouble() + r.get("chargeFee").getAsDouble();
        }
        r.addProperty("orderNum", n);
        r.addProperty("totalAmount", money(total));
        r.addProperty("orderStatusVal", statusVal(str(o, "orderStatusKey")));
        return r;
    }

    private static String statusVal(String key) {
        for (String[] s : ORDER_STATUS) {
            if (s[0].equals(key)) {
                return s[1];
            }
        }
        return "";
    }

    private Object orderList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : own(busOrders, c.login(), x -> true)) {
            list.add(busOrder(o));
        }
        return obj("orderList", page(list, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    private Object orderDetail(Call c) {
        JsonObject order = mine(busOrders, c.login(), "orderId", c.str("orderId"), "订单不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            String status = t.get("refunded").getAsBoolean() ? "已退票" : statusVal(str(order, "orderStatusKey"));
            list.add(obj("ticketId", str(t, "ticketId"), "name", str(t, "name"), "ticketStatusVal", status));
        }
        return obj("ticketList", list);
    }

    private Object cancelOrder(Call c) {
        JsonObject order = mine(busOrders, c.login(), "orderId", c.str("orderId"), "订单不存在");
        if (!"WAITING".equals(str(order, "orderStatusKey"))) {
            throw new Backend.Fail(1, "该订单不能取消");
        }
        order.addProperty("orderStatusKey", "CANCELED");
        return null;
    }

    /** Refunds one ticket (orderId names the ticket) of a paid order; the last one refunds the order. */
    private Object refund(Call c) {
        String ticketId = c.str("orderId");
        for (JsonObject o : own(busOrders, c.login(), x -> true)) {
            boolean all = true;
            JsonObject ticket = null;
            for (JsonElement e : o.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "ticketId").equals(ticketId)) {
                    ticket = t;
                } else {
                    all &= t.get("refunded").getAsBoolean();
                }
            }
            if (ticket == null) {
                continue;
            }
            if (!"PAID".equals(str(o, "orderStatusKey")) || ticket.get("refunded").getAsBoolean()) {
                throw new Backend.Fail(1, "该车票不能退票");
            }
            ticket.addProperty("refunded", true);
            if (all) {
                o.addProperty("orderStatusKey", "REFUNDED");
            }
            return null;
        }
        throw new Backend.Fail(404, "车票不存在");
    }

    // ---- traffic violations ----

    /** With id deletes that licence; otherwise adds licenseNo as dataType (LICENCE or PLATE). */
    private Object editLicence(Call c) {
        JsonObject user = c.login();
        if (c.str("id") != null) {
            licences.remove(mine(licences, user, "id", c.str("id"), "证件不存在"));
            return null;
        }
        String no = c.str("licenseNo");
        if (no == null || no.trim().isEmpty() || !("LICENCE".equals(c.str("dataType")) || "PLATE".equals(c.str("dataType")))) {
            throw new Backend.Fail(1, "请填写驾驶证号或车牌号");
        }
        if (!own(licences, user, l -> no.equals(str(l, "licenseNo"))).isEmpty()) {
            throw new Backend.Fail(1, "已添加过该证件");
        }
        licences.add(obj("userId", str(user, "userId"), "id", b.nextId("l"), "dataType", c.str("dataType"), "licenseNo", no));
        return null;
    }

    /** The records of the user's licences and plates made between startDate and endDate, newest first. */
    private Object penaltyRecords(Call c) {
        LocalDate start = LocalDate.parse(c.str("startDate"));
        LocalDate end = LocalDate.parse(c.str("endDate"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : myRecords(c.login())) {
            LocalDate date = LocalDate.parse(str(r, "kpDate"));
            if (!date.isBefore(start) && !date.isAfter(end)) {
                list.add(r);
            }
        }
        list.sort((x, y) -> str(y, "kpDate").compareTo(str(x, "kpDate")));
        return obj("recordList", list);
    }

    private List<JsonObject> myRecords(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records) {
            if (!own(licences, user, l -> str(l, "licenseNo").equals(str(r, "licenseNo"))).isEmpty()) {
                JsonObject copy = r.deepCopy();
                copy.remove("daysAgo");
                copy.addProperty("kpDate", LocalDate.now().minusDays(r.get("daysAgo").getAsInt()).toString());
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject record(Call c, String jdsbh) {
        for (JsonObject r : myRecords(c.login())) {
            if (str(r, "decisionNo").equals(jdsbh)) {
                return obj("jdsbh", jdsbh, "billNO", str(r, "billNO"), "forfeit", str(r, "forfeit"), "parties", str(r, "parties"), "payFlag", str(r, "payFlag"));
            }
        }
        throw new Backend.Fail(404, "违法记录不存在");
    }

    private Object penaltyUrl(Call c) {
        JsonObject r = record(c, c.str("jdsbh"));
        if ("1".equals(str(r, "payFlag"))) {
            throw new Backend.Fail(1, "该罚款已缴纳");
        }
        return obj("penaltyUrl", "https://pay.traffic.example/penalty?jdsbh=" + str(r, "jdsbh") + "&billNO=" + str(r, "billNO"));
    }

    // ---- registration ----

    private Object reservations(Call c) {
        String status = c.str("status");
        List<JsonObject> list = own(reservations, c.login(), r -> status == null || status.equals(str(r, "status")));
        return obj("reservationlist", page(list, c.num("pageNo", 1), c.num("pageSize", 15)));
    }

    // ---- pay and share ----

    private JsonObject payOrder(Call c) {
        JsonObject user = c.login();
        if ("ticket".equals(c.str("orderType"))) {
            return mine(busOrders, user, "orderId", c.str("orderId"), "订单不存在");
        }
        if (!"activity".equals(c.str("orderType"))) {
            throw new Backend.Fail(1, "订单类型错误");
        }
        return mine(orders(), user, "id", c.str("orderId"), "订单不存在");
    }

    /** The signed order string the pay client is handed; only a WAITING order can be paid. */
    private Object payConfig(Call c) {
        JsonObject order = payOrder(c);
        if (!"WAITING".equals(str(order, "orderStatusKey"))) {
            throw new Backend.Fail(1, "订单状态不可支付");
        }
        if (!"ALI".equals(c.str("payType")) && !"WEIXIN".equals(c.str("payType"))) {
            throw new Backend.Fail(1, "请选择支付方式");
        }
        String amount = order.has("tickets") ? str(busOrder(order), "totalAmount") : str(order, "payment");
        return obj("orderInfo", "payType=" + c.str("payType") + "&orderId=" + c.str("orderId") + "&amount=" + amount);
    }

    /** The client reports a payment; it stands only if the provider has marked the order paid. */
    private Object payTag(Call c) {
        if (!"PAID".equals(str(payOrder(c), "orderStatusKey"))) {
            throw new Backend.Fail(1, "未查询到支付结果");
        }
        return null;
    }

    private Object share(Call c) {
        JsonObject user = c.user();
        shares.add(obj("dataId", c.str("dataId"), "dataType", c.str("dataType"), "shareBourn", c.str("shareBourn"),
                "userId", user == null ? null : str(user, "userId")));
        return null;
    }

    // ---- helpers ----

    private static List<JsonObject> own(List<JsonObject> all, JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, "userId").equals(str(user, "userId")) && filter.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject mine(List<JsonObject> all, JsonObject user, String key, String value, String missing) {
        List<JsonObject> list = own(all, user, o -> String.valueOf(value).equals(str(o, key)));
        if (list.isEmpty()) {
            throw new Backend.Fail(404, missing);
        }
        return list.get(0);
    }
}
