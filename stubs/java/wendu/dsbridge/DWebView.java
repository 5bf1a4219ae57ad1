// Stand-in for DSBridge's DWebView (not served by the registry), on the served X5 WebView: a
// bridge both ways. The page calls Java through window._dsbridge.call(name, '{"data":..}'), which
// runs the @JavascriptInterface method "name" (or "namespace.name") of an added object with the
// data as its one argument; Java calls the page's handlers through callHandler (the arguments as a
// JSON array, maps and lists as JSON), and the page hands the result back through the
// "_dsb.returnValue" call.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlers = new HashMap<>();
    private int callId;

    public DWebView(Context context) { this(context, null); }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String argStr) { return dispatch(method, argStr); }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /** Runs the script in the page on the main thread, its result unused. */
    public void evaluateJavascript(String script) { post(() -> evaluateJavascript(script, null)); }

    public void callHandler(String method) { callHandler(method, null, null); }

    public void callHandler(String method, Object[] args) { callHandler(method, args, null); }

    public <T> void callHandler(String method, OnReturnValue<T> handler) { callHandler(method, null, handler); }

    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) handlers.put(id, handler);
        JSONArray data = new JSONArray();
        if (args != null) for (Object a : args) data.put(JSONObject.wrap(a));
        try {
            JSONObject info = new JSONObject().put("method", method).put("callbackId", id).put("data", data.toString());
            post(() -> evaluateJavascript("window._handleMessageFromNative(" + info + ")", null));
        } catch (Exception ignored) {
        }
    }

    public void hasJavascriptMethod(String name, OnReturnValue<Boolean> handler) {
        callHandler("_hasJavascriptMethod", new Object[]{name}, handler);
    }

    private String dispatch(String method, String argStr) {
        try {
            Object data = argStr == null ? null : new JSONObject(argStr).opt("data");
            if ("_dsb.returnValue".equals(method)) {
                JSONObject ret = (JSONObject) data;
                OnReturnValue handler = handlers.get(ret.getInt("id"));
                if (handler != null) {
                    if (ret.optBoolean("complete", true)) handlers.remove(ret.getInt("id"));
                    handler.onValue(ret.opt("data"));
                }
                return result(null);
            }
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            if (target == null) return "{\"code\":-1}";
            Method m = target.getClass().getMethod(method.substring(dot + 1), Object.class);
            if (!m.isAnnotationPresent(JavascriptInterface.class)) return "{\"code\":-1}";
            return result(m.invoke(target, data == JSONObject.NULL ? null : data));
        } catch (Exception e) {
            return "{\"code\":-1}";
        }
    }

    private static String result(Object value) throws Exception {
        return new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value).toString();
    }
}
