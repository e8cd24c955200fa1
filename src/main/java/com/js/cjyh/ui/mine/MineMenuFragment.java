/*
 * Shows the user's menu entries in a four-column grid and opens a screen when an entry is tapped.
 * newInstance stores the list in the arguments, onCreate reads it back, initView sets up the grid,
 * and init attaches the adapter and the click routing. The adapter and the click handler share the
 * same mineMenuList, so a tapped position indexes straight into it. Each entry's imgHref code
 * chooses the screen to open.
 */
package com.js.cjyh.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.adapter.MineMenuListAdapter;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.HomeMenu;
import com.js.cjyh.ui.base.MFragment;

import java.io.Serializable;
import java.util.List;

//菜单分类
public class MineMenuFragment extends MFragment {

    private List<HomeMenu> mineMenuList;

    /**
     * The cast to Serializable throws ClassCastException unless the caller's List class is
     * serializable, as ArrayList is.
     */
    public static MineMenuFragment newInstance(List<HomeMenu> mineMenuList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mineMenuList", (Serializable) mineMenuList);
        MineMenuFragment fragment = new MineMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist, so instances must come from newInstance; the list is read
        // here, before init hands it to the adapter.
        mineMenuList = (List<HomeMenu>) getArguments().getSerializable("mineMenuList");
    }

    private RecyclerView recyclerview;

    @Override
    protected void initView(View rootView) {
        recyclerview = rootView.findViewById(R.id.recyclerview);
        // Four columns, so for example 9 entries fill two full rows and one entry in a third row.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),4));
    }

    @Override
    protected void init() {
        MineMenuListAdapter mineMenuListAdapter = new MineMenuListAdapter(getActivity(), mineMenuList);
        recyclerview.setAdapter(mineMenuListAdapter);
        mineMenuListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // imgHref is used here as a route code, not an image link. Codes not listed below
                // (or none) do nothing on click.
                String imgHref = mineMenuList.get(pos).getImgHref();
                // String.valueOf turns a null code into the text "null", which matches no case, so
                // a null code falls through the switch instead of throwing.
                switch (String.valueOf(imgHref)) {
                    case "6":
                        MineCampaignActivity.startActivity(getActivity());
                        break;
                    case "7":
                        MineCommentActivity.startActivity(getActivity());
                        break;
                    case "8":
                        // This route opens its screen through show rather than startActivity; the
                        // other routes use startActivity.
                        CollectListActivity.show(getActivity());
                        break;
                    case "9":
                        MineHistoryActivity.startActivity(getActivity());
                        break;
                    case "10":
                        MineLevelActivity.startActivity(getActivity());
                        break;
                    case "11":
                        MineMessageActivity.startActivity(getActivity());
                        break;
                    case "12":
                        MineCertificationActivity.startActivity(getActivity());
                        break;
                    case "13":
                        MineQaActivity.startActivity(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mine_menu;
    }

}
