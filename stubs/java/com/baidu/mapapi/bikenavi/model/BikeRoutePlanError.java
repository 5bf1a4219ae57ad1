// Stand-in for the Baidu map SDK's Bike navigation (a map renderer and device service, not served by the registry).
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError { ENGINE_INIT_FAIL }
