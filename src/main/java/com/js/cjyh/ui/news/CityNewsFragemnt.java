/*
 * Adds a header to the news list with a change-city control and a weather summary. Every loadData
 * also requests weather for the city stored under "location_city". Picking a city opens a
 * selection screen for a result, and the chosen name and id are sent as a local broadcast under
 * "selectCityReceiver". The last parsed weather is kept so the weather control can open its URL. A
 * tap before the first successful response does nothing.
 */
package com.js.cjyh.ui.news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.js.cjyh.GlideApp;
import com.js.cjyh.R;
import com.js.cjyh.entity.WeatherInfo;
import com.js.cjyh.ui.SelectCityActivity;
import com.js.cjyh.ui.web.WebActivity;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.MLog;
import com.js.cjyh.util.PrefUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CityNewsFragemnt extends NewsListFragemnt implements View.OnClickListener{

    /**
     * Found once in initAdapter; the weather callback writes to these views, so the header must
     * exist before loadData runs.
     */
    private ImageView img_weather_ic;
    private TextView txt_weather_message;
    /**
     * Null until a response parses; replaced on each OK response, and may become null if parsing
     * fails.
     */
    private WeatherInfo weatherInfo;

    @Override
    protected void initAdapter() {
        // The superclass call comes first because it creates the newsListAdapter the header is
        // added to.
        super.initAdapter();
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_city_news_list, null);
        headView.findViewById(R.id.lLayout_change_city).setOnClickListener(this);
        headView.findViewById(R.id.lLayout_to_weather).setOnClickListener(this);
        img_weather_ic = headView.findViewById(R.id.img_weather_ic);
        txt_weather_message = headView.findViewById(R.id.txt_weather_message);
        newsListAdapter.addHeaderView(headView);
        // Keeps the header visible when the list shows its empty view.
        newsListAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void loadData(boolean refresh) {
        // Weather is re-requested on every load, whatever the refresh flag is.
        super.loadData(refresh);
        getWeatherInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lLayout_change_city:
                // 301 must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 301);
                break;
            case R.id.lLayout_to_weather:
                if(weatherInfo != null) WebActivity.show(getActivity(), weatherInfo.getWeatherUrl());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled; a cancel or a missing Intent is ignored.
        if(requestCode == 301 && resultCode == getActivity().RESULT_OK && data != null){
            String cityName = data.getStringExtra("cityName");
            String cityId = data.getStringExtra("cityId");
            MLog.i("选择的城市：" + cityName + " , id:" + cityId);
            //发送广播
            Intent mIntent = new Intent("selectCityReceiver");
            // The fragment does not reload itself here; it only forwards both values in the
            // broadcast.
            mIntent.putExtra("cityName", cityName);
            mIntent.putExtra("cityId", cityId);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(mIntent);
        }
    }

    /**
     * 获取天气信息
     */
    private void getWeatherInfo(){
        // Defaults to an empty string when no city is stored, and the request is still sent.
        String cityName = (String) PrefUtil.get(getActivity(), "location_city", "");
        Map<String, String> map = new HashMap<>();
        map.put("cityName", cityName);
        OkGoUtil.postJson(getActivity(), "天气信息", "https://api.example/api/facilitate/queryWeather", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                MLog.d("天气信息返回结果：" + result);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                // On a non-OK result, weatherInfo and the header keep their previous values.
                if(!resultInfo.isOK()) return;
                weatherInfo = GsonUtil.stringToBean(resultInfo.getData(), WeatherInfo.class);
                if(weatherInfo != null) {
                    // Shows the type and temperature joined by a single space.
                    txt_weather_message.setText(String.valueOf(weatherInfo.getType() + " " + weatherInfo.getTemperature()));
                    // The same drawable is used while loading and on failure, so a bad icon link
                    // still shows the default icon.
                    GlideApp.with(getActivity()).load(weatherInfo.getTypeLink()).placeholder(R.drawable.weather_ic)
                            .error(R.drawable.weather_ic)
                            .into(img_weather_ic);
                }
            }
        });
    }
}
