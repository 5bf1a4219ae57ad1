// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST, POSTJSON
}
