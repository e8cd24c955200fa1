/*
 * Supplies rows to a VerticalBannerView from a list of Headline items: getView inflates one
 * headline row, and setItem puts a headline's title into that row's txt_msg view.
 */
package com.js.cjyh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.response.Headline;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

public class HomeHeadlineListAdapter extends BaseBannerAdapter<Headline> {
    public HomeHeadlineListAdapter(List<Headline> headlineList) {
        super(headlineList);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // The row is inflated with a null root, so no parent layout params are applied here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_home_headline, null);
    }

    @Override
    public void setItem(View view, Headline model) {
        TextView txtMsg = view.findViewById(R.id.txt_msg);
        txtMsg.setText(model.getTitle());
    }
}
