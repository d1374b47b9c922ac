package libo;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Clipboard store shared by every TextBox: one record a clipboard entry in the "Buffer" record
 * store, the newest with the highest record id.
 */
public class MIDlet {
        /**
         * Display of the running MIDlet, set by unnamed.Browser.startApp1.
         */
        public static Display display;

        private static RecordStore open() throws Exception {
            return RecordStore.openRecordStore("Buffer", true);
        }

        /**
         * Fills the list with the saved entries, newest at index 0.
         */
        static void load(final List list) {
            try {
                final RecordStore rs = open();
                for (int id = 1; id < rs.getNextRecordID(); id++) {
                    // Ids of deleted entries throw and are passed over.
                    try {
                        list.insert(0, new String(rs.getRecord(id), "UTF-8"), null);
                    } catch (Exception e) {
                    }
                }
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }

        /**
         * The saved entry old becomes now, or is deleted when now is null.
         */
        static void replace(final String old, final String now) {
            try {
                final RecordStore rs = open();
                for (int id = rs.getNextRecordID() - 1; id > 0; id--) {
                    try {
                        if (old.equals(new String(rs.getRecord(id), "UTF-8"))) {
                            if (now == null) {
                                rs.deleteRecord(id);
                            } else {
                                final byte[] b = now.getBytes("UTF-8");
                                rs.setRecord(id, b, 0, b.length);
                            }
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }

        /**
         * Saves a new entry.
         */
        static void add(final String text) {
            try {
                final RecordStore rs = open();
                final byte[] b = text.getBytes("UTF-8");
                rs.addRecord(b, 0, b.length);
                rs.closeRecordStore();
            } catch (Exception e) {
            }
        }
}
