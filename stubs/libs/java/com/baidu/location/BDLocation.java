package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served here): one location fix, with its address.
 */
public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final Address mAddress;

    /**
     * Only this package can build a fix here, unlike the Baidu SDK, whose BDLocation has a public
     * constructor and setters.
     */
    BDLocation(double latitude, double longitude, float radius, Address address) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mAddress = address;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public boolean hasAddr() {
        return mAddress != null;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getProvince() {
        return mAddress == null ? null : mAddress.province;
    }

    public String getCity() {
        return mAddress == null ? null : mAddress.city;
    }

    public String getDistrict() {
        return mAddress == null ? null : mAddress.district;
    }

    public String getStreet() {
        return mAddress == null ? null : mAddress.street;
    }
}
