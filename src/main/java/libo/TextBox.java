/*
 * Adds a shared list of saved strings to a MIDP text box. The constructor makes the box its own
 * command listener and adds the buffer, copy and clear commands. The overridden setCommandListener
 * only stores an outside listener, and any command not handled here is passed on to it. The static
 * list is shared by every instance: it is filled by MIDlet.load once at class load and kept in
 * step through MIDlet.add and MIDlet.replace. Editing an entry opens a plain text box whose save,
 * cancel and add commands come back to this same handler.
 */
package libo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class TextBox extends javax.microedition.lcdui.TextBox implements CommandListener {
        /**
         * Outside listener stored by the override below; it gets every command this class does not
         * handle itself, and may stay null.
         */
        private CommandListener listener;
        /**
         * One list for all instances; its command listener is set to whichever box last chose
         * bufferCommand, so the list's commands return to that box.
         */
        public static final List list =new List("Буфер", List.IMPLICIT);
        
        private static final Command bufferCommand = new Command("Буфер", Command.OK, 1);
        private static final Command backCommand = new Command("Назад", Command.BACK, 1);
        private static final Command insertCommand = new Command("Вставить", Command.EXIT, 1);
        private static final Command editCommand = new Command("Изменить", Command.OK, 1);
        private static final Command saveCommand = new Command("Сохранить", Command.OK, 1);
        private static final Command cancelCommand = new Command("Отмена", Command.CANCEL, 1);
        private static final Command addItemCommand = new Command("Добавить", Command.OK, 1);
        private static final Command copyCommand = new Command("Копировать", Command.OK, 1);
        private static final Command deleteCommand = new Command("Удалить", Command.SCREEN, 1);
        private static final Command clearCommand = new Command("Очистить", Command.CANCEL, 1); 
        
        static {
            // Runs once when the class loads, filling the list from MIDlet.load before its
            // commands are attached.
            MIDlet.load(list);
            list.addCommand(insertCommand);
            // Selecting an item fires insertCommand, so picking an entry inserts it at once.
            list.setSelectCommand(insertCommand);
            list.addCommand(deleteCommand);
            list.addCommand(editCommand);
            list.addCommand(backCommand);
        }
        
        public TextBox(final String title, final String text, final int maxSize, final int constraints) {
            super(title, text, maxSize, constraints );
            
            // Must go to super, because this class's own setCommandListener only stores the
            // listener and would not register it with the platform.
            super.setCommandListener(this);
            super.addCommand(bufferCommand);
            super.addCommand(copyCommand);
            super.addCommand(clearCommand);
        }
        public void setCommandListener(final CommandListener l) {
            listener = l;
        }
        /**
         * Serves the text box, the shared list and the edit box; the command object alone,
         * compared by identity, decides the branch.
         */
        public void commandAction(final Command command, final Displayable displayable) {
            if (command == clearCommand) {
                setString("");
            } else if (command == bufferCommand) {
                list.setCommandListener(this);
                MIDlet.display.setCurrent(list); 
            } else if (command == insertCommand) {
                if (list.size() > 0 && list.getSelectedIndex() >= 0) {
                    try {
                        // Inserts at the caret; any exception here is dropped so the display still
                        // returns to this box below.
                        insert(list.getString(list.getSelectedIndex()), getCaretPosition()); 
                    } catch (Exception e) {
                    } 
                } 
                MIDlet.display.setCurrent(this); 
            } else if (command == deleteCommand) {
                if (list.size() > 0) {
                    final int index;
                    if ((index = list.getSelectedIndex()) >= 0) {
                        // The store is told first with the old text and null, and then the entry
                        // leaves the list, so both stay matched.
                        MIDlet.replace( list.getString( index ), null );   
                        list.delete(index);
                    }
                }
            } else if (command == backCommand) {
                MIDlet.display.setCurrent(this); 
            } else if (command == copyCommand) {
                final String string;
                // The new entry goes to index 0, so the newest copy is on top; identical text is
                // added again without a check.
                MIDlet.add(string = getString());
                list.insert(0, string, null); 
            } else if (command == editCommand) {
                if (list.size() > 0) {
                    final int index;
                    if ((index = list.getSelectedIndex()) >= 0) {
                        final String string = list.getString(index);
                        final javax.microedition.lcdui.TextBox textBox;
                        (textBox = new javax.microedition.lcdui.TextBox("Изменить", string, string.length() + 4096, TextField.ANY)).addCommand(saveCommand);
                        textBox.addCommand(cancelCommand);
                        textBox.addCommand(addItemCommand);
                        // With this box as listener, save, cancel and add arrive here with
                        // displayable being the edit box.
                        textBox.setCommandListener(this);
                        MIDlet.display.setCurrent(textBox);
                    }
                }
            } else if (command == saveCommand) {
                // Uses the list's current selection as the edited entry; replace runs only when
                // the text really changed.
                final int index = list.getSelectedIndex();
                final String string = ((javax.microedition.lcdui.TextBox) displayable).getString();
                final String oldString;
                if (! (oldString = list.getString(index)).equals(string) ) {
                    MIDlet.replace(oldString, string);
                    list.set(index, string, null);
                }
                MIDlet.display.setCurrent(list);
            } else if (command == addItemCommand) {
                final String string;
                // Adds the edited text as a new top entry and leaves the original entry as it was.
                MIDlet.add(string = ((javax.microedition.lcdui.TextBox) displayable).getString());
                list.insert(0, string, null);
                MIDlet.display.setCurrent(list);
            } else if (command == cancelCommand) {
                 MIDlet.display.setCurrent(list);
            } else {
                if (listener != null) {
                    listener.commandAction(command, displayable);
                }
            }
        }
}
