/*
 * Checks the start screen: its choice of connection types, the choice restored from the
 * "HandlerSave" record store, the custom address slots, and that Ok saves the choice and builds
 * the engine only once. Phone.start calls startApp again on every call after the first, so records
 * written by one test stay in the store for the next.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class BrowserTest {
    @Test
    public void startScreenRestoresSavedChoice() throws Exception {
        Browser b = Phone.start();
        assertEquals("Тип соединения:", b.Frm.getTitle());
        assertEquals(11, b.OpChoice.size());
        assertEquals("Google", b.OpChoice.getString(5));
        assertEquals("Введите сервер:", b.OpChoice.getString(10));
        assertNotNull(b.OpChoice.getImage(0));
        assertNotNull(b.OpChoice.getImage(5));
        assertTrue(((StringItem) b.Frm.get(2)).getText().startsWith("microedition.http_proxy:"));

        // The store is padded to six records so that setRecord on ids 1 and 4 has a record to
        // replace. Record 1 holds the choice index as one byte. The tests pair index 8 with record
        // 4 and index 9 with record 5.
        RecordStore rs = RecordStore.openRecordStore("HandlerSave", true);
        while (rs.getNumRecords() < 6) {
            rs.addRecord(null, 0, 0);
        }
        rs.setRecord(1, new byte[] {8}, 0, 1);
        rs.setRecord(4, "http://127.0.0.1:2".getBytes(), 0, 18);
        b.startApp();
        assertEquals(8, b.OpChoice.getSelectedIndex());
        assertEquals("http://127.0.0.1:2", b.TfCustom.getString());

        // 11 is one past the last of the 11 entries and -1 is below the first; both are expected
        // to fall back to index 0.
        rs.setRecord(1, new byte[] {11}, 0, 1);
        b.startApp();
        assertEquals(0, b.OpChoice.getSelectedIndex());
        assertEquals("", b.TfCustom.getString());
        rs.setRecord(1, new byte[] {-1}, 0, 1);
        b.startApp();
        assertEquals(0, b.OpChoice.getSelectedIndex());
    }

    @Test
    public void customSlotsKeepWhatWasTyped() throws Exception {
        // Index 6 uses the first custom slot and index 7 uses Holder[1]. Text typed in one slot
        // must come back when that slot is chosen again. A fixed entry such as 3 is expected to
        // empty the field and lock it.
        Browser b = Phone.start();
        Phone.choose(6);
        assertEquals(TextField.ANY, b.TfCustom.getConstraints());
        b.TfCustom.setString("one");
        Phone.choose(7);
        assertEquals(b.Holder[1], b.TfCustom.getString());
        b.TfCustom.setString("two");
        Phone.choose(6);
        assertEquals("one", b.TfCustom.getString());
        Phone.choose(3);
        assertEquals("", b.TfCustom.getString());
        assertEquals(TextField.UNEDITABLE, b.TfCustom.getConstraints());
        assertEquals("two", b.Holder[1]);
    }

    @Test
    public void okSavesChoiceAndStartsEngineOnce() throws Exception {
        Browser b = Phone.start();
        b.ChangeOperator(0);
        assertNotEquals(Browser.Handler[0], Browser.Handler[1]);
        b.ChangeOperator(1);
        assertEquals(Browser.Handler[0], Browser.Handler[1]);

        Phone.choose(9);
        b.TfCustom.setString("http://127.0.0.1:1");
        // The typed address must survive a pause and restart, because Ok afterwards still has to
        // save it.
        b.pauseApp();
        b.startApp();
        b.commandAction(new Command("Ok", Command.OK, 1), b.Frm);
        assertEquals("http://127.0.0.1:1", Browser.Handler[0]);
        assertEquals("http://127.0.0.1:1", Browser.Handler[1]);
        // Ok keeps the six records: choice 9 in record 1 and the address in record 5.
        RecordStore rs = RecordStore.openRecordStore("HandlerSave", true);
        assertEquals(6, rs.getNumRecords());
        assertEquals(9, rs.getRecord(1)[0]);
        assertEquals("http://127.0.0.1:1", new String(rs.getRecord(5)));
        Phone.shown("Адрес");
        f engine = Browser.Code_3;
        assertNotNull(engine);
        b.pauseApp();
        b.startApp();
        assertEquals("Загрузка...", ((StringItem) b.Frm.get(0)).getText());
        assertNull(b.ic[0]);

        // A second Ok must leave the engine built by the first in Browser.Code_3.
        Phone.engine("http://127.0.0.1:2");
        assertSame(engine, Browser.Code_3);
    }
}
