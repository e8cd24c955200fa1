/*
 * Shows three NumberPickers at the bottom of the screen, filled from an area list fetched once
 * when the dialog is built. The constructor wires the cascade, fills the pickers with a blank
 * entry, then starts the request; a successful reply replaces provinces and refills all three
 * pickers. Changing the province refills cities and counties, changing the city refills counties,
 * and each refill resets its picker to the first entry. On 确定, result() reads the three picker
 * positions back through the same tree.
 */
package com.js.cjyh.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.js.cjyh.R;
import com.js.cjyh.response.AddrResult;
import com.js.cjyh.util.GsonUtil;
import com.js.cjyh.util.okgo.OkGoUtil;
import com.js.cjyh.util.okgo.ResultInfo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog picking province, city and county from the area tree of api/consult/area/get
 * (the list NewsFragment reads as PccParent/PccChildren, here one level deeper). 确定 reports the
 * choice; a level without entries reports empty id and name.
 */
public class PCCSelectDialog extends Dialog {

    /**
     * Field names must match the JSON keys Gson reads: id, name and a nested children list.
     */
    private static class Area {
        String id;
        String name;
        List<Area> children;
    }

    public interface OnPCCSelectListener {
        void onSelect(AddrResult addrResult);
    }

    private final NumberPicker npProvince;
    private final NumberPicker npCity;
    private final NumberPicker npCounty;
    /**
     * Starts empty rather than null so the pickers can be filled before the reply arrives.
     */
    private List<Area> provinces = new ArrayList<>();

    public PCCSelectDialog(Context context, OnPCCSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pcc_select);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        npProvince = findViewById(R.id.np_province);
        npCity = findViewById(R.id.np_city);
        npCounty = findViewById(R.id.np_county);
        npProvince.setOnValueChangedListener((p, oldVal, newVal) -> showCities());
        npCity.setOnValueChangedListener((p, oldVal, newVal) -> showCounties());
        findViewById(R.id.tv_pcc_cancel).setOnClickListener(v -> dismiss());
        // listener must not be null; it runs after the dialog has closed.
        findViewById(R.id.tv_pcc_ok).setOnClickListener(v -> {
            dismiss();
            listener.onSelect(result());
        });
        fill(npProvince, provinces);
        showCities();
        load(context);
    }

    private void load(Context context) {
        OkGoUtil.get(context, "省市区列表", "https://api.news-portal.example/api/consult/area/get", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultInfo resultInfo = OkGoUtil.getResultInfo(context, response.body());
                // A failed request or a result that is not OK leaves the pickers as they were.
                if (resultInfo.isOK()) {
                    // stringToList gives an empty list for bad data, so provinces never becomes
                    // null.
                    provinces = GsonUtil.stringToList(resultInfo.getData(), Area[].class);
                    fill(npProvince, provinces);
                    showCities();
                }
            }
        });
    }

    private static Area at(List<Area> list, int index) {
        // A null list or an index past its end gives null, which the callers turn into a blank
        // level.
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static List<Area> children(Area area) {
        return area == null ? null : area.children;
    }

    private void showCities() {
        fill(npCity, children(at(provinces, npProvince.getValue())));
        showCounties();
    }

    private void showCounties() {
        fill(npCounty, children(at(children(at(provinces, npProvince.getValue())), npCity.getValue())));
    }

    private static void fill(NumberPicker picker, List<Area> list) {
        // There is always at least one slot: 3 areas give 3 names and a range of 0-2, while no
        // areas give [""] and a range of 0-0.
        String[] names = new String[list == null || list.isEmpty() ? 1 : list.size()];
        names[0] = "";
        for (int i = 0; list != null && i < list.size(); i++) {
            names[i] = list.get(i).name;
        }
        // The old names are cleared before the range changes, since setDisplayedValues rejects an
        // array shorter than the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Resetting to 0 keeps the next level's lookup index inside the new list.
        picker.setValue(0);
    }

    /**
     * AddrResult is a Gson-read data class, so it is built from its JSON field names.
     */
    private AddrResult result() {
        Area province = at(provinces, npProvince.getValue());
        Area city = at(children(province), npCity.getValue());
        Area county = at(children(city), npCounty.getValue());
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", province == null ? "" : province.id);
        map.put("provinceName", province == null ? "" : province.name);
        map.put("cityId", city == null ? "" : city.id);
        map.put("cityName", city == null ? "" : city.name);
        map.put("countyId", county == null ? "" : county.id);
        map.put("countyName", county == null ? "" : county.name);
        // The map keys must match AddrResult's Gson field names; Gson skips unmatched keys, so
        // those fields would stay unset.
        return GsonUtil.fromJson(GsonUtil.toJson(map), AddrResult.class);
    }
}
