package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet under MicroEmulator's Headless host, once for the test class's JVM. */
public class Phone {
    static Browser midlet;

    public static synchronized Browser start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--appclassloader", "system", "unnamed.Browser"});
            while (Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() == null) {
                Thread.sleep(20);
            }
            midlet = (Browser) MIDletBridge.getCurrentMIDlet();
        } else {
            midlet.startApp();
        }
        return midlet;
    }

    /** Picks a choice on the start screen as the user does. */
    static void choose(int index) {
        midlet.OpChoice.setSelectedIndex(index, true);
        midlet.OpChoice.notifyStateChanged();
    }

    /** Sets the first custom slot to the server and presses Ok. */
    public static void engine(String server) throws Exception {
        start();
        choose(6);
        midlet.TfCustom.setString(server);
        midlet.commandAction(new Command("Ok", Command.OK, 1), midlet.Frm);
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until a screen whose title starts so is shown. */
    public static Displayable shown(String title) throws Exception {
        for (int i = 0; i < 500 && !current().getTitle().startsWith(title); i++) {
            Thread.sleep(20);
        }
        assertTrue(current().getTitle(), current().getTitle().startsWith(title));
        return current();
    }
}
