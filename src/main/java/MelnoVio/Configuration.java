/*
 * Persists string pairs in one RMS record store, one record per key, with each record holding the
 * key and then the value, both written by writeUTF. Set and Get each open the store, creating it
 * on first use. Each finds the key's record with a linear scan and closes the store again in
 * finally, so no handle is kept between calls. Any failure in either is printed and swallowed: Set
 * then stores nothing, and Get returns "".
 */
package MelnoVio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Key and value pairs kept in an RMS record store, one record a pair, so they outlive the launch.
 */
public class Configuration {
    private static final String storeName = "MelnoVioConfig";

    /**
     * Stores the value under the key, over the record the key already has.
     */
    public static void Set(String key, String value) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] data = bytes.toByteArray();
            // Writing over the key's existing record id keeps a single record per key, so later
            // lookups see the newest value.
            int recordId = findRecord(store, key);
            if (recordId == -1) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(recordId, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    /**
     * The value stored under the key, or "" when there is none.
     */
    public static String Get(String key) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            int recordId = findRecord(store, key);
            if (recordId != -1) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(recordId)));
                // Skips the key so that the next read gets the value, in the order Set wrote them.
                in.readUTF();
                return in.readUTF();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
        return "";
    }

    /**
     * Returns the id of the first record, in enumeration order, whose leading UTF string equals
     * the key, or -1 when none does; only the key is read from each record.
     */
    private static int findRecord(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int recordId = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(recordId)));
                if (in.readUTF().equals(key)) {
                    return recordId;
                }
            }
        } finally {
            // Destroying the enumeration in finally frees it even when a read throws partway
            // through the scan.
            records.destroy();
        }
        return -1;
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
