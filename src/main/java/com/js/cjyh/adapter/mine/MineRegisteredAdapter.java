/*
 * Binds hospital appointment rows with status, patient name, duty date and time slot, hospital and
 * department. statusName turns the server's status key into display text.
 */
package com.js.cjyh.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.response.MineReservationRes;

import java.util.List;

public class MineRegisteredAdapter extends BaseQuickAdapter<MineReservationRes.ReservationlistBean, BaseViewHolder> {

    public MineRegisteredAdapter(@Nullable List<MineReservationRes.ReservationlistBean> data) {
        super(R.layout.item_mine_registered, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineReservationRes.ReservationlistBean item) {
        helper.setText(R.id.state, statusName(item.status)).
                setText(R.id.name, item.name).
                setText(R.id.time, item.dutyDate+" "+item.dutyTn).
                setText(R.id.hospital,item.hospitalName).
                setText(R.id.department,item.roomName);
    }

    /**
     * Maps the four known keys (CONFIRMED, CANCELED, HAVE_SEE, NOT_SEE) to Chinese labels, and any
     * other key to an empty string. The status is the receiver of equals, so it must not be null.
     */
    private  String statusName(String status){
        if (status.equals("CONFIRMED"))
        {
            return "已预约";

        }else  if (status.equals("CANCELED"))
        {
            return "已取消";

        }else  if (status.equals("HAVE_SEE"))
        {
            return "已就诊";

        }
        else  if (status.equals("NOT_SEE"))
        {
            return "已爽约";

        }else {
            return "";
        }
    }
}
