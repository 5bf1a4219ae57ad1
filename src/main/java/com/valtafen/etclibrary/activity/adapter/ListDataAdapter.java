/*
 * Exposes a caller-supplied List through the ItemList interface. size and indexOf pass straight
 * through to the list, while get returns an empty string instead of throwing for an index outside
 * 0 to size minus one.
 */
package com.valtafen.etclibrary.activity.adapter;

import com.valtafen.etclibrary.listener.ItemList;

import java.util.List;

public class ListDataAdapter<T> implements ItemList {
    private List<T> items;
    public ListDataAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        if (index >= 0 && index <  items.size()) {
            return  items.get(index);
        } else {
            return "";
        }
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public int indexOf(Object item) {
        return  items.indexOf(item);
    }
}
