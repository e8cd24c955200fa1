/*
 * Shows one points-mall item and lets the user redeem it for points with a delivery address. The
 * item id from the launching intent drives a detail request, and its result fills the name, price,
 * stock, HTML description and banner pager, and is kept in pointGoodsDetail. Tapping the exchange
 * button when stock is above zero chains two profile requests, then opens a reused address dialog
 * prefilled from the points-mall profile. Confirming the dialog checks the fields and posts an
 * order carrying the province, city and area ids held in fields. On success the screen returns
 * RESULT_OK and closes.
 */
package com.js.cjyh.ui.point;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.js.cjyh.R;
import com.js.cjyh.adapter.PointGoodsDetailBannerPagerAdapter;
import com.js.cjyh.response.AddrResult;
import com.js.cjyh.response.PointGoodsDetail;
import com.js.cjyh.response.PointPersonalInfo;
import com.js.cjyh.response.UserExt;
import com.js.cjyh.ui.base.MActivity;
import com.js.cjyh.util.CheckUtil;
import com.js.cjyh.util.DeviceUtil;
import com.js.cjyh.util.Global;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.MToast;
import com.js.cjyh.util.NumberFormatUtil;
import com.js.cjyh.util.dialog.MAlert;
import com.js.cjyh.util.dialog.MDialog;
import com.js.cjyh.util.dialog.PCCSelectDialog;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.OkGoUtil_Hui313;
import com.js.cjyh.util.okgo.ResultInfo;
import com.js.cjyh.util.okgo.ResultInfo_Hui313;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商品详情
 */
public class PointGoodsDetailActivity extends MActivity implements View.OnClickListener {

    private ViewPager viewpager_banner;
    private CirclePageIndicator circlePageIndicator_banner;
    /**
     * txt_exchange is both the exchange trigger and the label that shows the points cost once the
     * detail arrives.
     */
    private TextView txt_exchange,txt_name,txt_price_from,txt_price,txt_store;
    private LinearLayout lLayout_loading;
    private WebView webView;

    //加载编辑收货地址时用
    private Dialog addrDialog;
    /**
     * These dialog views stay null until showAddrDialog first inflates the dialog, so code
     * touching them must run after that.
     */
    private EditText edit_addr_name,edit_addr_phone,edit_addr_detail;
    private TextView txt_addr_area;
    /**
     * Start empty and are set either by the area picker or by the profile prefill. They survive
     * between dialog showings because the dialog is reused, and they are sent with the order
     * exactly as held.
     */
    private String provenceId="",cityId="",areaId="";

    /**
     * Null until a detail response parses; the exchange click checks it before reading the stock.
     */
    private PointGoodsDetail pointGoodsDetail;
    /**
     * The same id keys the detail request and the goodsId parameter of every order.
     */
    private String goodsId;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setStatusBarAndTextColor(ContextCompat.getColor(this,R.color.common_theme_black), ContextCompat.getColor(this,R.color.white),true);
        setTopBar("商品详情",true);
        viewpager_banner=findViewById(R.id.viewpager_banner);
        circlePageIndicator_banner=findViewById(R.id.circlePageIndicator_banner);
        txt_exchange=findViewById(R.id.txt_exchange);
        txt_name=findViewById(R.id.txt_name);
        txt_price=findViewById(R.id.txt_price);
        txt_store=findViewById(R.id.txt_store);
        txt_price_from=findViewById(R.id.txt_price_from);
        lLayout_loading=findViewById(R.id.lLayout_loading);
        webView=findViewById(R.id.webView);
        // SINGLE_COLUMN layout reflows the description HTML to the screen width so it does not
        // need sideways scrolling.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // JavaScript and DOM storage are on so the description HTML loaded later by
        // Global.loadWebData can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // setMixedContentMode and its constants exist only from API 21. Compatibility mode lets a
        // secure page still load some insecure content, such as images.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initListener() {
        txt_exchange.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // No default is given, so a missing extra leaves goodsId null and that null goes into the
        // request maps.
        goodsId=getIntent().getStringExtra("goodsId");
    }

    @Override
    protected void getData() {
        getPointGoodsDetail();
    }

    @Override
    public void onClick(View v) {
        // The activity is the listener for its own button and for the dialog's views. The three
        // dialog cases can only fire after showAddrDialog has registered them.
        switch (v.getId()){
            case R.id.rLayout_addr_close:
                addrDialog.dismiss();
                break;
            case R.id.txt_addr_area:
                DeviceUtil.hideSoftInput(this,v);
                // The picker's callback overwrites all three ids at once and shows the joined
                // province, city and county names, so the label and the ids sent later come from
                // the same selection.
                new PCCSelectDialog(this, new PCCSelectDialog.OnPCCSelectListener() {
                    @Override
                    public void onSelect(AddrResult curAddrResult) {
                        provenceId=curAddrResult.getProvinceId();
                        cityId=curAddrResult.getCityId();
                        areaId=curAddrResult.getCountyId();
                        txt_addr_area.setText(curAddrResult.getProvinceName()+curAddrResult.getCityName()+ curAddrResult.getCountyName());
                    }
                }).show();
                break;
            case R.id.txt_addr_ok:
                pointExchange(v);
                break;
            case R.id.txt_exchange:
                // Until the detail has loaded there is no stock to check and nothing to exchange.
                if(pointGoodsDetail==null){
                    break;
                }
                // A stock of zero or below only shows a toast and starts no request.
                if(pointGoodsDetail.getGoodsStock()>0) {
                    getUserExt();
                }else{
                    MToast.showShort(this,"库存不足");
                }
                break;
        }
    }

    private void getPointGoodsDetail(){
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("id",goodsId);
        OkGoUtil_Hui313.get(this, "积分商品详情", "https://page.shop.example/lottery/api/integral/goods/get", paramsMap, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The loading overlay is hidden once the request ends, whether a detail parses or not.
                lLayout_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response<String> response) {
                lLayout_loading.setVisibility(View.GONE);
                String result=response.body();
                MLog.d("积分商品详情返回结果："+result);
                ResultInfo_Hui313 resultInfo= OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this,result);
                // A failed result returns before the assignment, so the views keep their layout
                // defaults. On the first load pointGoodsDetail stays null and the exchange button
                // does nothing.
                if(!resultInfo.isOK()){
                    return;
                }
                // If the data does not parse, the null assignment disables the exchange button
                // just as a failed load does.
                pointGoodsDetail= GsonUtil.stringToBean(resultInfo.getData(),PointGoodsDetail.class);
                if(pointGoodsDetail==null){
                    return;
                }
                txt_name.setText(pointGoodsDetail.getGoodsName());
                txt_price_from.setVisibility(View.VISIBLE);
                txt_price_from.setText("价格：");
                // The goods money is turned into a Double, rounded to two decimals by
                // NumberFormatUtil, and given the yuan suffix.
                txt_price.setText(NumberFormatUtil.decimalRoundString(Double.valueOf(pointGoodsDetail.getGoodsMoney()),2)+"元");
                txt_store.setText("库存："+pointGoodsDetail.getGoodsStock());
                txt_exchange.setText(pointGoodsDetail.getGoodsIntegral()+"积分兑换");
                String goodsDesc=pointGoodsDetail.getGoodsDesc();
                // A blank description leaves the WebView empty instead of loading empty HTML.
                if(!CheckUtil.stringIsBlank(goodsDesc)) {
                    Global.loadWebData(webView,goodsDesc);
                }
                //设置banner
                List<String> bannerList=pointGoodsDetail.getBannerList();
                if(!CheckUtil.isListEmpty(bannerList)){
                    PointGoodsDetailBannerPagerAdapter bannerAdapter=new PointGoodsDetailBannerPagerAdapter(PointGoodsDetailActivity.this,bannerList);
                    viewpager_banner.setAdapter(bannerAdapter);
                    // The dot indicator is attached only for two or more images. A single image
                    // shows without dots, and an empty list leaves the pager with no adapter.
                    if(bannerList.size()>1) {
                        circlePageIndicator_banner.setViewPager(viewpager_banner);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only removes the overlay; no message is shown and the exchange
                // button stays inert.
                lLayout_loading.setVisibility(View.GONE);
            }
        });
    }

    /**==用户信息：收货人信息，积分充值中心的用户信息==*/
    private void getUserExt(){
        // First link of the exchange chain. The progress shown here is not hidden on success,
        // because getPointPersonalInfo continues with it still visible.
        OkGoUtil.postJson(PointGoodsDetailActivity.this, "用户扩展信息", "https://api.shop.example/api/my/getUserMessage", null, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result=response.body();
                MLog.i("用户扩展信息返回结果："+result);
                ResultInfo resultInfo=OkGoUtil.getResultInfo(PointGoodsDetailActivity.this,result);
                // Each place where the chain stops hides the progress itself, since the success
                // path leaves it up for the next request.
                if(!resultInfo.isOK()){
                    hideProgress();
                    return;
                }
                UserExt userExt=GsonUtil.stringToBean(resultInfo.getData(),UserExt.class);
                if(userExt==null){
                    hideProgress();
                    return;
                }
                //显示用户信息：收货人信息，积分充值中心的用户信息
                getPointPersonalInfo(userExt);
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
            }
        });
    }

    /**==积分商城的用户信息==*/
    private void getPointPersonalInfo(UserExt userExt){
        // Second link of the chain, sent without parameters. Its parsed profile supplies the
        // dialog's prefill values.
        OkGoUtil_Hui313.get(this, "积分商城用户信息", "https://page.shop.example/lottery/api/personal/pinfo/get", null, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Hiding the progress before parsing means every success outcome, valid or not,
                // clears it.
                hideProgress();
                String result=response.body();
                MLog.i("积分商城用户信息返回结果："+result);
                ResultInfo_Hui313 resultInfo=OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this,result);
                if(!resultInfo.isOK()){
                    return;
                }
                PointPersonalInfo pointPersonalInfo= GsonUtil.stringToBean(resultInfo.getData(),PointPersonalInfo.class);
                if(pointPersonalInfo==null){
                    return;
                }
                showAddrDialog(userExt,pointPersonalInfo);
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
            }
        });
    }

    /**
     * Inflates and wires the dialog only on the first call and reuses it afterwards, so later
     * calls just refill fields. The dialog is not cancelable, so only the close button or a
     * confirmed submission dismisses it.
     */
    private void showAddrDialog(UserExt userExt,PointPersonalInfo pointPersonalInfo){
        if(addrDialog==null) {
            View contentView=LayoutInflater.from(this).inflate(R.layout.view_dialog_point_goods_detail_addr,null);
            LinearLayout lLayout_addr_bg=contentView.findViewById(R.id.lLayout_addr_bg);
            contentView.findViewById(R.id.rLayout_addr_close).setOnClickListener(this);
            contentView.findViewById(R.id.txt_addr_ok).setOnClickListener(this);
            txt_addr_area=contentView.findViewById(R.id.txt_addr_area); //区域信息
            txt_addr_area.setOnClickListener(this);
            edit_addr_name=contentView.findViewById(R.id.edit_addr_name);
            edit_addr_phone=contentView.findViewById(R.id.edit_addr_phone);
            edit_addr_detail=contentView.findViewById(R.id.edit_addr_detail);

            ViewGroup.LayoutParams lp=lLayout_addr_bg.getLayoutParams();
            DisplayMetrics dm= DeviceUtil.getDisplayMetrics(this);
            // The dialog body takes 80% of the screen width; a 1080-pixel-wide screen gives
            // (int)(0.8*1080) = 864 pixels.
            lp.width=(int)(0.8*dm.widthPixels);
            lLayout_addr_bg.setLayoutParams(lp);

            addrDialog= MDialog.createCenterDialog(this,contentView,0,0);
            addrDialog.setCancelable(false);
        }
        if(pointPersonalInfo!=null){
            // The name is overwritten only when the profile has one, so anything typed earlier
            // survives otherwise. The selection puts the cursor after the last character.
            if(!CheckUtil.stringIsBlank(pointPersonalInfo.getRealName())) {
                edit_addr_name.setText(pointPersonalInfo.getRealName());
                edit_addr_name.setSelection(pointPersonalInfo.getRealName().length());
            }
            // Unlike the name, the phone field is always overwritten, even with a blank value from
            // the profile.
            edit_addr_phone.setText(pointPersonalInfo.getPhone());

            // The area is applied only when all three names and all three ids are present, so the
            // prefill never shows a label whose ids are missing. Otherwise the previous label and
            // ids stay.
            if(!CheckUtil.stringIsBlank(pointPersonalInfo.getProvenceName()) && !CheckUtil.stringIsBlank(pointPersonalInfo.getCityName()) && !CheckUtil.stringIsBlank(pointPersonalInfo.getAreaName())
               && !CheckUtil.stringIsBlank(pointPersonalInfo.getProvenceId()) && !CheckUtil.stringIsBlank(pointPersonalInfo.getCityId()) && !CheckUtil.stringIsBlank(pointPersonalInfo.getAreaId())){
                txt_addr_area.setText(pointPersonalInfo.getProvenceName()+pointPersonalInfo.getCityName() + pointPersonalInfo.getAreaName());
                provenceId=pointPersonalInfo.getProvenceId();
                cityId=pointPersonalInfo.getCityId();
                areaId=pointPersonalInfo.getAreaId();
            }

            if(!CheckUtil.stringIsBlank(pointPersonalInfo.getAddress())) {
                edit_addr_detail.setText(pointPersonalInfo.getAddress());
            }
        }
        addrDialog.show();
    }

    /**
     * This variant fills only the name and phone from userExt's userInfoDTO and leaves the area,
     * its ids and the street address as they are. The dialog setup is the same as the other
     * overload.
     */
    private void showAddrDialog(UserExt userExt){
        if(addrDialog==null) {
            View contentView=LayoutInflater.from(this).inflate(R.layout.view_dialog_point_goods_detail_addr,null);
            LinearLayout lLayout_addr_bg=contentView.findViewById(R.id.lLayout_addr_bg);
            contentView.findViewById(R.id.rLayout_addr_close).setOnClickListener(this);
            contentView.findViewById(R.id.txt_addr_ok).setOnClickListener(this);
            txt_addr_area=contentView.findViewById(R.id.txt_addr_area); //区域信息
            txt_addr_area.setOnClickListener(this);
            edit_addr_name=contentView.findViewById(R.id.edit_addr_name);
            edit_addr_phone=contentView.findViewById(R.id.edit_addr_phone);
            edit_addr_detail=contentView.findViewById(R.id.edit_addr_detail);

            ViewGroup.LayoutParams lp=lLayout_addr_bg.getLayoutParams();
            DisplayMetrics dm= DeviceUtil.getDisplayMetrics(this);
            lp.width=(int)(0.8*dm.widthPixels);
            lLayout_addr_bg.setLayoutParams(lp);

            addrDialog= MDialog.createCenterDialog(this,contentView,0,0);
            addrDialog.setCancelable(false);
        }
        if(userExt!=null && userExt.userInfoDTO!=null){
            if(!CheckUtil.stringIsBlank(userExt.userInfoDTO.realname)) {
                edit_addr_name.setText(userExt.userInfoDTO.realname);
                edit_addr_name.setSelection(userExt.userInfoDTO.realname.length());
            }
            edit_addr_phone.setText(userExt.userInfoDTO.phone);
        }
        addrDialog.show();
    }

    /**==积分兑换==*/
    private void pointExchange(UserExt userExt){
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("goodsId",goodsId);
        paramsMap.put("goodsNum", "1");
        paramsMap.put("realName",CheckUtil.stringIsBlank(userExt.userInfoDTO.realname)?userExt.userInfoDTO.nickname:userExt.userInfoDTO.realname);
        paramsMap.put("phone", userExt.userInfoDTO.phone);
        OkGoUtil_Hui313.post(this, "积分商品兑换", "https://page.shop.example/lottery/api/integral/order/create", paramsMap, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                String result=response.body();
                MLog.d("积分商品兑换返回结果："+result);
                ResultInfo_Hui313 resultInfo= OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this,result);
                if(!resultInfo.isOK()){
                    OkGoUtil.showErrorMsgToast(PointGoodsDetailActivity.this,resultInfo.getErrorMsg(),"兑换失败");
                    return;
                }
                new MAlert(PointGoodsDetailActivity.this)
                        .setTitle("兑换成功!")
                        .setMsg("兑换后可在【兑换记录】查看", true)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
                MToast.showShort(PointGoodsDetailActivity.this,"兑换失败");
            }
        });
    }

    /**
     * Checks run in order: name, phone (blank or rejected by isCellphone), area label, then
     * detail. The first failure toasts and returns, leaving the dialog open for correction.
     */
    private void pointExchange(View v){
        String name=edit_addr_name.getText().toString().trim();
        String phone=edit_addr_phone.getText().toString().trim();
        String addrDetail=edit_addr_detail.getText().toString().trim();
        String addrArea=txt_addr_area.getText().toString().trim();
        if(CheckUtil.stringIsBlank(name)){
            MToast.showShort(this,"请输入收货人");
            return;
        }
        if(CheckUtil.stringIsBlank(phone) || !CheckUtil.isCellphone(phone)){
            MToast.showShort(this,"请输入正确的手机号");
            return;
        }
        // Only the displayed area label is checked, not the ids. The ids go out as held by the
        // picker or the prefill.
        if(CheckUtil.stringIsBlank(addrArea)){
            MToast.showShort(this,"请选择区域");
            return;
        }
        if(CheckUtil.stringIsBlank(addrDetail)){
            MToast.showShort(this,"请输入所在地址");
            return;
        }
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("goodsId",goodsId);
        paramsMap.put("goodsNum", "1");
        paramsMap.put("consigneeName",name);
        paramsMap.put("consigneePhone",phone);
        paramsMap.put("consigneeProvinceId",provenceId);
        paramsMap.put("consigneeCityId",cityId);
        paramsMap.put("consigneeAreaId",areaId);
        paramsMap.put("consigneeAddress",addrDetail);

        // The keyboard and dialog are closed before posting. After a failure the user must tap
        // exchange again, which reruns the profile chain; fields the profile leaves blank keep
        // what was typed.
        DeviceUtil.hideSoftInput(this,v);
        if(addrDialog!=null){
            addrDialog.dismiss();
        }

        OkGoUtil_Hui313.post(this, "积分兑换", "https://page.shop.example/lottery/api/integral/order/create", paramsMap, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showProgress();
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                String result=response.body();
                MLog.d("积分兑换返回结果："+result);
                ResultInfo_Hui313 resultInfo= OkGoUtil_Hui313.getResultInfo(PointGoodsDetailActivity.this,result);
                // Shows the server's error message, or the fallback text when there is none.
                if(!resultInfo.isOK()){
                    OkGoUtil.showErrorMsgToast(PointGoodsDetailActivity.this,resultInfo.getErrorMsg(),"兑换失败");
                    return;
                }
                new MAlert(PointGoodsDetailActivity.this)
                        .setTitle("兑换成功!")
                        .setMsg("我们正在安排发货\n兑换后可在【兑换记录】查看", true)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // RESULT_OK tells the caller an order was placed. The alert is not
                                // cancelable, so this button is the only way out.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).setCancelable(false).show();
            }

            @Override
            public void onError(Response<String> response) {
                hideProgress();
                MToast.showShort(PointGoodsDetailActivity.this,"兑换失败");
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        // Layout holding the banner, price and stock texts, the WebView and the loading overlay
        // looked up in initView.
        return R.layout.activity_point_goods_detail;
    }

}
