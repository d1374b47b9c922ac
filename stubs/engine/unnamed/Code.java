/*
 * Stand-in for the browser engine's page. The engine is not part of this source.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class Code {
   /** The connection the page loads through, joined by f.I. */
   public a Code_4;
   /** Address of the page last loaded. */
   public String Code_7 = "";
   /** Bytes of the file to send, filled by J.Code. */
   public ByteArrayOutputStream b = new ByteArrayOutputStream();
   /** Set while a file is being sent. */
   public boolean j_2;

   /** Loads an address from the server. */
   public void Code_7(String url) {
      Code_7 = url;
      f.I_2++;
      Code_4.Code_41(url, url, "");
   }
}
