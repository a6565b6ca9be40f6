// Stand-in for citypicker 4.x's CityBean: an area's code and name, with the areas inside it.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {

    private final String id;
    private final String name;
    private final ArrayList<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }
}
