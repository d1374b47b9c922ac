/*
 * Opens an address with no server behind it and expects the connection error as the page text. It
 * then presses Exit on the start screen and expects Browser.Code_2 set, the page count kept in
 * "h1", and the engine's timer cancelled.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Its own JVM: after notifyDestroyed the host has no MIDlet left. */
public class ExitTest {
    @Test
    public void unreachableServerShowsErrorThenExitStopsEngine() throws Exception {
        Phone.engine("http://127.0.0.1:1");
        libo.TextBox box = (libo.TextBox) Phone.shown("Адрес");
        box.setString("http://127.0.0.1:1/");
        Browser.Code_3.commandAction(Browser.Code_3.open, box);
        Form page = (Form) Phone.shown("http://127.0.0.1:1/");
        assertTrue(((StringItem) page.get(0)).getText().endsWith("Connection refused"));

        Phone.midlet.commandAction(new Command("Выход", Command.EXIT, 2), Phone.midlet.Frm);
        assertTrue(Browser.Code_2);
        // One page was opened, so f.I_2 is expected to be kept as "1".
        assertEquals("1", new String(RecordStore.openRecordStore("h1", false).getRecord(1)));
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so reaching the
        // catch is the passing path.
        try {
            Browser.Code_3.Code_15.schedule(new TimerTask() {
                public void run() {
                }
            }, 1);
            fail("the engine's timer still runs");
        } catch (IllegalStateException e) {
        }
    }
}
