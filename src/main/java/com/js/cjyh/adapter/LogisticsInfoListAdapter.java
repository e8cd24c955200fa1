/*
 * Draws logistics tracking entries as a vertical timeline. Each row has a message, a time, a dot,
 * and line segments above and below the dot. onBindViewHolder styles each row by its position, so
 * the first entry stands out and the line does not run past either end.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.response.LogisticsInfo;

import java.util.List;

public class LogisticsInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LogisticsInfo> list;

    public LogisticsInfoListAdapter(Context _context, List<LogisticsInfo> _list) {
        context = _context;
        list = _list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is supplied.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_logistics_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        LogisticsInfo info = list.get(position);
        mHolder.txt_msg.setText(info.getContext());
        mHolder.txt_time.setText(info.getFtime());
        // Row 0 is the highlighted entry: it gets red text and a red dot, and its top line is
        // hidden so the timeline starts at it. Other rows are reset to grey with a visible top
        // line, which is needed because holders are reused.
        if(position == 0){
            mHolder.txt_msg.setTextColor(ContextCompat.getColor(context, R.color.common_theme_red));
            mHolder.img_dot.setBackgroundResource(R.drawable.shape_circle_logistics_info_list_item_dot_red);
            mHolder.img_line_top.setVisibility(View.INVISIBLE);
        }else {
            mHolder.txt_msg.setTextColor(ContextCompat.getColor(context, R.color.common_text_black_light));
            mHolder.img_dot.setBackgroundResource(R.drawable.shape_circle_logistics_info_list_item_dot_gray);
            mHolder.img_line_top.setVisibility(View.VISIBLE);
        }
        // The last row hides its bottom segment. With a single entry, row 0 is both first and
        // last, so both segments are hidden and only the dot shows.
        if(position == list.size() -1){
            mHolder.img_line_bottom.setVisibility(View.INVISIBLE);
        }else {
            mHolder.img_line_bottom.setVisibility(View.VISIBLE);
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_msg;
        private TextView txt_time;
        private ImageView img_line_top;
        private ImageView img_dot;
        private ImageView img_line_bottom;

        MyViewHolder(View view) {
            super(view);
            txt_msg = view.findViewById(R.id.txt_msg);
            txt_time = view.findViewById(R.id.txt_time);
            img_line_top = view.findViewById(R.id.img_line_top);
            img_dot = view.findViewById(R.id.img_dot);
            img_line_bottom = view.findViewById(R.id.img_line_bottom);
        }
    }

}
