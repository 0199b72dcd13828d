/*
 * Province record holding a name and an untyped list set through setCityList; both stay null until
 * set.
 */
package com.evlerex.select.address.model;

import java.util.List;

/**
 * 省份实体类
 *
 */
public class ProvinceModel {
    private String name;
    private List cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List cityList) {
        this.cityList = cityList;
    }

    public List getCityList() {
        return cityList;
    }

    /**
     * The list's own toString is embedded, so the output grows with the list's contents.
     */
    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }


}
