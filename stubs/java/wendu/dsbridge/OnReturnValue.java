// Stand-in for DSBridge's OnReturnValue (not served by the registry): receives what a page's
// JavaScript handler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T value);
}
