/*
 * Robolectric tests for the news tab: channel tabs and their paged lists, row layouts by news
 * type, the recommend header, hot spots, headlines, channel management, the city channel and its
 * weather, location, and industry sub-channels. feed() launches to the main screen and waits for
 * the recommended list. page and list read the view of the current pager page, so they must be
 * called again after switching tabs. result hands a finished child activity's result back to its
 * starter, which is how the channel and city screens update the tabs. Tests toggle the network to
 * check retries and locally saved data.
 */
package com.js.cjyh.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.NewsListAdapter;
import com.js.cjyh.backend.Backend;
import com.js.cjyh.response.NewsRes;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.SelectCityActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.news.detail.NewsDetailActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.video.NewsCoverVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The news tab: channels, their lists and headers, the channel screen, the city and industry channels (B1-B4, B7-B10). */
public class NewsFeedTest extends AppTest {

    /**
     * Title of a 要闻 item, used both in the banner check and as the unread row after reopening.
     */
    static final String N1 = "全市重点项目集中开工，总投资超百亿元";

    /** Hands the finished child's result to the activity that started it. */
    static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper lets the parent's onActivityResult work run before the test
        // checks the tabs.
        ShadowLooper.idleMainLooper();
    }

    static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The current page's view, taken from the adapter's item at the pager's current position.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static RecyclerView list(MainActivity main) {
        return page(main).findViewById(R.id.recyclerView);
    }

    static String tabs(MainActivity main) {
        return texts(main.findViewById(R.id.slidingTabs));
    }

    /** Launches to the news tab; on a second launch in a test, the screens the first asked for are dropped. */
    static MainActivity feed() {
        // Drains every activity start already recorded on the application, so started() checks
        // after a second launch see only new starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        MainActivity main = launchToMain();
        waitFor("the recommended news", () -> texts(page(main)).contains("沂河新区规划展馆正式开放"));
        return main;
    }

    static int gray() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.common_text_gray);
    }

    @Test
    public void channelsInSavedOrderAndLoadMore() {
        MainActivity main = feed();
        assertEquals("推荐\n要闻\n政务\n行业\n北京市\n", tabs(main));
        tap(main.findViewById(R.id.slidingTabs), "要闻");
        waitFor("要闻 banner and news", () -> texts(page(main)).contains("全市重点项目集中开工\n" + N1));

        tap(main.findViewById(R.id.slidingTabs), "推荐");
        RecyclerView rv = list(main);
        NewsListAdapter adapter = (NewsListAdapter) rv.getAdapter();
        // The first page holds 15 items. Scrolling to the last row loads a second page that brings
        // it to 17, and scrolling again shows the end footer.
        assertEquals(15, adapter.getData().size());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("the second page", () -> adapter.getData().size() == 17);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        advance(1);
        assertTrue(texts(rv).contains("没有更多数据了"));
    }

    @Test
    public void failedLoadRefreshedByTappingTheTabAgain() {
        network(false);
        MainActivity main = launchToMain();
        waitFor("the error", () -> texts(page(main)).contains("加载失败，点击重试"));
        network(true);
        // Tapping the already selected tab again retries the load now that the network is back.
        tap(main.findViewById(R.id.slidingTabs), "推荐");
        advance(1);
        waitFor("the news", () -> texts(page(main)).contains("沂河新区规划展馆正式开放"));
    }

    @Test
    public void cachedFirstPageWithReadMarksAfterReopening() {
        MainActivity main = feed();
        tap(main.findViewById(R.id.slidingTabs), "要闻");
        waitFor("要闻 news", () -> texts(page(main)).contains("沂河新区规划展馆正式开放"));
        tap(list(main), "沂河新区规划展馆正式开放");
        advance(1);
        // An opened item turns grey (common_text_gray) in the list.
        assertEquals(gray(), textView(list(main), "沂河新区规划展馆正式开放").getCurrentTextColor());
        started(NewsDetailActivity.class);

        // Offline, a second launch must show the cached 要闻 page, where the read item stays grey
        // and N1 keeps a normal colour.
        network(false);
        MainActivity again = feed();
        tap(again.findViewById(R.id.slidingTabs), "要闻");
        advance(1);
        assertEquals(gray(), textView(list(again), "沂河新区规划展馆正式开放").getCurrentTextColor());
        TextView unread = textView(list(again), N1);
        assertTrue(unread.getCurrentTextColor() != gray());
    }

    @Test
    public void rowLayoutFollowsNewsType() {
        MainActivity main = feed();
        RecyclerView rv = list(main);
        NewsListAdapter adapter = (NewsListAdapter) rv.getAdapter();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            NewsRes news = adapter.getData().get(i);
            // Each data item gets a fresh holder of its own type and is bound at its position plus
            // the header count, so rows are checked without scrolling.
            BaseViewHolder holder = adapter.createViewHolder(rv, news.getType());
            adapter.bindViewHolder(holder, i + adapter.getHeaderLayoutCount());
            String shown = texts(holder.itemView);
            seen.append(news.getType()).append(' ');
            switch (news.getType()) {
                case 100:
                    assertEquals(4, ((RecyclerView) holder.getView(R.id.recyclerView)).getAdapter().getItemCount());
                    // A type 100 row holds a nested list of 4 and has no title line, so the title
                    // check below is skipped for it.
                    continue;
                case 1:
                    assertNotNull(holder.getView(R.id.iv_3));
                    break;
                case 4:
                    assertTrue(holder.getView(R.id.video) instanceof NewsCoverVideo);
                    break;
                case 7:
                    assertTrue(shown, shown.endsWith("\n广告\n"));
                    break;
                case 6:
                    assertTrue(holder.itemView.findViewById(R.id.iv) == null);
                    break;
                default:
                    assertNotNull(holder.getView(R.id.iv));
            }
            assertTrue(shown, shown.startsWith(news.getTitle() + "\n"));
        }
        // Records the types in list order. The first eight must come as 6 2 1 3 4 5 7 100.
        assertTrue(seen.toString(), seen.toString().matches("6 2 1 3 4 5 7 100 .*"));
    }

    @Test
    public void recommendHeaderAndAuthorRow() {
        MainActivity main = feed();
        // Child 0 of the recommend list is its header.
        View headerView = list(main).getChildAt(0);
        waitFor("the headline ticker", () -> texts(headerView).contains("小喇叭：今晚沂河灯光秀延长至22点"));
        String header = texts(headerView);
        for (String s : new String[]{"置顶  临沂发布", "热点精选", "政务服务中心推出“一窗通办”", "沂河两岸夜景灯光秀开幕"}) {
            assertTrue(header, header.contains(s));
        }
        // Tapping this entry while logged out must open the login screen.
        tap(list(main), "积分商城上新，登录领好礼");
        started(LoginActivity.class);
    }

    @Test
    public void hotspotsFromHeaderMostReadFirst() {
        MainActivity main = feed();
        tap(list(main).findViewById(R.id.tv_hot_spot_more));
        HotSpotActivity hot = open(HotSpotActivity.class);
        waitFor("hot news", () -> texts(hot).contains("全市中小学暑假时间确定\n临沂发布"));
        RecyclerView rv = hot.findViewById(R.id.rv);
        NewsListAdapter adapter = (NewsListAdapter) rv.getAdapter();
        assertEquals("全市中小学暑假时间确定", adapter.getData().get(0).getTitle());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // The hot spot list starts with the most-read item, and the second page brings it to 26
        // items.
        waitFor("the second page", () -> adapter.getData().size() == 26);
    }

    @Test
    public void headlinesFromTicker() {
        MainActivity main = feed();
        waitFor("the headline ticker", () -> texts(main).contains("小喇叭：今晚沂河灯光秀延长至22点"));
        main.findViewById(R.id.lLayout_headline).performClick();
        HeadlineListActivity headlines = open(HeadlineListActivity.class);
        waitFor("headlines", () -> texts(headlines).contains("小喇叭：市图书馆夏季开放时间调整"));
        assertTrue(texts(headlines).contains("小喇叭：今晚沂河灯光秀延长至22点\n2025-06-01 10:00:00\n小喇叭：端午假期高速免费通行"));
        tap(headlines.findViewById(R.id.recyclerview), "小喇叭：端午假期高速免费通行");
        // Tapping a headline opens the detail for the headline's linked id, here n23.
        assertEquals("n23", started(NewsDetailActivity.class).getStringExtra("id"));
    }

    /** A load-more that failed is asked for again once the network is back: the older headlines show. */
    @Test
    public void headlinesPageThatFailedToLoadMoreLoadsAgain() {
        // Fifty headlines, 六月通知10..六月通知59, dated 08:10..08:59. Two-digit i keeps the time well
        // formed without padding.
        for (int i = 10; i < 60; i++) {
            backend.seed.getAsJsonArray("headlines").add(Backend.obj("title", "小喇叭：六月通知" + i, "linkedBody", "n1", "type", 6,
                    "typeFlag", 2, "createTime", "2025-06-02 08:" + i + ":00"));
        }
        MainActivity main = feed();
        waitFor("the headline ticker", () -> texts(main).contains("小喇叭：六月通知5"));
        main.findViewById(R.id.lLayout_headline).performClick();
        HeadlineListActivity headlines = open(HeadlineListActivity.class);
        RecyclerView rv = headlines.findViewById(R.id.recyclerview);
        // The headline list has 51 adapter items before the failed load-more, and 54 after the
        // retry succeeds.
        waitFor("the first page", () -> rv.getAdapter().getItemCount() == 51);
        loadMoreAfterAFailedOne(rv);
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 54);
        assertTrue(texts(row(rv, "小喇叭：市图书馆夏季开放时间调整")).contains("2025-05-30 09:00:00"));
    }

    /** Long-presses the cell and moves it a little past the other one. */
    static void drag(RecyclerView rv, String from, String onto) {
        View a = row(rv, from);
        View b = row(rv, onto);
        float x0 = a.getX() + a.getWidth() / 2f, y0 = a.getY() + a.getHeight() / 2f;
        // The drop point passes b's centre by 10 px away from a, on each axis where they differ,
        // since signum gives -1, 0 or 1. For example a at x 0 and b at x 200, both 100 wide, give
        // x0 = 50 and x1 = 260.
        float x1 = b.getX() + b.getWidth() / 2f + Math.signum(b.getX() - a.getX()) * 10;
        float y1 = b.getY() + b.getHeight() / 2f + Math.signum(b.getY() - a.getY()) * 10;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The long click starts the drag. Ten moves, each followed by an idle of the main looper,
        // carry the cell along before the UP event.
        a.performLongClick();
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            ShadowLooper.idleMainLooper();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        advance(1);
    }

    @Test
    public void manageChannelsAndSavedOrderInTabs() {
        MainActivity main = feed();
        main.findViewById(R.id.iv_add_channel).performClick();
        ChannelActivity channels = open(ChannelActivity.class);
        waitFor("the channels", () -> texts(channels).contains("时代新知"));
        RecyclerView rv = channels.findViewById(R.id.rv);
        assertEquals("我的频道\n推荐\n北京市\n要闻\n政务\n行业\n频道推荐\n时代新知\n", texts(rv));
        tap(rv, "时代新知");
        advance(1);
        // Dragging 时代新知 past 政务 swaps them. Deleting 政务 then moves it to the recommended section.
        drag(rv, "时代新知", "政务");
        row(rv, "政务").findViewById(R.id.iv_delete).performClick();
        advance(1);
        String saved = "我的频道\n推荐\n北京市\n要闻\n时代新知\n行业\n频道推荐\n政务\n";
        assertEquals(saved, texts(rv));
        channels.findViewById(R.id.tv_action).performClick();
        result(main, channels);
        // The tabs keep the saved order, but the city channel comes last, as it does in the
        // original tabs.
        assertEquals("推荐\n要闻\n时代新知\n行业\n北京市\n", tabs(main));

        // Offline reopening must still show the saved order, so it comes from saved data, not the
        // network.
        network(false);
        main.findViewById(R.id.iv_add_channel).performClick();
        ChannelActivity reopened = open(ChannelActivity.class);
        assertEquals(saved, texts(reopened.findViewById(R.id.rv)));
    }

    @Test
    public void cityChannelChangeCityAndWeather() {
        MainActivity main = feed();
        tap(main.findViewById(R.id.slidingTabs), "北京市");
        waitFor("北京 news and weather", () -> texts(page(main)).contains("晴 31℃\n北京市发布夏季高温出行提示"));
        View changeCity = page(main).findViewById(R.id.lLayout_change_city);
        // 切换城市 must be at least 40 dp tall.
        assertTrue("切换城市 is tall enough to see and tap", changeCity.getHeight() >= 40 * changeCity.getResources().getDisplayMetrics().density);
        changeCity.performClick();
        SelectCityActivity select = open(SelectCityActivity.class);
        waitFor("the cities", () -> texts(select).contains("北京市\n济南市\n临沂市"));
        tap(root(select), "临沂市");
        // Choosing 临沂市 replaces the city tab and reloads that city's news and weather.
        result(main, select);
        assertEquals("推荐\n要闻\n政务\n行业\n临沂市\n", tabs(main));
        waitFor("临沂 news and weather", () -> texts(page(main)).contains("多云 27℃\n临沂市发布夏季防汛工作部署"));
        page(main).findViewById(R.id.lLayout_to_weather).performClick();
        assertEquals("https://weather.example/linyi", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void locatingFailsKeepsDefaultCityElseUsesLocatedOne() {
        // Location permissions are granted, so the app tries to locate. Without amap.city set, 北京市
        // stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = feed();
        waitFor("the weather hint", () -> "北京 晴 31℃".equals(((TextView) main.findViewById(R.id.txt_search_keyword)).getText().toString()));
        assertTrue(tabs(main).endsWith("行业\n北京市\n"));

        // The property is cleared in finally so later tests do not see the located city.
        System.setProperty("amap.city", "临沂市");
        try {
            MainActivity located = feed();
            waitFor("the located city", () -> tabs(located).endsWith("行业\n临沂市\n"));
            waitFor("its weather hint", () -> "临沂 多云 27℃".equals(((TextView) located.findViewById(R.id.txt_search_keyword)).getText().toString()));
        } finally {
            System.clearProperty("amap.city");
        }
    }

    @Test
    public void industrySubChannels() {
        MainActivity main = feed();
        tap(main.findViewById(R.id.slidingTabs), "行业");
        waitFor("制造 news", () -> texts(page(main)).contains("制造\n能源\n物流\n制造业技改项目获专项资金支持"));
        // Tapping the 能源 sub-channel must replace the 制造 list, not add to it.
        tap(page(main), "能源");
        waitFor("能源 news", () -> texts(page(main)).contains("物流\n分布式光伏装机容量再创新高"));
        assertTrue(!texts(page(main)).contains("制造业技改"));
    }
}
