/*
 * Covers the citizen-report flow that starts from the data tab: that tab's news and web pages, the
 * two report forms with their validation and network failure, picture upload order, and a user's
 * own reports and their details. Two helpers carry the shared path. publish opens the data tab's
 * popup and starts whichever form the chosen item leads to. postAndOpenMine builds on publish to
 * submit a report with picked files, then opens 我的爆料 from the Me tab. webUrls walks a view tree to
 * collect what its web views last loaded.
 */
package com.js.cjyh.ui.news.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.AppTest;
import com.js.cjyh.R;
import com.js.cjyh.adapter.news.ExposureImageAdapter;
import com.js.cjyh.response.ExposureListRes;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.PublishPaperActivity;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.news.search.NewsSearchActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExposureJobsTest extends AppTest {

    /** The data tab's publish button; the popup's item opens the form. */
    public static Activity publish(MainActivity main, String item, Class<? extends Activity> form) {
        main.findViewById(R.id.rb_tab_shuju).performClick();
        advance(0);
        main.findViewById(R.id.lLayout_search_to_publish).performClick();
        // The popup is taken as the application's latest popup window, so the publish click must
        // come right before this lookup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView(), item);
        return startNext(main, form);
    }

    /** Posts a report of the text with the files picked in this order, then opens 我的爆料 from the Me tab. */
    public static Activity postAndOpenMine(MainActivity main, String content, String... files) throws java.io.IOException {
        Activity form = publish(main, "发布", PublishPaperActivity.class);
        // Files are picked before the text is typed and in the order given; the upload test relies
        // on that order reaching the saved report.
        pickFiles(form, files);
        type(form, R.id.content, content);
        click(form, "提交");
        // The form finishing is the sign that the report was saved; only then is the Me tab
        // opened.
        waitFor("saved", form::isFinishing);

        main.findViewById(R.id.rb_tab_me).performClick();
        advance(0);
        main.findViewById(R.id.mine_broke).performClick();
        return startNext(main, MyExposureListActivity.class);
    }

    @Test
    public void dataTabListsNewsAndOpensTheDataPages() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.rb_tab_shuju).performClick();
        waitFor("channel 10 news", () -> texts(main).contains("时代新知：人工智能如何改变农业"));
        main.findViewById(R.id.rLayout_tag_hyb).performClick();
        ViewGroup pager = main.findViewById(R.id.view_pager);
        // Tapping the tag switches the pager to its second page, index 1, and both of that page's
        // web views are expected to have loaded.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pager).getCurrentItem());
        assertTrue(webUrls(pager).contains("http://www.cinic.org.cn/bzsj.html"));
        assertTrue(webUrls(pager).contains("http://www.cinic.org.cn/dzsj.html"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_tag_hyb).getVisibility());
        click(main, "搜索");
        startNext(main, NewsSearchActivity.class);
    }

    static String webUrls(View v) {
        // A WebView contributes its last loaded URL plus a newline. Any other view contributes its
        // children's results joined in child order, giving one line per web view in the tree.
        if (v instanceof android.webkit.WebView) {
            return shadowOf((android.webkit.WebView) v).getLastLoadedUrl() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // For a plain view the instanceof check ends the loop at once, and the view yields an
        // empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(webUrls(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void postReportFromDataTabThenSeeItAmongMine() {
        loginAs("13800000001");
        MainActivity main = launchToMain();
        Activity form = publish(main, "曝光", ExposureEditActivity.class);
        Spinner spinner = form.findViewById(R.id.spinner);
        // The spinner is filled after the form opens, so the selection waits until all three types
        // are in it.
        waitFor("report types", () -> spinner.getCount() == 3);
        spinner.setSelection(1);
        type(form, R.id.content, "公园路灯坏了一排");
        type(form, R.id.phone_num, "1380000");
        click(form, "提交");
        // A seven-digit phone number is refused with a toast, and the form stays open for the
        // retry below.
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.phone_num, "13800000001");
        click(form, "提交");
        waitFor("the report saved", form::isFinishing);
        assertEquals("恭喜您曝光成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.rb_tab_me).performClick();
        advance(0);
        main.findViewById(R.id.mine_broke).performClick();
        Activity mine = startNext(main, MyExposureListActivity.class);
        waitFor("my reports", () -> texts(mine).contains("公园路灯坏了一排"));
        // The new report is listed above the seeded one, and the 小吃店 report is absent from this
        // user's list.
        assertTrue(texts(mine).indexOf("公园路灯坏了一排") < texts(mine).indexOf("沂州路口红绿灯故障"));
        assertTrue(!texts(mine).contains("某小吃店后厨卫生堪忧"));
    }

    @Test
    public void publishFormNeedsContentAndItsListNeedsLogin() {
        MainActivity main = launchToMain();
        Activity form = publish(main, "发布", PublishPaperActivity.class);
        click(form, "提交");
        // Empty content is refused before the report types are even waited for.
        waitFor("refused", () -> "爆料内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        Spinner spinner = form.findViewById(R.id.spinner);
        waitFor("report types", () -> spinner.getCount() == 3);
        spinner.setSelection(1);
        type(form, R.id.content, "小区门口井盖缺失");
        click(form, "提交");
        waitFor("saved", form::isFinishing);
        assertEquals("恭喜您发布成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        // With no user logged in, the form's 我的发布 link starts LoginActivity.
        click(form, "我的发布");
        startNext(form, LoginActivity.class);
    }

    /** The report types could not load: 提交 still sends the report (without a type) and the form stays open. */
    @Test
    public void reportSentWhileItsTypesFailedToLoad() {
        MainActivity main = launchToMain();
        network(false);
        Activity form = publish(main, "曝光", ExposureEditActivity.class);
        type(form, R.id.content, "公园路灯坏了一排");
        type(form, R.id.phone_num, "13800000001");
        // The toast shadow is reset so that toast() can only match a toast raised by this submit.
        ShadowToast.reset();
        click(form, "提交");
        toast("网络连接失败，请稍后重试");
        // Unlike a successful submit, the failure leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void picturesPickedForAPostAreUploadedInTheOrderPicked() throws Exception {
        loginAs("13800000001");
        // The files are picked as c, a, b, out of name order, so a list sorted by name would not
        // match the expected order.
        Activity mine = postAndOpenMine(launchToMain(), "三张照片的爆料", "c.jpg", "a.jpg", "b.jpg");
        tapRow(mine, "三张照片的爆料");
        Activity detail = startNext(mine, ExposureDetailActivity.class);
        List<ExposureListRes.ImagesBean> images = ((ExposureImageAdapter) ((RecyclerView) detail.findViewById(R.id.rv_pic)).getAdapter()).getData();
        assertEquals(3, images.size());
        String[] order = {"c.jpg", "a.jpg", "b.jpg"};
        for (int i = 0; i < 3; i++) {
            String url = images.get(i).getImgUrl();
            // Each image URL must end in pick_, a number, an underscore and a file name, and index
            // i must hold the i-th file picked.
            assertTrue(url, url.matches("https://files\\.example/qiniu/up\\d+/pick_\\d+_" + order[i]));
        }
    }

    @Test
    public void myReportsOpenDetailWithImagesOrVideo() {
        loginAs("13800000001");
        // This path reaches reports from the service menu's 我要曝光 entry instead of the data tab.
        ExposureHomeActivity home = startNext(ServiceTest.openMenu("我要曝光"), ExposureHomeActivity.class);
        waitFor("the header", () -> texts(home).contains("我要爆料"));
        click(home, "我要爆料");
        startNext(home, ExposureEditActivity.class);
        click(home, "我的爆料");
        Activity mine = startNext(home, MyExposureListActivity.class);
        // 图片 2张 marks the seeded report with two pictures, and its detail page must list both.
        waitFor("my reports", () -> texts(mine).contains("图片 2张"));

        tapRow(mine, "沂州路口红绿灯故障，早高峰车辆拥堵");
        Activity detail = startNext(mine, ExposureDetailActivity.class);
        assertTrue(texts(detail).contains("沂州路口红绿灯故障"));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        tapRow(mine, "河道夜间有人偷排污水");
        Activity video = startNext(mine, ExposureDetailActivity.class);
        // A video report shows the video block; clicking it starts an activity whose videoUrl
        // extra holds the report's video file.
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_video).getVisibility());
        video.findViewById(R.id.rl_video).performClick();
        advance(0);
        assertEquals("https://files.example/exposure/e2.mp4", shadowOf(video).getNextStartedActivity().getStringExtra("videoUrl"));
    }
}
