// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
