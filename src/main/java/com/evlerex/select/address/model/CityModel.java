/*
 * Mutable city record holding a name and an untyped list, both null until their setters are
 * called.
 */
package com.evlerex.select.address.model;

import java.util.List;

/**
 * 城市实体类
 *
 */
public class CityModel {
    private String name;
    private List districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrictList(List districtList) {
        this.districtList = districtList;
    }

    public List getDistrictList() {
        return districtList;
    }

    /**
     * The list's own toString is embedded, so the output grows with the list's contents.
     */
    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList
                + "]";
    }
}
