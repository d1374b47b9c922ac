/*
 * Stand-in for the browser engine's main class. The engine is not part of this source; this plain
 * stand-in only lets the MIDlet's own code run: an address box, pages shown as text, files sent.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import libo.TextBox;

public class f implements CommandListener {
   /** Pages loaded; kept as "h1" at exit. */
   public static int I_2;
   /** The engine's timer: it ends replies that do not come in time. */
   public Timer Code_15 = new Timer();
   /** The page. */
   public Code Code_12 = new Code();
   TextBox box = new TextBox("Адрес", "", 1000, TextField.ANY);
   Command open = new Command("Открыть", Command.OK, 1);
   Command send = new Command("Отправить файл", Command.SCREEN, 2);
   Command quit = new Command("Выход", Command.EXIT, 3);
   Command back = new Command("Назад", Command.BACK, 1);

   public f() {
      Browser.Code_3 = this;
      I(new a());
      box.addCommand(open);
      box.addCommand(send);
      box.addCommand(quit);
      box.setCommandListener(this);
      Browser.Code_4.setCurrent(box);
   }

   /** Joins a connection to the page. */
   public void I(a connection) {
      Code_12.Code_4 = connection;
   }

   /** Shows a reply as text, with a command back to the address box. */
   void show(String title, String text) {
      Form page = new Form(title);
      page.append(text);
      page.addCommand(back);
      page.setCommandListener(this);
      Browser.Code_4.setCurrent(page);
   }

   public void commandAction(Command c, Displayable d) {
      String text = box.getString();
      if (c == open) {
         new C(new a(), text).start();
      } else if (c == send) {
         Code_12.j_2 = true;
         (text.length() == 0 ? new C(Code_12) : new C(Code_12, text)).start();
      } else if (c == quit) {
         Browser.Code();
      } else if (c == back) {
         Browser.Code_4.setCurrent(box);
         new C(box).start();
      }
   }
}
