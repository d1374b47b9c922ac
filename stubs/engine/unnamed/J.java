/*
 * Stand-in for the browser engine's file reader. The engine is not part of this source.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;

public class J {
   /** Reads the file at the path (file:///path) into b; false when it cannot be read. */
   public static boolean Code(String path, ByteArrayOutputStream b) {
      b.reset();
      try {
         InputStream in = Connector.openInputStream("file:///" + path);
         byte[] buffer = new byte[1024];
         for (int n; (n = in.read(buffer)) > 0; ) {
            b.write(buffer, 0, n);
         }
         in.close();
         return true;
      } catch (Exception e) {
         b.reset();
         return false;
      }
   }
}
