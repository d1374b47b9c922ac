/*
 * Runs one job on its own thread, chosen by the constructor through task: 2 for a TextBox, -1 or 1
 * for a Code target, and 0 for an a source with a url.
 */
package unnamed;

import libo.TextBox;

public final class C extends Thread {
   // Task selector: 2 refreshes the text box, 1 and -1 post an overlay request, anything else opens url
   public int task;
   public a source;
   public Code target;
   public String url;
   public TextBox textBox;

   public final void run() {
      if(this.task == 2) {
         // Sets the text to its own current value.
         this.textBox.setString(this.textBox.getString());
      } else if(this.task != 1 && this.task != -1) {
         Browser.Code_3.I(this.source);
         Browser.Code_3.Code_12.Code_7(this.url);
      } else {
            if(this.task == -1) {
               // Posts only when J.Code accepts the url; the name is the part after the last '/',
               // e.g. "x/y/z.txt" gives "u=z.txt".
               if(J.Code(this.url, this.target.b)) {
                  String name = this.url.substring(this.url.lastIndexOf('/') + 1);
                  this.target.Code_4.Code_41("overlay:" + a.I_3(60), this.target.Code_7, "s=1&u=" + name);
               }

               // Cleared on the -1 path whatever J.Code returned.
               this.target.j_2 = false;
            } else {
               this.target.Code_4.Code_41("overlay:" + a.I_3(60), this.target.Code_7, "s=0");
            }
         }

   }

   /**
    * Leaves task at 0, so run takes the branch that opens url.
    */
   public C(a source, String url) {
      this.source = source;
      this.url = url;
   }

   public C(Code target, String url) {
      this.task = -1;
      this.target = target;
      this.url = url;
   }

   public C(Code target) {
      this.task = 1;
      this.target = target;
   }

   public C(TextBox textBox) {
      this.task = 2;
      this.textBox = textBox;
   }
}
