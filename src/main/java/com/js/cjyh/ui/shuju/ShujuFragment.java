/*
 * Builds the data tab: three header tags above a ViewPager holding one news list and two web
 * pages. Tapping a tag moves the pager to the matching page. Every page change, whether from a tap
 * or a swipe, runs changeTag, so only the selected tag is large, dark and marked. The same index
 * order, 0 to 2, ties the tags in onClick and changeTag to the fragments added in initData. The
 * header also opens the publish popup and the search screen.
 */
package com.js.cjyh.ui.shuju;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.js.cjyh.R;
import com.js.cjyh.adapter.ShujuPagerAdapter;
import com.js.cjyh.ui.base.BaseFragment;
import com.js.cjyh.ui.news.search.NewsSearchActivity;
import com.js.cjyh.util.Global;

import java.util.ArrayList;

/**
 * 描述:数据
 */
public class ShujuFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each tag has an indicator image and a label; changeTag switches these three pairs together.
     */
    private ImageView img_tag_db;
    private TextView txt_tag_db;
    private ImageView img_tag_hyb;
    private TextView txt_tag_hyb;
    private ImageView img_tag_hy;
    private TextView txt_tag_hy;
    private ViewPager view_pager;
    /**
     * Serves as both the click target and the anchor for the publish popup.
     */
    private LinearLayout lLayout_search_to_publish;
    private TextView txt_search_keyword;

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        RelativeLayout rLayout_tag_db = root.findViewById(R.id.rLayout_tag_db);
        RelativeLayout rLayout_tag_hyb = root.findViewById(R.id.rLayout_tag_hyb);
        RelativeLayout rLayout_tag_hy = root.findViewById(R.id.rLayout_tag_hy);
        img_tag_db = root.findViewById(R.id.img_tag_db);
        img_tag_hyb = root.findViewById(R.id.img_tag_hyb);
        img_tag_hy = root.findViewById(R.id.img_tag_hy);
        txt_tag_db = root.findViewById(R.id.txt_tag_db);
        txt_tag_hyb = root.findViewById(R.id.txt_tag_hyb);
        txt_tag_hy = root.findViewById(R.id.txt_tag_hy);
        view_pager = root.findViewById(R.id.view_pager);
        lLayout_search_to_publish = root.findViewById(R.id.lLayout_search_to_publish);
        txt_search_keyword = root.findViewById(R.id.txt_search_keyword);

        rLayout_tag_db.setOnClickListener(this);
        rLayout_tag_hyb.setOnClickListener(this);
        rLayout_tag_hy.setOnClickListener(this);
        lLayout_search_to_publish.setOnClickListener(this);
        txt_search_keyword.setOnClickListener(this);
        // Only onPageSelected is used; it keeps the header in step with swipes as well as taps.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is the new page index, 0 to 2, the same index changeTag switches on.
                changeTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        //init ViewPager
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Order matters: index 0 is this news list and indexes 1 and 2 are web pages, matching the
        // tag cases in onClick and changeTag.
        fragments.add(new SdxzNewsFragemnt());
        fragments.add(BzsjNewsFragemnt.newInstance("http://www.cinic.org.cn/bzsj.html"));
        fragments.add(BzsjNewsFragemnt.newInstance("http://www.cinic.org.cn/dzsj.html"));
        ShujuPagerAdapter tabPagerAdapter = new ShujuPagerAdapter(getChildFragmentManager(), fragments);
        view_pager.setAdapter(tabPagerAdapter);
        // With three pages the limit is 2, so every page keeps its view when the user swipes away
        // and back, and the web pages are not rebuilt.
        view_pager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem fires onPageSelected when the page actually changes, so the tag styling
        // is updated there rather than here.
        switch (v.getId()) {
            case R.id.rLayout_tag_db:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rLayout_tag_hyb:
                view_pager.setCurrentItem(1);
                break;
            case R.id.rLayout_tag_hy:
                view_pager.setCurrentItem(2);
                break;
            case R.id.lLayout_search_to_publish:
                // Shows the publish popup anchored to the row that was tapped.
                Global.showPublishPop(getActivity(), lLayout_search_to_publish);
                break;
            case R.id.txt_search_keyword:
                // Opens the search screen with no extras.
                startActivity(new Intent(getActivity(), NewsSearchActivity.class));
                break;
        }
    }

    /**
     * 改变选中的Tag
     */
    private void changeTag(int position) {
        // Each case gives the selected label common_text_black at 17sp and the other two
        // common_text_black_light at 14sp, and shows only the selected indicator. INVISIBLE rather
        // than GONE keeps the hidden indicators' space, so the header does not shift between tabs.
        // A position other than 0, 1 or 2 changes nothing.
        switch (position) {
            case 0:
                //设置顶部字体和字号，显示标识
                txt_tag_db.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black));
                txt_tag_db.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txt_tag_hyb.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_hyb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt_tag_hy.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_hy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                img_tag_db.setVisibility(View.VISIBLE);
                img_tag_hyb.setVisibility(View.INVISIBLE);
                img_tag_hy.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //设置顶部字体和字号，显示标识
                txt_tag_db.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_db.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt_tag_hyb.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black));
                txt_tag_hyb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txt_tag_hy.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_hy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                img_tag_db.setVisibility(View.INVISIBLE);
                img_tag_hyb.setVisibility(View.VISIBLE);
                img_tag_hy.setVisibility(View.INVISIBLE);
                break;
            case 2:
                //设置顶部字体和字号，显示标识
                txt_tag_db.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_db.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt_tag_hyb.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black_light));
                txt_tag_hyb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txt_tag_hy.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_text_black));
                txt_tag_hy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                img_tag_db.setVisibility(View.INVISIBLE);
                img_tag_hyb.setVisibility(View.INVISIBLE);
                img_tag_hy.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shuju;
    }

    @Override
    protected void initExtra() {

    }
}
