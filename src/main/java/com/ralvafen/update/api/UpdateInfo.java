/*
 * Holds one update-check reply parsed from a JSON object, and is Serializable so it can travel in
 * an Intent Bundle to the update dialog. The constructor reads every field with getString, so a
 * missing key throws and stops parsing at that point. Fields read before that point keep their
 * values, and the rest stay at their defaults.
 */
package com.ralvafen.update.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级信息
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = 3725863450812874964L;
	/*
	 * 0 ：查询成功
408：timeout 请求超时
	 */
	public String code;
	public String message;
	public String md5;
	public boolean forceUpdate;
	public boolean needUpdate;
	public String url;
	public int versionCode;
	public String appInfo;
	public String size;
	public String versionName;
	public String channel;


	/**
	 * A null json leaves every field at its default: code null, needUpdate and forceUpdate false,
	 * versionCode 0.
	 */
	public UpdateInfo(JSONObject json){
		try{

            if(json!=null){
                code = json.getString("code");
                message = json.getString("message");
                md5 = json.getString("md5");

                // Only the exact string "1" turns the flag on; "0", "true" or any other text gives
                // false, and need_upd below follows the same rule.
                if("1".equals(json.getString("is_compel"))){
                    forceUpdate = true;
                }else{
                    forceUpdate = false;
                }

                if("1".equals(json.getString("need_upd"))){
                    this.needUpdate = true;
                }else{
                    needUpdate = false;
                }

                url =json.getString("url");

                String version = json.getString("version");
                // A non-integer version such as "2.1" falls back to versionCode 1.
                try{
                    versionCode = Integer.parseInt(version);
                }catch(NumberFormatException e){
                    versionCode=1;
                    e.printStackTrace();
                }

                appInfo = json.getString("app_info");
                size = json.getString("size");
                versionName = json.getString("ver_name");
                channel = json.getString("channel");
            }

		}catch(JSONException e){
			e.printStackTrace();
			// A reply that lacks a key offers no update.
			needUpdate = false;
		}
	}

}
