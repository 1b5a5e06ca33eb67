package cn.valrevan.app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;

/**
 * Shared registry that passes each location fix to every listener. The list is created on the
 * first add. Until then, remove, clear and notify do nothing.
 */
public class LocationListeners {

    private static LocationListeners instance;

    private ArrayList<BDLocationListener> listeners;

    private LocationListeners(){
    }

    public static LocationListeners getInstance(){
        if(instance==null){
            instance = new LocationListeners();
        }
        return instance;
    }

    public void addListener(BDLocationListener listener){
        if(listeners==null){
            listeners = new ArrayList<BDLocationListener>();
        }
        // Duplicates are skipped, so a listener added twice still gets each fix once.
        if(!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(BDLocationListener listener){
        if(listeners!=null){
            listeners.remove(listener);
        }
    }

    public void clear(){
        if(listeners!=null){
            listeners.clear();
        }
    }

    public void notifyLocation(BDLocation location){
        if(listeners!=null){
            // Listeners are called in registration order. A copy is walked, so a listener may add or
            // remove one from inside its callback; the change counts from the next fix.
            for(BDLocationListener listener: new ArrayList<BDLocationListener>(listeners)){
                if(listener!=null){
                    listener.onReceiveLocation(location);
                }
            }
        }
    }
}
