/*
 * Drives the address box through its own commands and checks the clipboard list and the "Buffer"
 * record store behind it. engine() runs once and leaves the address box showing. Each test then
 * presses commands and waits with Phone.shown for the screen that command should bring up. All
 * tests share the one box and the static TextBox.list, so entries copied in one test can still be
 * in the list during another.
 */
package libo;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

public class TextBoxTest {
    static TextBox box;

    @BeforeClass
    public static void engine() throws Exception {
        // Nothing connects until a page is opened, so a server address with no listener is enough
        // to reach the address box.
        Phone.engine("http://127.0.0.1:1");
        box = (TextBox) Phone.shown("Адрес");
    }

    /**
     * Reads a static Command field of TextBox by its name and passes it to commandAction with the
     * screen it is pressed on, as the device would; a misspelt name throws NoSuchFieldException.
     */
    static void press(String command, Displayable on) throws Exception {
        java.lang.reflect.Field field = TextBox.class.getDeclaredField(command);
        field.setAccessible(true);
        box.commandAction((Command) field.get(null), on);
    }

    @Test
    public void copyThenInsertAtCaret() throws Exception {
        box.setString("abc");
        press("copyCommand", box);
        assertEquals("abc", TextBox.list.getString(0));
        // With "XY" in the box and "abc" selected, inserting at the caret must give "XYabc", so
        // the caret is expected at the end of the text.
        box.setString("XY");
        press("bufferCommand", box);
        assertSame(TextBox.list, Phone.shown("Буфер"));
        // Back must return to the address box, and the buffer command must open the list again
        // afterwards.
        press("backCommand", TextBox.list);
        Phone.shown("Адрес");
        press("bufferCommand", box);
        Phone.shown("Буфер");
        TextBox.list.setSelectedIndex(0, true);
        press("insertCommand", TextBox.list);
        assertEquals("XYabc", box.getString());
        Phone.shown("Адрес");
        press("clearCommand", box);
        assertEquals("", box.getString());

        // Commands unknown to TextBox are expected to reach the listener it was given, as the very
        // same Command object.
        final Command[] got = new Command[1];
        TextBox other = new TextBox("other", "", 10, 0);
        other.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                got[0] = c;
            }
        });
        Command open = new Command("Открыть", Command.OK, 1);
        other.commandAction(open, other);
        assertSame(open, got[0]);
    }

    @Test
    public void insertFromEmptyListKeepsText() throws Exception {
        box.setString("keep");
        // With no entries there is nothing selected to insert, so the text must stay and the
        // address box must come back.
        TextBox.list.deleteAll();
        press("insertCommand", TextBox.list);
        assertEquals("keep", box.getString());
        Phone.shown("Адрес");
    }

    @Test
    public void deleteAndEditChangeSavedEntries() throws Exception {
        box.setString("one");
        press("copyCommand", box);
        box.setString("two");
        press("copyCommand", box);
        // After two copies the list is [two, one], so index 1 selects "one".
        TextBox.list.setSelectedIndex(1, true);
        press("editCommand", TextBox.list);
        javax.microedition.lcdui.TextBox edit = (javax.microedition.lcdui.TextBox) Phone.shown("Изменить");
        assertEquals("one", edit.getString());
        edit.setString("uno");
        press("saveCommand", edit);
        assertEquals("uno", TextBox.list.getString(1));
        Phone.shown("Буфер");

        press("editCommand", TextBox.list);
        edit = (javax.microedition.lcdui.TextBox) Phone.shown("Изменить");
        edit.setString("dos");
        // Adding from the edit screen is expected to save "dos" as a new entry at index 0, leaving
        // "uno" in place.
        press("addItemCommand", edit);
        press("editCommand", TextBox.list);
        press("cancelCommand", Phone.shown("Изменить"));
        Phone.shown("Буфер");
        assertEquals("dos", TextBox.list.getString(0));
        assertEquals("two", TextBox.list.getString(1));
        // Index 1 now holds "two", which is deleted from both the list and the store.
        TextBox.list.setSelectedIndex(1, true);
        press("deleteCommand", TextBox.list);

        // A fresh list filled by MIDlet.load stands for the clipboard after a restart. load
        // inserts records by rising id at index 0, so "dos" comes first, then "uno" in the record
        // that held "one". "two" was deleted and is passed over. Entries copied by other tests may
        // follow at higher indexes, so only the first two are checked.
        List restarted = new List("Буфер", List.IMPLICIT);
        MIDlet.load(restarted);
        assertEquals("dos", restarted.getString(0));
        assertEquals("uno", restarted.getString(1));
    }
}
