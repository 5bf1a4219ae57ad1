// Stand-in for the wheelpicker library (not served by the registry): the result of a data pick.
package com.wheelpicker;

public interface OnDataPickListener<T> {
    void onDataPicked(int index, String data, T value);
}
