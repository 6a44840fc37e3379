/*
 * Each key names its own RecordStore that holds one UTF-8 record with ID 1; save overwrites that
 * record and read decodes it.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Small values kept on the phone between runs, one record store per key.
 */
public final class Storage {
   /** The stored text, or null when nothing is stored under key. */
   public static String read(String key) {
      try {
         // With false, a missing store throws instead of being created, and the catch turns that
         // into null.
         RecordStore store = RecordStore.openRecordStore(key, false);
         try {
            return store.getNumRecords() > 0 ? new String(store.getRecord(1), "UTF-8") : null;
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception e) {
         return null;
      }
   }

   public static void save(String key, String value) {
      try {
         RecordStore store = RecordStore.openRecordStore(key, true);
         byte[] data = value.getBytes("UTF-8");
         // Only the first save adds a record, which gets ID 1 in a new store; later saves replace
         // it in place.
         if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Stores the number as decimal text, so 42 becomes "42".
    */
   public static void save(String key, int value) {
      save(key, String.valueOf(value));
   }
}
