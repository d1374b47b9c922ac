package unnamed;

import libo.TextBox;

/**
 * Runs one deferred task on its own thread; the constructor that was used sets the task selector.
 */
public final class C extends Thread {
   // Task selector: 2 refreshes the text box, 1 and -1 post an overlay request, anything else opens Code_4
   public int Code;
   public a Code_2;
   public Code Code_3;
   public String Code_4;
   public TextBox Code_5;

   public final void run() {
      if(this.Code == 2) {
         // Setting the text to its own value makes the box show its current contents again.
         this.Code_5.setString(this.Code_5.getString());
      } else if(this.Code != 1 && this.Code != -1) {
         Browser.Code_3.I(this.Code_2);
         Browser.Code_3.Code_12.Code_7(this.Code_4);
      } else {
            if(this.Code == -1) {
               if(J.Code(this.Code_4, this.Code_3.b)) {
                  // Only the part after the last slash is sent, e.g. "dir/file.txt" gives
                  // "file.txt".
                  String name = this.Code_4.substring(this.Code_4.lastIndexOf('/') + 1);
                  this.Code_3.Code_4.Code_41((new StringBuffer()).append("overlay:").append(a.I_3(60)).toString(), this.Code_3.Code_7, (new StringBuffer()).append("s=1&u=").append(name).toString());
               }

               this.Code_3.j_2 = false;
            } else {
               this.Code_3.Code_4.Code_41((new StringBuffer()).append("overlay:").append(a.I_3(60)).toString(), this.Code_3.Code_7, "s=0");
            }
         }

   }

   /**
    * Leaves Code at 0, so run takes the branch that opens Code_4.
    */
   public C(a source, String url) {
      this.Code_2 = source;
      this.Code_4 = url;
   }

   public C(Code target, String url) {
      this.Code = -1;
      this.Code_3 = target;
      this.Code_4 = url;
   }

   public C(Code target) {
      this.Code = 1;
      this.Code_3 = target;
   }

   public C(TextBox textBox) {
      this.Code = 2;
      this.Code_5 = textBox;
   }
}
