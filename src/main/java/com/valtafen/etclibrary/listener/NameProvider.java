package com.valtafen.etclibrary.listener;

/** The text a picker shows for an item. */
public interface NameProvider {
    String getLabel();
}
