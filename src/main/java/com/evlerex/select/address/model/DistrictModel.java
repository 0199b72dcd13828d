/*
 * District record with a name and a zipcode string.
 */
package com.evlerex.select.address.model;

/**
 * 地区实体类
 *
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    /**
     * Leaves both fields null.
     */
    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        super();
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * zipcode has no setter; within this class only the two-argument constructor assigns it.
     */
    public String getZipcode() {
        return zipcode;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";

    }
}
