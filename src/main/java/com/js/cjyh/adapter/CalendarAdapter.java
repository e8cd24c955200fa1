/*
 * Renders a calendar as a multi-type list: type 1 rows show a title and type 2 rows show one day
 * cell. The constructor registers both layouts and calls setDayTips once, which caches today's
 * year, month and day, plus "year_month_day" keys for today and the next two days. convert
 * compares each day's solar array against that cache to pick a label, grey out past days, tint the
 * near days and mark the day set through setSelect. Taps on days that are not in the past go to
 * the OnItemImpl listener, if one has been set.
 */
package com.js.cjyh.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.js.cjyh.R;
import com.js.cjyh.model.DateBean;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseMultiItemQuickAdapter<DateBean, BaseViewHolder> {
    /**
     * Keys use the same unpadded "year_month_day" form that convert builds from a day's solar
     * array. They are computed once, so they stay fixed for the adapter's life.
     */
    private String today;
    private String tomorrow;
    private String afterTomorrow;
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    public CalendarAdapter(List<DateBean> data) {
        super(data);
        addItemType(1, R.layout.item_calendar_title);
        addItemType(2, R.layout.item_calendar);
        setDayTips();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DateBean item) {
        // These view types match the ones registered in the constructor; any other type binds
        // nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                // The day text is shown only when the item's type is 1, but it is still filled and
                // styled below either way.
                helper.setVisible(R.id.tv_value, 1 == item.getType());
                // Solar holds the year, the 1-based month and the day; month 3 day 5 yields
                // "..._3_5" with no zero padding. setDayTips and setSelect use the same form, so
                // plain string equality can match them.
                String dateValue = item.getSolar()[0] + "_" + item.getSolar()[1] + "_" + item.getSolar()[2];
                //判断当前日期是今天、明天、后天
                if (today.equals(dateValue)) {
                    helper.setText(R.id.tv_value, "今天");
                } else if (tomorrow.equals(dateValue)) {
                    helper.setText(R.id.tv_value, "明天");
                } else if (afterTomorrow.equals(dateValue)) {
                    helper.setText(R.id.tv_value, "后天");
                } else {
                    helper.setText(R.id.tv_value, item.getSolar()[2] + "");
                }
                //判断已过去的日期置灰，今天、明天、后天设置主题色
                if (item.getSolar()[0] < todayYear) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                } else if (item.getSolar()[0] == todayYear && item.getSolar()[1] < todayMonth) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                } else if (item.getSolar()[0] == todayYear && item.getSolar()[1] == todayMonth && item.getSolar()[2] < todayDay) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.common_text_gray));
                } else if (today.equals(dateValue)) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));

                } else if (tomorrow.equals(dateValue)) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));
                } else if (afterTomorrow.equals(dateValue)) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.btn_color_1));
                } else {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.txt_black_color));
                }
               //标记选中的日期
                if (!TextUtils.isEmpty(select) && dateValue.equals(select)) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.white));
                }
                // The transparent branch is needed because holders are reused; without it a
                // recycled cell would keep the selected background.
                if (!TextUtils.isEmpty(select) && dateValue.equals(select)) {
                    helper.setBackgroundRes(R.id.tv_value, R.drawable.bg_shape_6);
                } else {
                    helper.setBackgroundRes(R.id.tv_value, R.color.transparent);
                }
                //点击日历
                helper.getView(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same not-in-the-past test as the grey branches: the year is
                        // not earlier, and within the same year the month is not earlier, nor the
                        // day within the same month. Taps on past days are ignored.
                        if (item.getSolar()[0] >= todayYear && !(item.getSolar()[0] == todayYear && item.getSolar()[1] < todayMonth) && !(item.getSolar()[0] == todayYear && item.getSolar()[1] == todayMonth && item.getSolar()[2] < todayDay)) {
                            if (onItemImpl != null) {
                                onItemImpl.onItem(item);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * The selected day, in the same "year_month_day" form; null or empty means no day is
     * highlighted.
     */
    private String select;

    /**
     * This only stores the value, so cells already bound keep their look until they are bound
     * again.
     */
    public void setSelect(String selectDate) {
        select = selectDate;
    }

    //设置每天的标记值
    private void setDayTips() {
        Calendar cad = Calendar.getInstance();
        todayYear = cad.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based month in solar
        // arrays.
        todayMonth = (cad.get(Calendar.MONTH) + 1);
        todayDay = cad.get(Calendar.DAY_OF_MONTH);
        today = todayYear + "_" + todayMonth + "_" + todayDay;
        // add carries across month and year ends, so tomorrow and the day after get correct keys
        // on the last day of a month or year.
        cad.add(Calendar.DATE, +1);
        tomorrow = cad.get(Calendar.YEAR) + "_" + (cad.get(Calendar.MONTH) + 1) + "_" + cad.get(Calendar.DAY_OF_MONTH);
        cad.add(Calendar.DATE, +1);
        afterTomorrow = cad.get(Calendar.YEAR) + "_" + (cad.get(Calendar.MONTH) + 1) + "_" + cad.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnItemImpl(OnItemImpl onItemImpl) {
        this.onItemImpl = onItemImpl;
    }

    private OnItemImpl onItemImpl;

    /**
     * Receives the tapped day's DateBean; it is called only for today or later.
     */
    public interface OnItemImpl {
        void onItem(DateBean dateBean);
    }
}
