/*
 * A process-wide singleton keeps error events in a bounded list and writes each one to the error
 * log as JSON. The three alias methods only forward to record(), and readers get a copy.
 */
package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.entity.ErrorEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps the error events of the current run (the last 100) and logs each. */
public final class RecordManager {
    private static final int MAX = 100;
    private static final RecordManager INSTANCE = new RecordManager();
    private final List<ErrorEvent> records = new ArrayList<>();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(ErrorEvent event) {
        // At the cap the oldest event is removed first, so the size never goes above MAX: the
        // 101st event evicts the 1st.
        if (records.size() == MAX) {
            records.remove(0);
        }
        records.add(event);
        LogUtils.e(GsonUtils.toJson(event));
    }

    public void save(ErrorEvent event) {
        record(event);
    }

    public void saveRecord(ErrorEvent event) {
        record(event);
    }

    public void addRecord(ErrorEvent event) {
        record(event);
    }

    public synchronized List<ErrorEvent> getRecords() {
        // The copy is taken under the same lock as record(), so callers can iterate it without
        // locking.
        return new ArrayList<>(records);
    }
}
