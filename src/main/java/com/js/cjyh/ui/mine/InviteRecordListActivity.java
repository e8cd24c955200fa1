/*
 * Fetches the invite records with an OkGo GET and shows them in a list, with a separate text view
 * for the empty case. It builds on MActivity and parses the raw reply string itself. ResultInfo
 * checks for success, GsonUtil extracts the data object and turns its "list" field into
 * InviteRecord items, and those items go into the list the adapter was built on.
 */
package com.js.cjyh.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.InviteRecordListAdapter;
import com.js.cjyh.response.InviteRecord;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录: the users who joined with the user's invite code.
 */
public class InviteRecordListActivity extends MActivity {

    private TextView txt_empty;
    /**
     * The adapter holds this same list, so records are added here and then reported with
     * notifyDataSetChanged.
     */
    private final List<InviteRecord> inviteRecordList = new ArrayList<>();
    private InviteRecordListAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_invite_record_list;
    }

    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this, R.color.common_theme_black), ContextCompat.getColor(this, R.color.white), true);
        setTopBar("邀请记录", true);
        txt_empty = findViewById(R.id.txt_empty);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteRecordListAdapter(this, inviteRecordList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        OkGoUtil.get(this, "邀请记录", "https://api.example/api/user/mine/list/invite/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("邀请记录返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(InviteRecordListActivity.this, result);
                // A reply that is not OK, or that has no data object, returns early and leaves the
                // list and the empty text unchanged.
                if (!resultInfo.isOK())
                    return;
                JSONObject dataObj = GsonUtil.getDataObj(resultInfo.getData());
                if (dataObj == null)
                    return;
                // A missing "list" key is read as an empty string. New records are appended, not
                // swapped in, so the list only grows across calls.
                inviteRecordList.addAll(GsonUtil.stringToList(dataObj.optString("list", ""), InviteRecord[].class));
                adapter.notifyDataSetChanged();
                // The empty text is updated only once a reply has been parsed; before that, its
                // visibility comes from the layout.
                txt_empty.setVisibility(inviteRecordList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
