/*
 * Lets a logged-in user review one chosen bus run, pick up to three passengers from a server list
 * shown in a bottom sheet, mark each as a student, see the total price, and submit the order
 * before moving on to payment. The run and the search request arrive as intent extras from show();
 * initExtra must load them before initViews reads them. The shared selectPersons list is what
 * everything works from: the passenger sheet fills it, the inline rows edit it, noticeSelectPerson
 * redraws it and reprices it, and getOrder turns it into the order request.
 */
package com.js.cjyh.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.js.cjyh.MainApplication;
import com.js.cjyh.R;
import com.js.cjyh.adapter.bus.BusPersonAdapter;
import com.js.cjyh.api.BaseObserver;
import com.js.cjyh.api.exception.ApiException;
import com.js.cjyh.api.remote.MonitorApi;
import com.js.cjyh.model.BusTicket;
import com.js.cjyh.request.BusOrderReq;
import com.js.cjyh.request.RunTicketReq;
import com.js.cjyh.response.BusOrderRes;
import com.js.cjyh.response.BusPersonListRes;
import com.js.cjyh.response.RunTicketListRes;
import com.js.cjyh.ui.base.BaseActivity;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.ui.pay.BusTicketPayActActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.CToast;
import com.js.cjyh.util.DateUtil;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.NumberFormatUtil;
import com.js.cjyh.util.ValidateUtil;
import com.js.cjyh.widget.ClearEditText;
import com.js.cjyh.widget.TicketPriceDetailDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in selectPersons, the dialog fields and the two extras; passengers are
 * matched across lists by getId rather than by object, because each opening of the sheet loads new
 * bean objects from the server.
 */
public class BusTicketSaveOrderActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start_station)
    TextView tvStartStation;
    @BindView(R.id.tv_end_station)
    TextView tvEndStation;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.tv_action)
    TextView tv_action;
    @BindView(R.id.tv_kilometer)
    TextView tvKilometer;
    @BindView(R.id.ly_person)
    LinearLayout lyPerson;

    @BindView(R.id.tv_add_person)
    LinearLayout tvAddPerson;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    /**
     * Passengers confirmed for the order, at most three. They are the adapter's own bean objects
     * at the moment "sure" is tapped, so later edits to the adapter list can reach them.
     */
    private List<BusPersonListRes.PassengerListBean> selectPersons = new ArrayList<>();

    @BindView(R.id.v_shape)
    View vShape;
    @BindView(R.id.ed_get_ticket_name)
    ClearEditText edGetTicketName;
    @BindView(R.id.ed_get_ticket_phone)
    ClearEditText edGetTicketPhone;
    @BindView(R.id.txt_ticket_price)
    TextView txt_ticket_price;

    /**
     * Created on first use, then reused; setData refreshes its contents on each opening.
     */
    private TicketPriceDetailDialog ticketPriceDetailDialog;

    /**
     * Built once, on the first call to showPersonDialog, and kept for later openings, which only
     * swap the adapter data.
     */
    private BottomSheetDialog personDialog;

    private RunTicketListRes.ResponseRunInfoDTOListBean runInfo;

    private RunTicketReq runTicketReq;

    /**
     * Stays null until the passenger sheet has been built, so onActivityResult checks it before
     * use.
     */
    private BusPersonAdapter busPersonAdapter;

    /**
     * Sends a logged-out user to login instead, so this screen only opens for a logged-in session.
     * Both objects go into the intent and are read back in initExtra under the same keys.
     */
    public static void show(Context context, RunTicketListRes.ResponseRunInfoDTOListBean runInfo,
                            RunTicketReq runTicketReq) {
        if (!MainApplication.getInstance().isLogin()) {
            LoginActivity.show(context);
            return;
        }
        Intent intent = new Intent(context, BusTicketSaveOrderActivity.class);
        intent.putExtra("runInfo", runInfo);
        intent.putExtra("runTicketReq", runTicketReq);
        context.startActivity(intent);
    }

    /**
     * Request codes for BusAddPersonActivity; onActivityResult uses them to tell adding a
     * passenger apart from editing one.
     */
    public static final int REQUEST_ADD_PERSON_CODE = 3001;
    public static final int REQUEST_MOIFY_PERSON_CODE = 3002;

    @Override
    protected void initViews(Bundle savedInstances) {
        // Fills the trip header from the two extras, so it needs initExtra to have run first. It
        // then prices an empty selection: the unit price shows and the total shows 0.00.
        setTitle("订单详情").setBack(View.VISIBLE);
        setAction("订票须知");
        tvDate.setText(getDataTips());
        tvStart.setText(runTicketReq.city);
        tvEnd.setText(runTicketReq.arrival);
        tvStartStation.setText(runInfo.getStationName());
        tvEndStation.setText(runInfo.getEndPortName());
        tvBusType.setText(runInfo.getBusType());
        tvKilometer.setText("约" + runInfo.getKilometer()+"km");
        updatePriceUI();
    }

    //获取日期文字提示
    private String getDataTips() {

        // Parses sendDate as yyyy-MM-dd and builds the month/day text, the week tip in brackets
        // and the send time followed by "发车". If the date fails to parse, the method returns an
        // empty string so the header stays blank rather than crashing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(runInfo.getSendDate());
            StringBuffer dateTips = new StringBuffer().append(DateUtil.getDate(date, "MM月dd日")).append("  (").append(DateUtil.getWeekTips(date)).append(")  ").append(runInfo.getSendTime() + "发车");
            return dateTips.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        // Assumes the activity was started through show(); with no extras, getExtras() returns
        // null and this line throws.
        runInfo = (RunTicketListRes.ResponseRunInfoDTOListBean) getIntent().getExtras().get("runInfo");
        runTicketReq = (RunTicketReq) getIntent().getExtras().get("runTicketReq");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_save_order_detail;
    }


    /**
     * Dispatches the four bound buttons: price breakdown, submit, the passenger picker, and the
     * booking notice page.
     */
    @OnClick({R.id.tv_pay, R.id.tv_price_detail, R.id.tv_add_person,R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_price_detail:
                openPriceDetail();
                break;
            case R.id.tv_pay: {
                getOrder();
            }
            break;
            case R.id.tv_add_person: {
                getPersonList();
            }
            break;
            case R.id.tv_action: {

                // The URL is passed as it is, with the literal {timestamp} text in it.
                WebActivity.show(this, "http://module.file.example/html/busticket.html?timestamp={timestamp}");
            }
            break;
        }
    }

    /**
     * Shows a breakdown of the current selection and does nothing but warn while no passenger is
     * chosen. The dim overlay vShape appears 200 ms after the dialog opens, and only if the dialog
     * is still showing then. The dismiss listener hides it again, so a quick close never leaves
     * the overlay on screen.
     */
    private void openPriceDetail() {
        if(selectPersons.size()<=0){
            MToast.showShort(this,"请您添加乘客");
            return;
        }
        if (ticketPriceDetailDialog == null) {
            ticketPriceDetailDialog = new TicketPriceDetailDialog(this);
            ticketPriceDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    vShape.setVisibility(View.GONE);
                }
            });
        }
        ticketPriceDetailDialog.setData(selectPersons, runInfo);
        if (!ticketPriceDetailDialog.isShowing()) {
            ticketPriceDetailDialog.show();
            vShape.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ticketPriceDetailDialog.isShowing()) {
                        vShape.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);
        }
    }

    /**
     * Counts students and adults in selectPersons. A student pays 90% of the run price, an adult
     * the full price, and every passenger adds one charge fee. For example, price 50, charge fee
     * 2, one student and one adult: 45 + 50 + 2×2 = 99.00.
     */
    private void updatePriceUI() {
        int studentNum = 0;
        int adultNum = 0;
        for (BusPersonListRes.PassengerListBean passengerListBean : selectPersons) {
            if (passengerListBean.isStudent()) {
                studentNum++;
            } else {
                adultNum++;
            }
        }

        float perPrice = runInfo.getPrice();
        // Shows the unit price before perPrice is reused below to hold the total.
        txt_ticket_price.setText("¥"+NumberFormatUtil.decimalRoundString(Double.valueOf(perPrice), 2));

        float studentPrice = 0.9F * perPrice;
        float adultPrice = perPrice;
        // The math is done in float and rounded to two decimals only for display.
        perPrice = studentNum * studentPrice + adultNum * adultPrice+ runInfo.getChargeFee() * (studentNum+adultNum);

        tvTotalPrice.setText("￥"+NumberFormatUtil.decimalRoundString(Double.valueOf(perPrice), 2));
    }

    /**
     * Anything other than RESULT_OK, such as the user backing out, is ignored. Both codes expect
     * the edited passenger under the "person" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_PERSON_CODE) {
            BusPersonListRes.PassengerListBean passengerListBean = (BusPersonListRes.PassengerListBean) data.getExtras().get("person");
            if (busPersonAdapter != null) {
                // A new passenger is put at the top of the sheet's list but is not checked; the
                // user still has to tick it and confirm.
                busPersonAdapter.addData(0, passengerListBean);
            }
        } else if (requestCode == REQUEST_MOIFY_PERSON_CODE) {
            // An edit copies phone, ID card and name, but not the student flag, into the matching
            // bean in both lists. The two lists can hold separate objects with the same id, so
            // each is searched on its own.
            BusPersonListRes.PassengerListBean passengerListBean = (BusPersonListRes.PassengerListBean) data.getExtras().get("person");
            if (busPersonAdapter != null) {
                List<BusPersonListRes.PassengerListBean> persons = busPersonAdapter.getData();
                for (BusPersonListRes.PassengerListBean bean : persons) {
                    if (bean.getId().equals(passengerListBean.getId())) {
                        bean.setPhone(passengerListBean.getPhone());
                        bean.setIdCard(passengerListBean.getIdCard());
                        bean.setName(passengerListBean.getName());
                        break;
                    }
                }
                busPersonAdapter.notifyDataSetChanged();
            }
            for (BusPersonListRes.PassengerListBean bean : selectPersons) {
                if (bean.getId().equals(passengerListBean.getId())) {
                    bean.setPhone(passengerListBean.getPhone());
                    bean.setIdCard(passengerListBean.getIdCard());
                    bean.setName(passengerListBean.getName());
                    // The selected rows are redrawn only when the edited passenger is among them.
                    noticeSelectPerson();
                    break;
                }
            }

        }
    }

    /**
     * Loads the saved passengers from the server each time the add button is tapped, so the sheet
     * always opens with a fresh list.
     */
    private void getPersonList() {
        BaseObserver<BusPersonListRes> baseObserver = new BaseObserver<BusPersonListRes>(this, true,
                true) {

            @Override
            protected void onSuccess(BusPersonListRes result) {
                showPersonDialog(result.getPassengerList());
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };
        addSubscription(MonitorApi.getInstance().getBusPersons(), baseObserver);
    }

    /**
     * On the first call, builds the sheet and its adapter. Each new bean whose id matches a
     * selected passenger is marked checked and gets that passenger's student flag, so reopening
     * the sheet shows the current selection again.
     */
    private void showPersonDialog(List<BusPersonListRes.PassengerListBean> data) {
        if (personDialog == null) {

            personDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bus_ticket_person, null);
            personDialog.setContentView(view);
            //加载列表
            initPersonAdapter();
        }
        if (!personDialog.isShowing()) {
            personDialog.show();
        }
        //更新乘客比对
        if (data != null) {
            for (BusPersonListRes.PassengerListBean bean : data) {
                for (BusPersonListRes.PassengerListBean selectBean : selectPersons) {
                    if (bean.getId().equals(selectBean.getId())) {
                        bean.setChecked(true);
                        bean.setStudent(selectBean.isStudent());
                        break;
                    }
                }
            }
        }
        busPersonAdapter.setNewData(data);
    }

    /**
     * Wires up the sheet. Tapping a row toggles it, tapping modify edits it, a long press offers
     * deletion, cancel closes the sheet, sure commits the checked rows, and the add row opens the
     * new-passenger form.
     */
    private void initPersonAdapter() {
        RecyclerView rv = personDialog.findViewById(R.id.rv_person);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        busPersonAdapter = new BusPersonAdapter(this);
        rv.setAdapter(busPersonAdapter);
        busPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BusPersonListRes.PassengerListBean passengerListBean = (BusPersonListRes.PassengerListBean) adapter.getItem(position);

                if (R.id.root == view.getId()) {
                    //检查选中几个人
                    List<BusPersonListRes.PassengerListBean> data = adapter.getData();
                    // The limit is checked only when ticking a row, so unticking is always
                    // allowed. With three rows already checked, tapping a fourth shows the toast
                    // and changes nothing.
                    if (!passengerListBean.isChecked()) {
                        int count = 0;
                        for (BusPersonListRes.PassengerListBean bean : data) {
                            if (bean.isChecked()) {
                                count++;
                            }
                        }
                        if (count >= 3) {
                            CToast.showShort(BusTicketSaveOrderActivity.this, "单笔订单限3人");
                            return;
                        }
                    }
                    // Toggles only the adapter item; selectPersons stays the same until "sure" is
                    // tapped.
                    passengerListBean.setChecked(!passengerListBean.isChecked());


                    busPersonAdapter.notifyDataSetChanged();
                } else if (R.id.tv_modify == view.getId()) {//点击修改
                    BusAddPersonActivity.show(BusTicketSaveOrderActivity.this, REQUEST_MOIFY_PERSON_CODE, passengerListBean);
                }
            }
        });


        busPersonAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                BusPersonListRes.PassengerListBean passengerListBean = (BusPersonListRes.PassengerListBean) adapter.getItem(position);
                dialogDeletePerson(passengerListBean);
                // Returning true consumes the long press, so no normal click fires after it.
                return true;
            }
        });

        //取消
        TextView tvCancel = personDialog.findViewById(R.id.tv_cancel);
        TextView tvSure = personDialog.findViewById(R.id.tv_sure);
        LinearLayout lyAddPerson = personDialog.findViewById(R.id.ly_add_person);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personDialog != null) {
                    // Cancel leaves selectPersons untouched, so the order keeps the last confirmed
                    // selection.
                    personDialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personDialog != null) {
                    List<BusPersonListRes.PassengerListBean> data = busPersonAdapter.getData();
                    // Replaces the whole selection with the checked rows, in list order, then
                    // redraws the rows and the price.
                    selectPersons.clear();
                    for (BusPersonListRes.PassengerListBean person : data) {
                        if (person.isChecked()) {
                            selectPersons.add(person);
                        }
                    }
                    noticeSelectPerson();
                    personDialog.dismiss();
                }
            }
        });
        lyAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusAddPersonActivity.show(BusTicketSaveOrderActivity.this, REQUEST_ADD_PERSON_CODE);
            }
        });
    }

    //删除乘客
    private void dialogDeletePerson(final BusPersonListRes.PassengerListBean passengerListBean) {
        // Deletion needs an explicit confirmation; the negative button only closes the dialog.
        DialogHelper.getConfirmDialog(BusTicketSaveOrderActivity.this, "确认删除?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePerson(passengerListBean);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
        ).show();
    }

    /**
     * Asks the server to drop the passenger through editPassenger with the flag set to true. Only
     * after success is it removed by id from selectPersons and from the sheet's list.
     */
    private void deletePerson(final BusPersonListRes.PassengerListBean passengerListBean) {
        BaseObserver<String> observer = new BaseObserver<String>(this, true, true) {
            @Override
            protected void onSuccess(String result) {
                CToast.showShort(BusTicketSaveOrderActivity.this, "删除成功");

                //删除
                for (BusPersonListRes.PassengerListBean bean : selectPersons) {
                    if (bean.getId().equals(passengerListBean.getId())) {
                        // Removing during a for-each is only safe because the loop breaks right
                        // after; going on would throw ConcurrentModificationException. The same
                        // applies to the adapter list below.
                        selectPersons.remove(bean);
                        noticeSelectPerson();
                        break;
                    }
                }

                if (busPersonAdapter != null) {
                    List<BusPersonListRes.PassengerListBean> data = busPersonAdapter.getData();
                    for (BusPersonListRes.PassengerListBean bean : data) {
                        if (bean.getId().equals(passengerListBean.getId())) {
                            data.remove(bean);
                            busPersonAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                }

            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };
        addSubscription(MonitorApi.getInstance().editPassenger(passengerListBean.getId(), true), observer);

    }

    //刷新已选乘客
    private void noticeSelectPerson() {
        lyPerson.removeAllViews();
        for (BusPersonListRes.PassengerListBean bean : selectPersons) {
            View view = getPersonView(bean);
            lyPerson.addView(view);
        }

        if (selectPersons.size() >= 3) {
            tvAddPerson.setVisibility(View.GONE);
        } else {
            tvAddPerson.setVisibility(View.VISIBLE);
        }
        updatePriceUI();
    }

    /**
     * Builds one row bound to a selected passenger. Its delete, modify and student controls all
     * act on selectPersons and then trigger a full redraw, which replaces this view.
     */
    private View getPersonView(final BusPersonListRes.PassengerListBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_bus_select_person, null, false);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView txt_tag_adult = view.findViewById(R.id.txt_tag_adult);
        TextView txt_tag_student = view.findViewById(R.id.txt_tag_student);
        TextView tvCard = view.findViewById(R.id.tv_card);
        TextView tvModify = view.findViewById(R.id.tv_modify);
        ImageView ivDelete = view.findViewById(R.id.iv_del);
        LinearLayout lLayout_student_ticket = view.findViewById(R.id.lLayout_student_ticket);
        CheckBox checkbox_student_ticket = view.findViewById(R.id.checkbox_student_ticket);


        tv_name.setText(bean.getName());
        tvCard.setText(bean.getIdCard());

        // Set before the change listener is attached, so binding the first state does not fire
        // onCheckedChanged and loop back into noticeSelectPerson.
        checkbox_student_ticket.setChecked(bean.isStudent());

        //根据传递bean设置
        if (bean.isStudent()) {
            txt_tag_student.setVisibility(View.GONE);
            txt_tag_adult.setVisibility(View.GONE);
        } else {
            txt_tag_student.setVisibility(View.GONE);
            txt_tag_adult.setVisibility(View.GONE);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the passenger from this order only; nothing is sent to the server,
                // unlike a long-press delete in the sheet.
                selectPersons.remove(bean);
                noticeSelectPerson();
            }
        });
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusAddPersonActivity.show(BusTicketSaveOrderActivity.this, REQUEST_MOIFY_PERSON_CODE, bean);
            }
        });

        lLayout_student_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the whole student area a tap target by forwarding the tap to the checkbox,
                // which toggles it and fires the listener below.
                checkbox_student_ticket.performClick();
            }
        });

        checkbox_student_ticket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Finds the passenger by id and stores the new student flag, so the total reprices
                // at the 90% student rate.
                for (BusPersonListRes.PassengerListBean person : selectPersons) {
                    if (person.getId().equals(bean.getId())) {
                        person.setStudent(isChecked);
                        noticeSelectPerson();
                        break;
                    }
                }
            }
        });

        return view;
    }

    //点击确定提交
    private void getOrder() {
        if (selectPersons.size() == 0) {
            MToast.showShort(this, "请您添加乘客");
            return;
        }
        String ticketName = edGetTicketName.getText().toString();
        String ticketPhone = edGetTicketPhone.getText().toString();

        if (TextUtils.isEmpty(ticketName)) {
            MToast.showShort(this, "请添加收票人姓名");
            return;
        }

        if (TextUtils.isEmpty(ticketPhone)) {
            MToast.showShort(this, "请添加收票人手机号");
            return;
        }

        if (!ValidateUtil.isMobileNO(ticketPhone)) {
            MToast.showShort(this, "请输入正确的手机号");
            return;
        }


        // One order item per selected passenger, carrying ID card, phone, name and student flag;
        // no price is placed in the request.
        List<BusOrderReq.RequestTicketOrderItemDTOListBean> listBeans = new ArrayList<>();
        for (BusPersonListRes.PassengerListBean bean : selectPersons) {
            BusOrderReq.RequestTicketOrderItemDTOListBean orderItemDTOListBean = new BusOrderReq.RequestTicketOrderItemDTOListBean();
            orderItemDTOListBean.setIdNo(bean.getIdCard());
            orderItemDTOListBean.setMobile(bean.getPhone());
            orderItemDTOListBean.setName(bean.getName());
            orderItemDTOListBean.setStudent(bean.isStudent());
            listBeans.add(orderItemDTOListBean);
        }
        BusOrderReq busOrderReq = new BusOrderReq();
        busOrderReq.setRequestTicketOrderItemDTOList(listBeans);
        // Route fields come from the search request, and date, time, distance, shift and station
        // come from the chosen run. The receiver's name and phone are the typed values checked
        // above.
        busOrderReq.arrival = runTicketReq.getArrival();
        busOrderReq.cityId = runTicketReq.getCityId();
        busOrderReq.departureDate = runInfo.getSendDate();
        busOrderReq.departureTime = runInfo.getSendTime();
        busOrderReq.kilometer = runInfo.getKilometer();
        busOrderReq.mobile = ticketPhone;
        busOrderReq.name = ticketName;
        busOrderReq.shiftNumber = runInfo.getShiftNum();
        busOrderReq.stationId = runInfo.getStationId();

        BaseObserver<BusOrderRes> baseObserver = new BaseObserver<BusOrderRes>(this, true, true) {
            @Override
            protected void onSuccess(BusOrderRes result) {

                // Copies the server's confirmed amounts and trip details into a BusTicket and
                // opens the payment screen with it. The figures shown there come from this
                // response, not from updatePriceUI.
                BusTicket busTicket = new BusTicket();
                busTicket.totalAmount = result.getTotalAmount();
                busTicket.startStation = result.getStartStationName();
                busTicket.endStation = result.getEndStationName();
                busTicket.sendData = result.getDepartureDate();
                busTicket.senTime = result.getDepartureTime();
                busTicket.orderId = result.getOrderId();
                busTicket.price = result.getPrice();
                busTicket.chargeFee = result.getChargeFee();
                busTicket.orderNum = result.getOrderNum();
                BusTicketPayActActivity.show(BusTicketSaveOrderActivity.this, busTicket, "bus_order_add");

            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {

            }
        };

        addSubscription(MonitorApi.getInstance().saveBusOrder(busOrderReq), baseObserver);
    }

}
