package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address (not served here): the address of a fix.
 */
public class Address {

    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = province + city + district + street;
    }
}
