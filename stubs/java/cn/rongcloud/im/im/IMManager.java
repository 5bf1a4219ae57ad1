// Stand-in for RongCloud's SealTalk IM layer (cn.rongcloud.im, not served): an IM service that has no
// server here. Connecting goes through the RongCloud client stand-in, which fails with NO_SERVER.
package cn.rongcloud.im.im;

import cn.rongcloud.im.common.ResultCallback;
import io.rong.imlib.RongIMClient;

public class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** Connects the IM client with the user's IM token; the callback gets the IM user id or the error's number. */
    public void connectIM(String token, boolean getTokenOnFail, final ResultCallback<String> callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                if (callback != null) callback.onFail(code.ordinal());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }
}
