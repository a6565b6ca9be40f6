// Stand-in for citypicker 4.x's CityPickerView: a bottom dialog with province, city and district wheels over a small
// built-in area list; "确定" reports the choice, "取消" or back reports a cancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    // Province>city:district,district|city:...;province>...  Each area is its 6-digit code and its name.
    private static final String AREAS = "110000北京市>110100北京市:110101东城区,110102西城区,110105朝阳区,110108海淀区;"
            + "310000上海市>310100上海市:310101黄浦区,310104徐汇区,310115浦东新区;"
            + "320000江苏省>320100南京市:320102玄武区,320106鼓楼区|320500苏州市:320506吴中区,320508姑苏区;"
            + "330000浙江省>330100杭州市:330102上城区,330106西湖区|330200宁波市:330203海曙区,330212鄞州区;"
            + "420000湖北省>420100武汉市:420102江岸区,420106武昌区;"
            + "440000广东省>440100广州市:440104越秀区,440106天河区|440300深圳市:440304福田区,440305南山区;"
            + "510000四川省>510100成都市:510104锦江区,510107武侯区";
    private static final String GAT = "710000台湾省>710100台北市:710101中正区,710102大同区;"
            + "810000香港特别行政区>810100香港特别行政区:810101中西区,810102湾仔区;"
            + "820000澳门特别行政区>820100澳门特别行政区:820101花地玛堂区,820102圣安多尼堂区";

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private List<ProvinceBean> mProvinces, mGat;

    public void init(Context context) {
        mContext = context;
        // This stub offers only seven provinces, a few of their cities and districts each, while
        // citypicker loads every province, city and district of China from its bundled data.
        mProvinces = parse(AREAS);
        mGat = parse(GAT);
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    private static List<ProvinceBean> parse(String data) {
        List<ProvinceBean> list = new ArrayList<>();
        for (String p : data.split(";")) {
            String[] pc = p.split(">");
            ProvinceBean province = new ProvinceBean(pc[0].substring(0, 6), pc[0].substring(6));
            for (String c : pc[1].split("\\|")) {
                String[] cd = c.split(":");
                CityBean city = new CityBean(cd[0].substring(0, 6), cd[0].substring(6));
                for (String d : cd[1].split(",")) city.getCityList().add(new DistrictBean(d.substring(0, 6), d.substring(6)));
                province.getCityList().add(city);
            }
            list.add(province);
        }
        return list;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>(mProvinces);
        if (mConfig.showGAT) provinces.addAll(mGat);
        final Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = label("取消", mConfig.cancelTextColor, bar);
        label(mConfig.title, "#000000", bar).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = label("确定", mConfig.confirmTextColor, bar);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker pp = wheel(wheels), cp = wheel(wheels), dp = wheel(wheels);
        root.addView(wheels);

        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) names.add(p.getName());
        fill(pp, names, mConfig.province, mConfig.provinceCyclic);
        fillCities(provinces.get(pp.getValue()), cp, dp, mConfig.city, mConfig.district);
        pp.setOnValueChangedListener((v, o, n) -> fillCities(provinces.get(n), cp, dp, null, null));
        cp.setOnValueChangedListener((v, o, n) -> fillDistricts(provinces.get(pp.getValue()).getCityList().get(n), dp, null));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (mListener != null) mListener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            ProvinceBean province = provinces.get(pp.getValue());
            CityBean city = province.getCityList().get(cp.getValue());
            if (mListener != null) mListener.onSelected(province, city, city.getCityList().get(dp.getValue()));
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fillCities(ProvinceBean province, NumberPicker cp, NumberPicker dp, String city, String district) {
        List<String> names = new ArrayList<>();
        for (CityBean c : province.getCityList()) names.add(c.getName());
        fill(cp, names, city, mConfig.cityCyclic);
        fillDistricts(province.getCityList().get(cp.getValue()), dp, district);
    }

    private void fillDistricts(CityBean city, NumberPicker dp, String district) {
        List<String> names = new ArrayList<>();
        for (DistrictBean d : city.getCityList()) names.add(d.getName());
        fill(dp, names, district, mConfig.districtCyclic);
    }

    private static void fill(NumberPicker picker, List<String> names, String selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, names.indexOf(selected)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView label(String text, String color, LinearLayout parent) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(40, 30, 40, 30);
        parent.addView(tv);
        return tv;
    }
}
