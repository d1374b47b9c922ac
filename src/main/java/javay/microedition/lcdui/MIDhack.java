package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Base class of the MIDlet; it adds nothing to javax.microedition.midlet.MIDlet.
 */
public abstract class MIDhack extends MIDlet {
}
