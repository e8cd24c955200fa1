/*
 * Shows invite records in a RecyclerView, one row per InviteRecord, with the name, phone, creation
 * time and a tag for how the invite came in. onCreateViewHolder inflates the row, and MyViewHolder
 * caches its four text views and wires a row click. onBindViewHolder then fills those views by
 * position. Clicks report the view and the holder's layout position to the listener set through
 * setOnItemClickListener.
 */
package com.js.cjyh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.cusview.recyclerview.OnRecyclerItemClickListener;
import com.js.cjyh.response.InviteRecord;

import java.util.List;

public class InviteRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InviteRecord> list;

    public InviteRecordListAdapter(Context _context, List<InviteRecord> _list) {
        context = _context;
        list = _list;
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the default view type is used, so every row shares one layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_invite_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        InviteRecord record = list.get(position);
        mHolder.txt_name.setText(record.getName());
        mHolder.txt_phone.setText(record.getPhone());
        mHolder.txt_time.setText(record.getCreateTime());
        // Channel 1 is a scan and 2 is a share; 0 and any other value hide the tag. Each visible
        // case sets the text, colour and background together, so a recycled row never keeps the
        // other channel's styling.
        switch (record.getInviteChannel()) {//1扫码 2分享
            case 0:
                mHolder.txt_type.setVisibility(View.GONE);
                break;
            case 1:
                mHolder.txt_type.setVisibility(View.VISIBLE);
                mHolder.txt_type.setText("扫码");
                mHolder.txt_type.setTextColor(ContextCompat.getColor(context,R.color.common_theme_blue));
                mHolder.txt_type.setBackgroundResource(R.drawable.shape_rect_stroke_invite_record_list_item_type_bg_2);
                break;
            case 2:
                mHolder.txt_type.setVisibility(View.VISIBLE);
                mHolder.txt_type.setText("分享");
                mHolder.txt_type.setTextColor(ContextCompat.getColor(context,R.color.common_theme_red));
                mHolder.txt_type.setBackgroundResource(R.drawable.shape_rect_stroke_invite_record_list_item_type_bg_1);
                break;
            default:
                mHolder.txt_type.setVisibility(View.GONE);
                break;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private TextView txt_time;
        private TextView txt_phone;
        private TextView txt_type;

        MyViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_time = view.findViewById(R.id.txt_time);
            txt_phone = view.findViewById(R.id.txt_phone);
            txt_type = view.findViewById(R.id.txt_type);
            // The listener field is read at click time, so a listener set after the holders were
            // created still receives clicks. With none set, clicks are ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    private OnRecyclerItemClickListener mOnItemClickListener;

    /**
     * Replaces any earlier listener; passing null stops click reporting.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener _onItemClickListener) {
        mOnItemClickListener = _onItemClickListener;
    }
}
