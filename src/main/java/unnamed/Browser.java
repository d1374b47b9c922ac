/*
 * Acts as the program's MIDlet: it first shows a form for picking a server, stores the choice in
 * the record store "HandlerSave", and then starts the main program. startApp builds the form and
 * reads the stored index and custom server texts. itemStateChanged moves text between the text
 * field and the Holder slots. On Ok, ChangeOperator fills the static Handler pair and write saves
 * the choice; the form is then emptied and startApp1 records the instance and display in statics
 * and creates f once. destroyApp sets Code_2 and then calls into a and f's state.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Browser extends MIDlet implements CommandListener, ItemStateListener {
   private boolean paused;
   public static Browser Code;
   /**
    * Static, so f is created only once per run even if startApp1 is called again.
    */
   private static boolean started;
   public static boolean Code_2;
   public static f Code_3;
   public static Display Code_4; 
    /**
     * Two entries set by ChangeOperator; only case 0 gives them different values.
     */
    public static String[] Handler;
    Form Frm;
    ChoiceGroup OpChoice;
    TextField TfCustom;
    RecordStore rs;
    /**
     * idx is the chosen entry and is saved as one byte; LastIdx is the entry selected before the
     * latest change, used to save its custom text.
     */
    int idx=0,LastIdx=0;
    Image ic[] ;
    /**
     * Five custom server texts, one for each choice entry 6 to 10, read as Holder[entry - 6].
     */
    String[] Holder;

    /**
     * Shuts the program down through the instance stored by startApp1.
     */
    public static void Code() {
        Browser.Code.destroyApp(false);
        Browser.Code.notifyDestroyed();
    } 

    public void pauseApp() {
        this.paused = true;
    }
    /**
     * Also sets libo.MIDlet.display, which TextBox uses to switch screens. A resume only clears
     * paused; the first start sets started and creates f.
     */
    public void startApp1() {
        Browser.Code = this;
        Browser.Code_4 = libo.MIDlet.display = Display.getDisplay( this );
        if( this.paused ) {
            this.paused = false;
        } else if ( started ) {
            return;
          } else {
            started = true;
            new f();
        }
    }
    public void destroyApp(final boolean unconditional) {
        Browser.Code_2 = true;
        // a.ba, a.ai and Code_15 are read only when f has been stored in Code_3.
        if (Browser.Code_3 != null) {
            if (a.ba) {
                a.aO = -1;
            }
            a.Code( true );
            a.Code("h1",  f.I_2 );
            if (! a.ai) {
                Browser.Code_3.Code_15.cancel();
            }
        }
        started = false;
    }
    
    /**
     * Passing true creates the store if it does not exist; on failure rs stays null.
     */
    boolean open() {
        try {
            rs = RecordStore.openRecordStore( "HandlerSave", true );
            return true;
        } catch (RecordStoreException ex) {
            return false;
        }
    }
    /**
     * Record 1 is idx as one byte, and records 2 to 6 are Holder[0..4]. Existing records are
     * overwritten first, then records are appended up to six. On an empty store the first loop
     * does nothing and the second adds idx and then the five texts. With six records present, only
     * the first loop runs.
     */
    boolean write() {
        try {
            byte b[] = new byte[] {0x00};
            b[0] = (byte) idx;
            // Record 1 holds the selected index, records 2..6 the custom servers
            for( int i = 1; i<=rs.getNumRecords(); i++) {
                if (i==1) {
                    rs.setRecord( i, b, 0, b.length );
                } else {
                    b = Holder[i-2].getBytes();
                    rs.setRecord( i, b, 0, b.length );
                }
            }
            System.out.println( rs.getNumRecords() );
            // Starting at the current count means a store that already has k records gets only the
            // missing ones.
            for (int i=rs.getNumRecords(); i<=5; i++) {
                if (i==0) {
                    rs.addRecord( b, 0, b.length );
                } else {
                    b = Holder[i-1].getBytes();
                    System.out.println( "Saving:" + Holder[i-1] );
                    rs.addRecord( b, 0, b.length );
                }
            }
            System.out.println( rs.getNumRecords() );
            return true;
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    /**
     * Fills idx from record 1 and Holder from the later records. An error on a single text record
     * is caught inside the loop, so later records still load.
     */
    boolean read() {
        try {
            idx = 0;
            byte b[] = new byte[1000];
            for( int i = 1; i<=rs.getNumRecords(); i++) {
                b = rs.getRecord( i );
                if (i==1) {
                    // A byte is signed, so the caller range-checks idx afterwards.
                    idx = b[0];
                } else {
                    try {
                        Holder[i-2] = new String( b );
                        System.out.println( "Loading:" + Holder[i-2] );
                    }catch(Exception e) {
                        
                    }
                }
            }
            System.out.println( rs.getNumRecords() );
            return true;
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    /**
     * rs is null when open failed or was never called.
     */
    void closeRecord() {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    
    public void startApp() {
        // A resume after pauseApp keeps the current screen; startApp1 clears the pause flag.
        if (this.paused) {
            this.startApp1();
            return;
        }
        // Fresh arrays on every non-resume start; Holder gets the default text in all five slots,
        // and read may overwrite it.
        Handler = new String[2];
        Holder = new String[5];
        for( int i=0; i<5; i++) { 
            Holder[i] = "http://mtsru-cust.opera-mini.net:80";
        }
        rs = null;
        Command Ok = new Command("Ok", Command.OK , 1);
        Command Exit = new Command("Выход",Command.EXIT ,2);
        Frm = new Form ("Тип соединения:");

        Frm.addCommand(Ok);
        Frm.addCommand(Exit);
        Frm.setCommandListener(this);
        Frm.setItemStateListener(this);
        // An image that fails to load stays null, and ChoiceGroup.append accepts a null image.
        ic = new Image[6];
        String[] File = { "../i.png" ,"1.png",
                "2.png",
                "3.png",
                "4.png",
                "5.png"};
        for(int i=0; i<ic.length; i++) {
            try {
                ic[i]=
                Image.createImage("/Logo/"+File[i])
                        ;
            } catch (Exception e) {
            }}

        // Entries 0 to 5 are fixed servers, and entries 6 to 10 are the custom ones backed by
        // Holder.
        OpChoice = new ChoiceGroup("Выбор сервера:", ChoiceGroup.POPUP);
        OpChoice.append("Brause.Ru", ic[0] );
        OpChoice.append("Opera Mini 5" ,ic[1] );
        OpChoice.append("MegaFon MSK" ,ic[2] );
        OpChoice.append("BeeLine LT" ,ic[3] );
        OpChoice.append("Nokia OVI" ,ic[4]  );
        OpChoice.append("Google" ,ic[5]  );
        OpChoice.append("Введите сервер:", ic[0]  );
        OpChoice.append("Введите сервер:", ic[0]  );
        OpChoice.append("Введите сервер:", ic[0]  );
        OpChoice.append("Введите сервер:", ic[0]  );
        OpChoice.append("Введите сервер:", ic[0]  );
        // Starts uneditable; itemStateChanged makes it editable only while a custom entry is
        // selected.
        TfCustom = new TextField( "Выбор сервера:", "", 100, TextField.UNEDITABLE );
        Frm.append(OpChoice);
        Frm.append(TfCustom);
        Frm.append( "microedition.http_proxy:" + System.getProperty( "microedition.http_proxy" ) );
        Display.getDisplay(this).setCurrent(Frm);
        
        // Get Handler:
        if (open() == true) {
            read();
            // Any stored value outside 0 to 10 falls back to entry 0.
            if ((idx >= OpChoice.size()) || (idx<0)) {
                idx = 0;
            }
            OpChoice.setSelectedIndex( idx ,true );
            // Notifying the item runs itemStateChanged, so a stored custom entry shows its text at
            // once.
            OpChoice.notifyStateChanged();
        }

    }

    /**
     * Cases 0 to 5 use fixed addresses. The default takes the text field and writes it back, e.g.
     * entry 8 goes to Holder[2], so write saves what was typed.
     */
    public void ChangeOperator(int idx) {
        switch (idx) {
            case 0 : Handler[0] = "socket://proxy.example:1080";
                Handler[1] = "http://mtsru-cust.opera-mini.net:80";
                break;
            case 1 : Handler[0] = "http://mini5.opera-mini.net:80";
                Handler[1] = Handler[0];
                break;
            case 2 : Handler[0] = "http://megafonmoscow-cust.opera-mini.net:80";
                Handler[1] = Handler[0];
                break;
            case 3 : Handler[0] = "http://bite4-cust.opera-mini.net:80";
                Handler[1] = Handler[0];
                break;
            case 4 : Handler[0] = "http://nokiaovi-cust.opera-mini.net:80";
                Handler[1] = Handler[0];
                break;
            case 5 : Handler[0] = "http://google-cust.opera-mini.net:80";
                Handler[1] = Handler[0];
                break;
            default : Handler[0] = TfCustom.getString();
                Holder[idx-6] = Handler[0];
                Handler[1] = Handler[0];
                break;
        }
        this.idx = idx;
    }
    /**
     * Saves the outgoing custom text before loading the new one. Moving from 7 to 2 stores the
     * field in Holder[1], clears it and makes it uneditable.
     */
    public void itemStateChanged(final Item item) {
        if ( item instanceof ChoiceGroup) {
            final int selectedIndex = ((ChoiceGroup)item).getSelectedIndex();
            if (LastIdx>5) {
                Holder[LastIdx-6] = TfCustom.getString();
            }
            if (selectedIndex>5) {
                TfCustom.setConstraints(TextField.ANY);
                TfCustom.setString( Holder[selectedIndex-6] );
            } else {
                TfCustom.setString("");
                TfCustom.setConstraints(TextField.UNEDITABLE);
            }
            LastIdx = selectedIndex;
        }
    }

    /**
     * Labels are compared as strings. Ok calls ChangeOperator before write so the saved idx and
     * Holder hold the new choice, and it closes the store after writing.
     */
    public void commandAction( final Command command, final Displayable displayable ) {
        String Label = command.getLabel();
        if (Label == "Ok") {
            ChangeOperator (OpChoice.getSelectedIndex() );
            write();
            closeRecord();
            OpChoice.deleteAll();
            Frm.deleteAll();
            // The emptied choice has no index for a second Ok.
            Frm.removeCommand(command);
            Frm.append ("Загрузка..." );
            // The form no longer shows the icons, so their references are dropped.
            for( int i=0; i<ic.length; i++) {
                ic[i] = null;
            }
            // paused is false and started is false here, so this call creates f.
            this.startApp1();
        } else if (Label == "Выход") {
                closeRecord();
                destroyApp(false);
                notifyDestroyed();
            }
    }
}
