package com.torvelia.epicheroes.engine;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the best score in the phone's record store, as the first record of one store.
 */
public class RmsWrapper {

    private static final String STORE_NAME = "bestResult";

    /**
     * @return the kept best score, 0 when none is kept
     */
    public int read() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                if (store.getNumRecords() == 0) {
                    return 0;
                }
                return Integer.parseInt(new String(store.getRecord(1)));
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return 0;
        }
    }

    public void write(int bestResult) {
        byte[] data = String.valueOf(bestResult).getBytes();
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            // The score stays in Engine.bestResult for this run.
        }
    }
}
