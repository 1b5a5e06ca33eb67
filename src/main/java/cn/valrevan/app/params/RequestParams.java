/*
 * Builds request parameters around an "action" name and a "data" JSON string. Every constructor
 * calls init first, so the map exists and already holds the app version. The one-argument form
 * sends an empty JSON object as data.
 */
package cn.valrevan.app.params;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams extends BaseParams{

    public RequestParams(){
        init();
    }

    public RequestParams(String action){
        init();
        setData(new JSONObject().toString());
        setAction(action);
    }

    public RequestParams(String data, String action){
        init();
        setData(data);
        setAction(action);
    }

    public void setData(String data){
        this.putParam("data",data);
    }

    public void setAction(String action){
        this.putParam("action",action);
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null data or action throws
     * NullPointerException. Putting a key again overwrites its old value.
     */
    public void putParam(String key, String value){
        params.put(key,value);
    }

    /**
     * Parses data again on each call. It returns an empty string when data is missing, not valid
     * JSON, or lacks the field, so with data {"a":1}, getDataField("a") gives "1".
     */
    public String getDataField(String field){
        String fieldValue="";
        if( params.get("data")!=null) {
            try {
                JSONObject dataJSON = new JSONObject(params.get("data"));
                fieldValue = dataJSON.optString(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fieldValue;
    }

}
