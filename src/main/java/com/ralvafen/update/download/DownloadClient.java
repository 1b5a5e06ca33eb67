/*
 * Runs one APK download through DownloadingService: it binds to the service and also starts it,
 * then relays the service's replies to a DownloadListener. Replies arrive as Messages on
 * MessageHandler through the messenger field, are switched on msg.what, and are forwarded to the
 * listener. A completion message also ends the binding. DownloadInfo packs url, md5, code and
 * channel into a Bundle and reads them back with matching keys.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.ralvafen.update.DownloadingService;

public class DownloadClient {
    String url;
    String md5;
    int versionCode;
    String channel;

    /**
     * Messenger whose handler receives the service's replies; the Handler is built on the
     * constructing thread's Looper, so the client must be created on a thread that has one.
     */
    final Messenger messenger = new Messenger(new MessageHandler());

    // Service, Messenger
    protected Messenger serviceMessenger;
    private Context context;
    private DownloadListener listener;

    public DownloadClient(Context context, String url,String md5,int versionCode,String channel, DownloadListener listener) {
        // Keeps the application context so the binding is not tied to the lifecycle of the
        // Activity that started the download.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.url = url;
        this.md5 = md5;
        this.channel = channel;
        this.versionCode = versionCode;
    }

    public void startDownloadService(){
        Intent intent = new Intent(context, DownloadingService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection object handles the
        // callbacks once it is bound.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        //使Service保持长期后台运行
        context.startService(new Intent(context,DownloadingService.class));


    }

    /**
     * Built from this client when the object is constructed; the same instance must be passed to
     * unbindService on completion.
     */
    private ServiceConnection connection = new DownloadServiceConnection(this);

    public static class DownloadInfo{

        public String url;
        public String md5;
        public int code;
        public String channel;

        public DownloadInfo(String url,String md5,int code,String channel){
            this.url = url;
            this.md5 = md5;
            this.code = code;
            this.channel = channel;
        }
        public Bundle toBundle() {
            final Bundle bundle = new Bundle();
            bundle.putString("mUrl", url);
            bundle.putString("mMd5", md5);
            bundle.putString("channelName", channel);
            bundle.putInt("mCode", code);
            return bundle;
        }

        /**
         * Missing keys give null strings and a code of 0, because Bundle returns those defaults.
         */
        public static DownloadInfo fromBundle(Bundle bundle){
            String url = bundle.getString("mUrl");
            String md5 = bundle.getString("mMd5");
            String channel = bundle.getString("channelName");
            int code = bundle.getInt("mCode");
            return new DownloadInfo(url,md5,code,channel);
        }

    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any exception from unbinding or from a listener is printed and dropped, so it does
            // not propagate out of handleMessage.
            try {
                switch (msg.what) {
                    case DownloadingService.MSG_START:{
                        if(listener!=null) {
                            listener.onStart();
                        }
                        break;
                    }
                    case DownloadingService.MSG_COMPLETE:{
                        //调用 unbind 表明客户端对服务的连接已经结束。
                        context.unbindService(connection) ;
                        if(listener!=null) {
                            Bundle bundle=msg.getData();
                            // arg1 carries the result code, arg2 the file size, and the data
                            // Bundle's "filename" entry the saved path.
                            listener.onComplete(msg.arg1, msg.arg2, bundle.getString("filename"));
                        }
                        break;
                    }
                    case DownloadingService.MSG_STATE:{
                        if(listener!=null) {
                            listener.onStateChanged(msg.arg1);
                        }
                        break;
                    }
                    case DownloadingService.MSG_PROGRESS:{
                        if(listener!=null) {
                            listener.onProgress( msg.arg1);
                        }
                        break;
                    }
                    case 3: {
                        if(listener!=null) {
                            listener.onStatusChanged( msg.arg1);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
