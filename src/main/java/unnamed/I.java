/*
 * An InputStream whose reads are carried out outside the reading thread. read(byte[],int,int)
 * stores the buffer, offset and length in fields, passes itself to a.I and then loops. The loop
 * returns J once Code_4 has been cleared and throws if Code_3 is set while the buffer is still
 * pending. Between checks it calls Code.Code(this) and a.Code(this, 1000).
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class I extends InputStream {
   public a Code;

   /**
    * Returns I_2, with bit 16 added while a.ba is set, e.g. 32 becomes 48.
    */
   public final int Code() {
       int i = this.I_2;
       if(a.ba) {
           return i | 16;
       } else {
           return i;
       }
   }

   public final int read() throws IOException {
      // At the end of the reply the bulk read gives -1, and so does this one.
      if(this.read(this.single, 0, 1) < 0) {
         return -1;
      }
      return this.single[0] & 255;
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      this.Z_2 = offset;
      this.J = length;
      this.Code_4 = buffer;
      a.I(this);

      // Hand the request over and wait until Code_4 is cleared or the stream is closed
      while(true) {
         if(this.Code_3 && this.Code_4 != null) {
            throw new IOException();
         }

         if(this.Code_4 == null) {
            // J holds the count left there when Code_4 was cleared.
            return this.J;
         }

         this.Code.Code(this);
         a.Code(this, 1000);
      }
   }

   public final void close() throws IOException {
      this.Code.B(this.Code_2, 6);
   }

   /**
    * Setting Code_3 makes a read that is still waiting throw on its next check.
    */
   public final void Code(boolean closeNow) throws IOException {
      this.Code_3 = true;
      if(closeNow) {
         this.close();
      }

   }

   /**
    * Closes the stream, then sets I_2 to 32 and calls a.I(true).
    */
   public final void Code_2() throws IOException {
      this.close();
      this.I_2 = 32;
      a.I(true);
   }

   public final void I() {
      this.Code.l();
   }

   public final String Code_3() {
      // "Timeout" when Z is set, otherwise the text held in Code.c_5.
      return this.Z?"Timeout":this.Code.c_5;
   }

   public final boolean Code_4() {
      return this.Code.aZ;
   }

   public int B;
   public int Code_2;
   public byte[] Code_4;
   public int I_2;
   public int Z_2;
   public int J;
   public boolean Code_3;
   public boolean Z;
   public boolean I;
   /**
    * Reused by read() for each single byte.
    */
   private byte[] single = new byte[1];
}
