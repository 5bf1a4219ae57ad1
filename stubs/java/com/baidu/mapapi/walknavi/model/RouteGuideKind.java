// Stand-in for the Baidu map SDK's RouteGuideKind (a map renderer and device service, not served
// by the registry).
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind { NONE }
