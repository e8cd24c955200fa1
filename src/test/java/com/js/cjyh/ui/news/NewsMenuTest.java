package com.js.cjyh.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.ui.bus.BusHomeActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.news.area.AreaActivity;
import com.js.cjyh.ui.news.area.AreaChannelActivity;
import com.js.cjyh.ui.news.exposure.ExposureHomeActivity;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.ui.violation.ViolationHomeActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.self.NewsHistoryHelper;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** Today's hot searches, the service menu and the county/department channels (B5, B15, B16). */
public class NewsMenuTest extends AppTest {

    static HomeMenuMoreListActivity menu() {
        HomeMenuMoreListActivity menu = start(HomeMenuMoreListActivity.class);
        waitFor("the menu", () -> texts(menu.findViewById(R.id.recyclerview)).equals("预约挂号\n违章查询\n汽车票\n我要曝光\n县区/部门\n更多\n"));
        return menu;
    }

    @Test
    public void dailyHotSearchOpensSearch() {
        DailyHotSpotActivity daily = start(DailyHotSpotActivity.class);
        waitFor("the hot terms", () -> texts(daily).contains("1  重点项目\n2  公积金\n3  高温"));
        tap(daily.findViewById(R.id.rv), "2  公积金");
        assertEquals("公积金", started(NewsSearchActivity.class).getStringExtra("keyword"));
        assertEquals("公积金", NewsHistoryHelper.getHistoryRecord().get(0));
    }

    @Test
    public void areaFromMenuThenRemembered() {
        HomeMenuMoreListActivity menu = menu();
        tap(menu.findViewById(R.id.recyclerview), "县区/部门");
        AreaActivity areas = open(AreaActivity.class);
        waitFor("the areas", () -> texts(areas.findViewById(R.id.rv)).equals("县区\n兰山区\n罗庄区\n部门\n市教育局\n"));
        tap(areas.findViewById(R.id.rv), "兰山区");
        AreaChannelActivity channels = open(AreaChannelActivity.class);
        waitFor("the area's news", () -> texts(channels).contains("兰山区\n切换\n兰山要闻\n兰山政务\n兰山区老旧小区改造启动"));
        channels.findViewById(R.id.tv_action).performClick();
        started(AreaActivity.class);

        tap(menu.findViewById(R.id.recyclerview), "县区/部门");
        assertEquals("兰山区", texts(open(AreaChannelActivity.class).findViewById(R.id.tv_title)).trim());
    }

    @Test
    public void menuRoutesByCode() {
        HomeMenuMoreListActivity menu = menu();
        View grid = menu.findViewById(R.id.recyclerview);
        tap(grid, "预约挂号");
        started(LoginActivity.class);
        loginAs("13800000001");
        tap(grid, "预约挂号");
        assertTrue(started(WebActivity.class).getStringExtra("url").startsWith("https://page.example/registration/"));
        Object[][] routes = {{"违章查询", ViolationHomeActivity.class}, {"汽车票", BusHomeActivity.class},
                {"我要曝光", ExposureHomeActivity.class}, {"更多", HomeMenuMoreListActivity.class}};
        for (Object[] route : routes) {
            tap(grid, (String) route[0]);
            started((Class<?>) route[1]);
        }
    }

    /** EmptyLayout through the area list: loading while the server holds the reply, the error when it fails, the list after a retry. */
    @Test
    public void areaListLoadingErrorRetry() throws Exception {
        String online = System.getProperty("api.host");
        Activity areas;
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.host", "http://127.0.0.1:" + silent.getLocalPort());
            areas = start(AreaActivity.class);
            assertTrue(texts(areas).contains("县区/部门\n加载中…"));
        } finally {
            System.setProperty("api.host", online);
        }
        waitFor("the error", () -> texts(areas).contains("县区/部门\n加载失败，点击重试"));
        tap(areas.findViewById(R.id.rv), "加载失败，点击重试");
        waitFor("the areas", () -> texts(areas).contains("兰山区"));
    }
}
