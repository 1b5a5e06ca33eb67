package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (a positioning device, not served here).
 * Once started, it hands its registered listeners one fix, posted to the main looper; requestLocation asks for
 * another while it is started. The fix comes from system properties, read at each delivery:
 *   location.lat (default 26.58), location.lng (default 106.71), location.radius (default 30),
 *   location.province (贵州省), location.city (贵阳市), location.district (南明区), location.street (中华南路).
 * The address is given only when the option asks for it (setIsNeedAddress(true)).
 */
public class LocationClient {

    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private boolean mPending;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        mStarted = true;
        deliverLater();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        if (mStarted) {
            deliverLater();
        }
    }

    private void deliverLater() {
        if (mPending) {
            return;
        }
        mPending = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPending = false;
                if (!mStarted) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation currentFix() {
        Address address = null;
        if (mOption.isNeedAddress) {
            address = new Address(System.getProperty("location.province", "贵州省"),
                    System.getProperty("location.city", "贵阳市"),
                    System.getProperty("location.district", "南明区"),
                    System.getProperty("location.street", "中华南路"));
        }
        return new BDLocation(Double.parseDouble(System.getProperty("location.lat", "26.58")),
                Double.parseDouble(System.getProperty("location.lng", "106.71")),
                Float.parseFloat(System.getProperty("location.radius", "30")), address);
    }
}
