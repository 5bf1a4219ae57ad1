/*
 * Keeps a WebSocket connection open for the app and rebroadcasts each incoming text message to the
 * app's own package as an Intent broadcast. onStartCommand reads the token and mobile extras,
 * builds the client, connects it on a background thread, starts a one-second heartbeat on mHandler
 * and takes a partial wake lock. The heartbeat and the send and close methods share the
 * webSocketClient field: the heartbeat rebuilds it when null and reconnects it when closed. Bound
 * callers reach the running instance through LocalBinder and can call sendMessage or
 * closeWebSocket.
 */
package com.valtafen.etclibrary.websocket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.StringCrypt;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

public class AppSdkWebSocketService extends Service {

    private LocalBinder mBinder = new AppSdkWebSocketService.LocalBinder();
    /**
     * Created while the service is constructed, so heartbeat runs happen on that thread's looper
     * rather than on the connect threads.
     */
    private Handler mHandler = new Handler();

    private String token;
    private String mobile;
    public AppWebSocketClient webSocketClient;
    /**
     * Delay in milliseconds between heartbeat checks, so 1000 ms.
     */
    private static final long HEART_BEAT_RATE = 1 * 1000; //每隔1秒进行一次对长连接的心跳检测
    private static final int GRAY_SERVICE_ID = 1001;

    //灰色保活
    public static class GrayInnerService extends Service {

        /**
         * Enters the foreground with GRAY_SERVICE_ID, leaves it without removing the notification,
         * then stops itself.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(false);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    PowerManager.WakeLock wakeLock;//锁屏唤醒

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The lock is created and acquired only once; later start commands find it set and skip
        // this.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(StringCrypt.decrypt(""));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, StringCrypt.decrypt(""));
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    //用于Activity和service通讯
    public class LocalBinder extends Binder {
        public AppSdkWebSocketService getService() {
            return AppSdkWebSocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assumes a non-null intent; START_REDELIVER_INTENT below makes the system hand the last
        // intent back after a restart, so these extras are filled again.
        token = intent.getStringExtra(StringCrypt.decrypt(""));
        mobile = intent.getStringExtra(StringCrypt.decrypt(""));
        connectWebSocket();
        startHeartBeat();
        acquireWakeLock();//锁屏唤醒
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        closeWebSocket();
        super.onDestroy();
    }

    //连接webSocket
    private void connectWebSocket() {
        // Token, mobile and the device id are concatenated as they are, so a missing extra ends up
        // in the URI as the text null.
        URI uri = URI.create(StringCrypt.decrypt("")
                + token + StringCrypt.decrypt("") + mobile + StringCrypt.decrypt("")
                + DeviceUtils.getUniqueDeviceId());
        System.out.println( StringCrypt.decrypt(""));
        webSocketClient = new AppWebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                System.out.println(StringCrypt.decrypt(""));
            }

            @Override
            public void onMessage(String message) {
                // Each message becomes a broadcast whose action is the package name and which is
                // limited to this package, so receivers must filter on that action.
                Intent intent = new Intent();
                intent.setAction(AppUtils.getAppInfo().getPackageName());
                intent.setPackage(getPackageName());
                intent.putExtra(StringCrypt.decrypt(""), message);
                sendBroadcast(intent);
            }
        };
        connectAsync();
    }

    //在子线程中阻塞式连接
    private void connectAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // connectBlocking waits for the handshake, which is why it runs on its own
                    // thread instead of the handler's.
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 向服务器发送消息
     *
     * @param msg WebSocket传递的消息
     */
    public void sendMessage(String msg) {
        // With no client the message is dropped without logging.
        if (webSocketClient != null) {
            LogUtils.vTag("AppSdkWebSocketService", StringCrypt.decrypt("") + msg);
            webSocketClient.send(msg);
        }
    }

    //开启心跳检测
    public void startHeartBeat() {
        // Posts only the first check; each run posts the next one.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    //关闭连接方法
    public void closeWebSocket() {
        System.out.println( StringCrypt.decrypt(""));
        try {
            if (webSocketClient != null) {
                // Heartbeat callbacks are removed first so a check cannot reconnect while the
                // client is closing.
                mHandler.removeCallbacks(heartBeatRunnable);
                webSocketClient.closeBlocking();
                webSocketClient.close();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            // Cleared even when closing throws, so sendMessage becomes a no-op afterwards.
            webSocketClient = null;
        }
    }

    //判断当前连接状态 断开则重新连接
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {//开启心跳检测保证WebSocket已连接
            // A closed client is reconnected in place; a null one is rebuilt through
            // connectWebSocket with the stored token and mobile.
            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    reconnect();
                }
            } else {
                //如果client已为空，重新初始化
                webSocketClient = null;
                connectWebSocket();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    //重新连接
    private void reconnect() {
        // This clears pending posts, but the calling heartbeat run posts itself again right after,
        // so checks continue at one-second intervals.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {

                try {
                    System.out.println(StringCrypt.decrypt(""));
                    //重新连接
                    if (webSocketClient != null) {
                        // Reuses the same URI and runs off the handler thread because it blocks
                        // until the handshake ends.
                        webSocketClient.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


}
