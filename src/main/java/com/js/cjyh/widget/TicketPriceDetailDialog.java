/*
 * Shows a title-less dialog pinned to the bottom of the window at full width, listing three fare
 * lines. setData counts the student passengers, treats the rest as adults and writes each line as
 * unit price times head count. The student price is derived from the run's price, and the service
 * fee is multiplied by the whole passenger count.
 */
package com.js.cjyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.js.cjyh.R;
import com.js.cjyh.response.BusPersonListRes;
import com.js.cjyh.response.RunTicketListRes;
import com.js.cjyh.util.NumberFormatUtil;

import java.util.List;

/** Price breakdown at the bottom of the order screen: adult and student fares and the service fee. */
public class TicketPriceDetailDialog extends Dialog {
    private final TextView tvAdult;
    private final TextView tvStudent;
    private final TextView tvChargeFee;

    public TicketPriceDetailDialog(Context context) {
        super(context);
        // Must run before setContentView, because the platform refuses window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ticket_price_detail);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrap-content height, so the sheet spans the screen bottom and is only as
        // tall as its three lines.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvAdult = findViewById(R.id.tv_adult_price);
        tvStudent = findViewById(R.id.tv_student_price);
        tvChargeFee = findViewById(R.id.tv_charge_fee);
    }

    /** Students pay 90% of the fare; every passenger pays the service fee. */
    public void setData(List<BusPersonListRes.PassengerListBean> persons, RunTicketListRes.ResponseRunInfoDTOListBean runInfo) {
        int students = 0;
        for (BusPersonListRes.PassengerListBean person : persons) {
            if (person.isStudent()) {
                students++;
            }
        }
        // Every passenger not flagged as a student counts as an adult, so an empty list shows a
        // count of 0 on all three lines.
        int adults = persons.size() - students;
        tvAdult.setText("成人票  ¥" + money(runInfo.getPrice()) + " × " + adults);
        // The student price is 0.9 of the run price: a price of 20 becomes 18 before formatting.
        tvStudent.setText("学生票  ¥" + money(0.9F * runInfo.getPrice()) + " × " + students);
        // The fee line uses the full passenger count, students included.
        tvChargeFee.setText("服务费  ¥" + money(runInfo.getChargeFee()) + " × " + persons.size());
    }

    private static String money(float value) {
        return NumberFormatUtil.decimalRoundString((double) value, 2);
    }
}
