// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. Outgoing calls: without the IM server a call can't be placed, so none starts.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Log.i("RongCallKit", "no call service here: " + mediaType + " call to " + targetId + " not placed");
    }
}
