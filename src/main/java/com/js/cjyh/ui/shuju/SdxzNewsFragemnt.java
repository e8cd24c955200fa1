/*
 * Reuses the shared news list with channel id 10 and its own layout, fragment_shuju_news.
 */
package com.js.cjyh.ui.shuju;

import com.js.cjyh.R;
import com.js.cjyh.ui.news.NewsListFragemnt;

public class SdxzNewsFragemnt extends NewsListFragemnt {
    @Override
    protected void initExtra() {
        channelId = "10";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shuju_news;
    }
}
