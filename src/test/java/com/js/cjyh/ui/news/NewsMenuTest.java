/*
 * Drives the news section's menu entry points against the test service: the daily hot-search list,
 * the 县区/部门 area picker and the home menu grid. Each step is checked by the activity it starts and
 * by the extras or text that activity carries. The area test also checks that a chosen area is
 * remembered, so that reopening the same menu entry lands on that area's channels instead of the
 * picker.
 */
package com.js.cjyh.ui.news;

import static org.junit.Assert.assertEquals;

import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.bus.BusHomeActivity;
import com.js.cjyh.ui.news.area.AreaActivity;
import com.js.cjyh.ui.news.area.AreaChannelActivity;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.util.self.NewsHistoryHelper;

import org.junit.Test;

/** Today's hot searches, the service menu and the county/department channels (B5, B15, B16). */
public class NewsMenuTest extends ServiceTest {

    @Test
    public void dailyHotSearchOpensSearch() {
        DailyHotSpotActivity daily = start(DailyHotSpotActivity.class);
        waitFor("the hot terms", () -> texts(daily).contains("1  重点项目\n2  公积金\n3  高温"));
        tap(daily.findViewById(R.id.rv), "2  公积金");
        assertEquals("公积金", started(NewsSearchActivity.class).getStringExtra("keyword"));
        // Tapping a hot term also records it in the search history, and as the newest entry it
        // sits at index 0.
        assertEquals("公积金", NewsHistoryHelper.getHistoryRecord().get(0));
    }

    @Test
    public void areaFromMenuThenRemembered() {
        MainActivity main = openMenu("县区/部门");
        AreaActivity areas = open(AreaActivity.class);
        waitFor("the areas", () -> texts(areas.findViewById(R.id.rv)).equals("县区\n兰山区\n罗庄区\n部门\n市教育局\n"));
        tap(areas.findViewById(R.id.rv), "兰山区");
        AreaChannelActivity channels = open(AreaChannelActivity.class);
        waitFor("the area's news", () -> texts(channels).contains("兰山区\n切换\n兰山要闻\n兰山政务\n兰山区老旧小区改造启动"));
        channels.findViewById(R.id.tv_action).performClick();
        started(AreaActivity.class);

        // Second tap on the same menu row: because 兰山区 was chosen above, this opens the channel
        // page directly, with the area's name as its title.
        tapRow(main.findViewById(R.id.rv_menu), "县区/部门");
        assertEquals("兰山区", texts(open(AreaChannelActivity.class).findViewById(R.id.tv_title)).trim());
    }

    /** The news home's menu grid: its served entries route by code, its own 更多 opens the full menu. */
    @Test
    public void menuGridRoutesAndMoreOpensFullMenu() {
        MainActivity main = openMenu("汽车票");
        started(BusHomeActivity.class);
        tapRow(main.findViewById(R.id.rv_menu), "更多");
        HomeMenuMoreListActivity menu = open(HomeMenuMoreListActivity.class);
        waitFor("the menu", () -> texts(menu.findViewById(R.id.recyclerview)).equals("预约挂号\n违章查询\n汽车票\n我要曝光\n县区/部门\n"));
    }
}
