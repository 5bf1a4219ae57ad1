// Stand-in for the Baidu map SDK's Walk navigation (a map renderer and device service, not served by the registry).
package com.baidu.mapapi.walknavi.model;

public class IWRouteIconInfo {
}
