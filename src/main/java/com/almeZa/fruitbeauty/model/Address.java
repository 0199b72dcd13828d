/*
 * Serializable shipping address record with plain getters and setters. getFullAddress joins the
 * region parts for display. The selected flag is kept separately from the default flag.
 */
package com.almeZa.fruitbeauty.model;

import java.io.Serializable;

/**
 * 收货地址实体类
 */
public class Address implements Serializable {

    private String addressId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * The postcode is not included in getFullAddress.
     */
    private String postcode;
    private boolean defaultFlag;// 是否为默认地址
    private boolean selectedFlag;// 是否被选中

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setDefault(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    /**
     * Concatenates with no separator: parts "A", "B", "C" and "D" give "ABCD". A null part appears
     * as the text "null".
     */
    public String getFullAddress() {
        return province + city + district + street;
    }

    /**
     * Lives only in memory here and is not tied to defaultFlag, so selecting an address does not
     * make it the default.
     */
    public void setSelected(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public boolean isSelected() {
        return selectedFlag;
    }
}
