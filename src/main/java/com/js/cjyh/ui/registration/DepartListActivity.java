/*
 * Shows a two-column department screen: a vertical menu list on one side and a vertical content
 * list on the other, both using the same adapter type. initViews sets the title, back button and
 * both lists, initData fills the menu, and each menu tap replaces the content list and scrolls it
 * back to the top.
 */
package com.js.cjyh.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.js.cjyh.R;
import com.js.cjyh.adapter.registration.DepartAdapter;
import com.js.cjyh.model.Depart;
import com.js.cjyh.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DepartListActivity extends BaseActivity {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private DepartAdapter menuAdapter, contentAdapter;

    /**
     * Opens this screen from any Context with no extras, which matches initExtra reading nothing.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DepartListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depart_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("科室").setBack(View.VISIBLE);
        initAdpter();
    }

    @Override
    protected void initData() {
        List<Depart> list = new ArrayList<>();
        for(int i=0;i<20;i++){
            Depart depart = new Depart();
            list.add(depart);
        }
        menuAdapter.setNewData(list);
    }

    private void initAdpter() {
        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        menuAdapter = new DepartAdapter(this);
        contentAdapter = new DepartAdapter(this);

        rvMenu.setAdapter(menuAdapter);
        rvContent.setAdapter(contentAdapter);

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not used: every tap gives the content list a fresh list
                // of 20 new Depart objects.
                List<Depart> list = new ArrayList<>();
                for(int i=0;i<20;i++){
                    Depart depart = new Depart();
                    list.add(depart);
                }
                contentAdapter.setNewData(list);
                // Without this, a content list scrolled down earlier would keep its old offset
                // after the data swap.
                rvContent.scrollToPosition(0);
            }
        });

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
}
