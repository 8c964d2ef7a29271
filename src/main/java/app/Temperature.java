package app;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The log records, one string each, kept in a record store. Positions count the records in the
 * order they were added, oldest first.
 */
public final class Temperature {

    RecordStore recordStore;
    // The records as last read; null whenever the store has changed since.
    String[] cachedRecords;
    /**
     * The store id of each position of cachedRecords, rebuilt together with it; deleteRecord maps
     * a position to its id through it.
     */
    private Vector recordIds;

    Temperature(String name) {
        try {
            recordStore = RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the store refuses the record, for example when it is full.
     */
    boolean addRecord(String record) {
        try {
            byte[] data = record.getBytes();
            recordStore.addRecord(data, 0, data.length);
            // Drops the cache so the next loadRecords reads the new record too.
            cachedRecords = null;
            return true;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns every record, or null when there is none.
     */
    String[] loadRecords() {
        if (cachedRecords == null) {
            Vector records = new Vector();
            recordIds = new Vector();
            try {
                // Record ids grow with each add, so reading them in turn keeps the adding order.
                int nextId = recordStore.getNextRecordID();
                for (int id = 1; id < nextId; id++) {
                    try {
                        // An id deleted earlier throws InvalidRecordIDException and is skipped, so
                        // positions stay dense: after deleting b from a, b, c, record c sits at
                        // position 1.
                        records.addElement(new String(recordStore.getRecord(id)));
                        recordIds.addElement(new Integer(id));
                    } catch (InvalidRecordIDException deleted) {
                    }
                }
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
            // With no record the cache stays null, so every call reads the store again.
            if (records.size() == 0) {
                return null;
            }
            cachedRecords = new String[records.size()];
            records.copyInto(cachedRecords);
        }
        return cachedRecords;
    }

    /**
     * Returns up to count records from position start: null when there is no record at all, an
     * empty Vector when start is past the last one.
     */
    Vector loadRecords(int start, int count) {
        String[] records = loadRecords();
        if (records == null) {
            return null;
        }
        Vector page = new Vector();
        // Example: start 6, count 6 over 13 records gives positions 6 to 11.
        for (int i = start; i < records.length && i < start + count; i++) {
            page.addElement(records[i]);
        }
        return page;
    }

    void deleteRecord(int index) {
        // Loads first so recordIds matches the current positions; an index outside them makes
        // elementAt throw ArrayIndexOutOfBoundsException.
        if (loadRecords() == null) {
            return;
        }
        try {
            recordStore.deleteRecord(((Integer) recordIds.elementAt(index)).intValue());
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        // Cleared even when the delete failed, so the next read shows the store as it is.
        cachedRecords = null;
    }
}
