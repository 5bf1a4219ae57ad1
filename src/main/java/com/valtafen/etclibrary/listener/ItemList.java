package com.valtafen.etclibrary.listener;

/** Items shown by a wheel. */
public interface ItemList {
    int size();

    Object get(int index);

    int indexOf(Object item);
}
