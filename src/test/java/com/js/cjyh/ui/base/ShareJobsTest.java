/*
 * Covers the share sheet and the picture viewer. The post is reached through a push intent and the
 * author page from the main screen. A WeChat share is checked by its toast and by the record the
 * backend adds to its seed data, naming the post, the channel and the logged-in user. The second
 * test opens a post's second picture and saves it: first without storage permission, which only
 * triggers a request, then with it granted.
 */
package com.js.cjyh.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.js.cjyh.R;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.ServiceTest;
import com.js.cjyh.ui.news.lyh.AuthorDetailActivity;
import com.js.cjyh.ui.wq.TopicCommentDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing (H2) and the picture viewer and video player (H3). */
public class ShareJobsTest extends ServiceTest {

    @Test
    public void shareReportsToBackendAndCopyLinkCopies() {
        loginAs("13800000001");
        TopicCommentDetailActivity post = start(TopicCommentDetailActivity.class, push("{\"dataType\":\"POST\",\"dataId\":\"p1\"}"));
        // The action button turning enabled is the sign used here that the post has loaded.
        waitFor("the post", () -> post.findViewById(R.id.tv_action).isEnabled());
        post.findViewById(R.id.tv_action).performClick();
        pick("微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitFor("the share report", () -> backend.seed.getAsJsonArray("shares").size() == 1);
        // The record is compared as JSON text, so keys and their order must match: dataType
        // WE_CIRCLE, shareBourn WEIXIN and userId u1 of the logged-in account.
        assertEquals("{\"dataId\":\"p1\",\"dataType\":\"WE_CIRCLE\",\"shareBourn\":\"WEIXIN\",\"userId\":\"u1\"}", backend.seed.getAsJsonArray("shares").get(0).toString());

        MainActivity main = launchToMain();
        View authors = row(main.findViewById(R.id.recyclerView), "推荐号");
        // The author row sits in a nested list inside the 推荐号 row of the main list.
        row(authors.findViewById(R.id.recyclerView), "临沂发布").performClick();
        AuthorDetailActivity author = startNext(main, AuthorDetailActivity.class);
        waitFor("the author", () -> author.findViewById(R.id.tv_action).isEnabled());
        author.findViewById(R.id.tv_action).performClick();
        pick("复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) author.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.news.example/author/a1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void postPicturesOpenInViewerToSave() {
        TopicCommentDetailActivity post = start(TopicCommentDetailActivity.class, push("{\"dataType\":\"POST\",\"dataId\":\"p1\"}"));
        waitFor("the post", () -> texts(post).contains("周末的沂河，晚霞真美"));
        ((ViewGroup) post.findViewById(R.id.gridWrapLayout)).getChildAt(1).performClick();
        // The viewer shows 2/2 for the second of two pictures, followed by its close and save
        // buttons.
        assertTrue(texts(post).endsWith("2/2\n关闭\n保存\n"));
        click(post, "保存");
        // The first save only requests WRITE_EXTERNAL_STORAGE; once it is granted, the second save
        // downloads the picture.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(post).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(post, "保存");
        // The file host serves the seeded picture, so it is saved.
        waitFor("the download", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }
}
