// Stand-in for CheckVersionLib (com.allenliu.versionchecklib), not served: request parameters.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
