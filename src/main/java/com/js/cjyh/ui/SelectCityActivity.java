/*
 * Loads the area list once at start, flattens provinces into city rows, and returns the tapped
 * row. names and ids are parallel lists: one index holds a row's name and its id. The adapter
 * shows names, while the click handler reads the id at the same position.
 */
package com.js.cjyh.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.js.cjyh.R;
import com.js.cjyh.entity.PccChildren;
import com.js.cjyh.entity.PccParent;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a city from the area list the news tab locates with: a province without cities counts as
 * a city itself. Returns "cityName" and "cityId" with RESULT_OK.
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * The adapter wraps this list directly, so adding here and then calling notifyDataSetChanged
     * is what updates the rows.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("选择城市").setBack(View.VISIBLE);
        ListView lvCity = findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lvCity.setAdapter(adapter);
        // position indexes both lists; they stay the same length because every add to names is
        // paired with an add to ids.
        lvCity.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("cityName", names.get(position)).putExtra("cityId", ids.get(position)));
            finish();
        });
    }

    @Override
    protected void initData() {
        OkGoUtil.get(this, "省市区列表", "https://api.news-portal.example/api/consult/area/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultInfo resultInfo = OkGoUtil.getResultInfo(SelectCityActivity.this, response.body());
                // On a non-OK result the method returns, the list stays empty, and no retry is
                // made.
                if (!resultInfo.isOK()) {
                    return;
                }
                List<PccParent> list = GsonUtil.stringToList(resultInfo.getData(), PccParent[].class);
                if (CheckUtil.isListEmpty(list)) {
                    return;
                }
                // Example: a province with no children adds one row for itself; a province with
                // three cities adds three rows and none for itself.
                for (PccParent parent : list) {
                    if (CheckUtil.isListEmpty(parent.getChildren())) {
                        names.add(parent.getName());
                        ids.add(parent.getId());
                    } else {
                        for (PccChildren city : parent.getChildren()) {
                            names.add(city.getName());
                            ids.add(city.getId());
                        }
                    }
                }
                // Called once after all rows are added, so the ListView redraws once for the whole
                // load.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
