/*
 * Bus ticket search screen. A single RunTicketReq collects the departure city name and id, the
 * arrival name and the date. The city dialogs, the date sheet and the restored history all write
 * into it, and search sends it to getRunTickets. Tapping a run opens BusTicketSaveOrderActivity
 * with that run and this same request. initData loads the banner ads independently.
 */
package com.js.cjyh.ui.bus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.js.cjyh.R;
import com.js.cjyh.adapter.CalendarAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.model.ADData;
import com.js.cjyh.model.DateBean;
import com.js.cjyh.model.Station;
import com.js.cjyh.request.RunTicketReq;
import com.js.cjyh.response.ADRes;
import com.js.cjyh.response.CityRes;
import com.js.cjyh.response.RunTicketListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.self.NewsHelper;
import com.js.cjyh.util.self.StationHistoryHelper;
import com.js.cjyh.widget.EmptyLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 汽车票: pick the departure city, the arrival and the date, then search the runs; a run opens
 * the order form. The last searched route is filled in again.
 */
public class BusHomeActivity extends BaseActivity {

    /**
     * Filled in piece by piece. search refuses to run until both cityId and arrival are set.
     */
    private final RunTicketReq runTicketReq = new RunTicketReq();
    /**
     * Unpadded date key: month 3, day 5 gives "…_3_5". It marks the chosen day when the calendar
     * sheet opens again.
     */
    private String selectDay;
    private XBanner xbanner;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvDate;
    private BaseQuickAdapter<RunTicketListRes.ResponseRunInfoDTOListBean, BaseViewHolder> mAdapter;
    private EmptyLayout emptyView;

    public static void show(Context context) {
        context.startActivity(new Intent(context, BusHomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_home;
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("汽车票").setBack(View.VISIBLE);
        setAction("我的订单");
        tvAction.setOnClickListener(v -> startActivity(new Intent(this, BusTicketOrderListActivity.class)));
        xbanner = findViewById(R.id.xbanner);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvDate = findViewById(R.id.tv_date);
        // The city list is fetched again on every tap, and the dialog appears only once the reply
        // arrives.
        tvStart.setOnClickListener(v -> addSubscription(MonitorApi.getInstance().getCitys(), new BaseObserver<CityRes>(this, true) {
            @Override
            protected void onSuccess(CityRes res) {
                chooseCity(res.cityList, true);
            }
        }));
        tvEnd.setOnClickListener(v -> {
            // Arrivals are fetched per departure city id, so a departure must be chosen first.
            if (TextUtils.isEmpty(runTicketReq.cityId)) {
                CToast.showShort(this, "请先选择出发城市");
                return;
            }
            addSubscription(MonitorApi.getInstance().getArrival(runTicketReq.cityId), new BaseObserver<CityRes>(this, true) {
                @Override
                protected void onSuccess(CityRes res) {
                    chooseCity(res.cityList, false);
                }
            });
        });
        tvDate.setOnClickListener(v -> chooseDate());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());

        // Starts on today's date. Calendar.MONTH is zero-based, hence the +1.
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        List<Station> history = StationHistoryHelper.getHistoryRecord();
        // Refills the route from the first history entry; the date stays today. Only the departure
        // id and the two names are restored, which is all that search checks.
        if (history != null && !history.isEmpty()) {
            Station station = history.get(0);
            runTicketReq.city = station.fromName;
            runTicketReq.cityId = station.fromId;
            runTicketReq.arrival = station.toName;
            tvStart.setText(station.fromName);
            tvEnd.setText(station.toName);
        }

        RecyclerView rv = findViewById(R.id.rv);
        // Inflated without a parent so it can serve as the adapter's empty view. A tap on its
        // error state reruns the search.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> search(), null);
        mAdapter = new BaseQuickAdapter<RunTicketListRes.ResponseRunInfoDTOListBean, BaseViewHolder>(R.layout.item_bus_run) {
            @Override
            protected void convert(BaseViewHolder helper, RunTicketListRes.ResponseRunInfoDTOListBean item) {
                helper.setText(R.id.tv_time, item.getSendTime())
                        .setText(R.id.tv_station, item.getStationName() + " → " + item.getEndPortName())
                        .setText(R.id.tv_price, "¥" + item.getPrice())
                        .setText(R.id.tv_seat, item.getBusType() + "  余票" + item.getLeftSeatNum());
            }
        };
        mAdapter.setEmptyView(emptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Passes the tapped run together with the current request, so the order screen receives
        // the chosen cities and date.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                BusTicketSaveOrderActivity.show(this, mAdapter.getItem(position), runTicketReq));
    }

    @Override
    protected void initData() {
        addSubscription(MonitorApi.getInstance().getBusIndex(), new BaseObserver<ADRes>(this, false, false) {
            @Override
            protected void onSuccess(ADRes res) {
                List<ADData> list = res.getCarouselDTOList();
                // Hidden when the ad list is null or empty, but setBannerData still receives that
                // list.
                xbanner.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
                xbanner.setBannerData(R.layout.item_news_banner, list);
                xbanner.loadImage((banner, model, view, position) -> {
                    view.findViewById(R.id.tv_tips).setVisibility(View.GONE);
                    // The shared banner item hides its tips text here. The picture is
                    // center-cropped, with the same drawable used for both loading and error.
                    GlideUtil.loadImageCenterCrop(BusHomeActivity.this, ((ADData) model).getPicUrl(), view.findViewById(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
                });
                xbanner.setOnItemClickListener((banner, model, view, position) -> NewsHelper.showAdvert(BusHomeActivity.this, (ADData) model, false));
            }
        });
    }

    /**
     * Lists the city names in a dialog, and the tapped index maps back into cities. A new
     * departure clears the arrival in both the request and the label, since arrivals depend on the
     * departure city. An arrival pick sets only the arrival name.
     */
    private void chooseCity(List<CityRes.City> cities, boolean start) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).cityName;
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            CityRes.City city = cities.get(which);
            if (start) {
                runTicketReq.city = city.cityName;
                runTicketReq.cityId = city.cityId;
                runTicketReq.arrival = null;
                tvStart.setText(city.cityName);
                tvEnd.setText("");
            } else {
                runTicketReq.arrival = city.cityName;
                tvEnd.setText(city.cityName);
            }
        }).show();
    }

    private void setDate(int year, int month, int day) {
        selectDay = year + "_" + month + "_" + day;
        // Keeps both date forms in step. For month 3, day 5, selectDay ends in "_3_5" and sendDate
        // ends in "-03-05"; the zero padding comes from the %02d fields.
        runTicketReq.sendDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
        tvDate.setText(runTicketReq.sendDate);
    }

    /**
     * This month and the next in a bottom sheet, a week a row from Sunday.
     */
    private void chooseDate() {
        List<DateBean> days = new ArrayList<>();
        // Begins at day 1 of the current month, so adding a month at the loop's end cannot roll
        // over into the month after.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < 2; m++) {
            int y = month.get(Calendar.YEAR);
            int mon = month.get(Calendar.MONTH) + 1;
            // Type 1 is the month header, which the span lookup stretches across all seven
            // columns.
            days.add(new DateBean(1, y + "年" + mon + "月", 0, null));
            // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets three blank
            // cells. Blanks have status 0 and a zero date.
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                days.add(new DateBean(2, null, 0, new int[]{0, 0, 0}));
            }
            // Status 1 marks a real day. Its {year, month, day} array is what the click handler
            // passes to setDate.
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                days.add(new DateBean(2, null, 1, new int[]{y, mon, d}));
            }
            month.add(Calendar.MONTH, 1);
        }
        CalendarAdapter adapter = new CalendarAdapter(days);
        adapter.setSelect(selectDay);
        RecyclerView rv = new RecyclerView(this);
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take the full row of 7, while day and blank cells take one column each.
                return days.get(position).getItemType() == 1 ? 7 : 1;
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(rv);
        // Sets the picked date and closes the sheet. The next opening rebuilds the sheet and marks
        // that date through selectDay.
        adapter.setOnItemImpl(bean -> {
            setDate(bean.getSolar()[0], bean.getSolar()[1], bean.getSolar()[2]);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void search() {
        // The date is never missing here, because initViews already set today's.
        if (TextUtils.isEmpty(runTicketReq.cityId) || TextUtils.isEmpty(runTicketReq.arrival)) {
            CToast.showShort(this, "请选择出发和到达城市");
            return;
        }
        // The route goes into history before the request, so it is stored even if the search
        // fails.
        Station station = new Station();
        station.fromName = runTicketReq.city;
        station.toName = runTicketReq.arrival;
        station.fromId = runTicketReq.cityId;
        StationHistoryHelper.addHistory(station);
        // Clears the previous runs so they do not stay visible while the new query is in flight.
        mAdapter.setNewData(null);
        addSubscription(MonitorApi.getInstance().getRunTickets(runTicketReq), new BaseObserver<RunTicketListRes>(this, emptyView) {
            @Override
            protected void onSuccess(RunTicketListRes res) {
                mAdapter.setNewData(res.getResponseRunInfoDTOList());
                // The no-data state is set only after a reply, so it is what the empty view shows
                // when the returned list is empty.
                emptyView.setErrorType(EmptyLayout.NO_DATA);
            }
        });
    }
}
