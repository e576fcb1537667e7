/*
 * Gson fills it from the getAddressInfo reply's data, and a field the reply omits stays null. In
 * the tests desc is province, city and provider run together.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * Where a mobile number is registered, and with which provider.
 */
public class AddressInfoModel implements Serializable {

    private String desc;
    private String provider;
    private String province;
    private String city;

    public String getDesc() {
        return desc;
    }

    public String getProvider() {
        return provider;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
