/*
 * Links a DownloadClient to the download service. Once connected, it stores a Messenger for the
 * service in the client and sends one message carrying the client's url, md5, version code and
 * channel as a Bundle. The message sets replyTo to the client's own messenger so the service can
 * answer. On disconnect the stored messenger is cleared.
 */
package com.ralvafen.update.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 连上下载服务后，把下载信息交给服务，回复发到客户端的 Messenger
 */
public class DownloadServiceConnection implements ServiceConnection {

    private final DownloadClient client;

    public DownloadServiceConnection(DownloadClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.serviceMessenger = new Messenger(service);
        Message msg = Message.obtain();
        msg.setData(new DownloadClient.DownloadInfo(client.url, client.md5, client.versionCode, client.channel).toBundle());
        msg.replyTo = client.messenger;
        try {
            client.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.serviceMessenger = null;
    }
}
