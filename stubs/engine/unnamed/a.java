/*
 * Stand-in for the browser engine's connection to its server. The engine is not part of this
 * source. A request is posted over HTTP to the server at Browser.Handler[0] as the lines target,
 * page and parameters, then the bytes of the file being sent; the reply is read through unnamed.I,
 * whose reads a network thread fills, and is shown as text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;

public class a implements Runnable {
   /** Set by I(boolean): the engine's connections were aborted; statuses then carry bit 16. */
   public static boolean ba;
   /** Set when the engine's timer must outlive it; the stand-in never sets it. */
   public static boolean ai;
   /** Set to -1 at exit after an abort. */
   public static int aO;
   static Vector open = new Vector();
   static int ids;
   /** How long a read may wait for the server, in milliseconds. */
   static int timeout = 20000;

   /** Error text of the connection. */
   public String c_5 = "";
   /** Set once the reply has ended. */
   public boolean aZ;
   HttpConnection connection;
   InputStream in;
   I pending;
   TimerTask timer;

   /** Posts a request to the server and shows the reply. */
   public void Code_41(String target, String page, String parameters) {
      Code p = Browser.Code_3.Code_12;
      byte[] file = p.b.toByteArray();
      p.b.reset();
      try {
         connection = (HttpConnection) Connector.open(Browser.Handler[0]);
         open.addElement(this);
         connection.setRequestMethod(HttpConnection.POST);
         OutputStream out = connection.openOutputStream();
         out.write((target + "\n" + page + "\n" + parameters + "\n").getBytes("UTF-8"));
         out.write(file);
         out.close();
         in = connection.openInputStream();
      } catch (Exception e) {
         c_5 = e.toString();
      }
      I reply = new I();
      reply.Code = this;
      String text;
      try {
         ByteArrayOutputStream body = new ByteArrayOutputStream();
         byte[] buffer = new byte[512];
         for (int n; (n = reply.read(buffer, 0, buffer.length)) > 0; ) {
            body.write(buffer, 0, n);
         }
         text = new String(body.toByteArray(), "UTF-8");
         reply.close();
      } catch (IOException e) {
         text = reply.Code_3();
         l();
      }
      Browser.Code_3.show(target, text);
   }

   /** Hands a read request to its connection, which serves it at once. */
   public static void I(I s) {
      s.Code.Code(s);
   }

   /**
    * Serves a read request: a network thread fills it, and the engine's timer ends it when the
    * server does not answer in time; on a broken connection the read ends.
    */
   public synchronized void Code(final I s) {
      if (in == null) {
         s.Code_3 = true;
      } else if (pending == null) {
         pending = s;
         timer = new TimerTask() {
            public void run() {
               s.Z = true;
               s.Code_3 = true;
               synchronized (s) {
                  s.notify();
               }
            }
         };
         Browser.Code_3.Code_15.schedule(timer, timeout);
         new Thread(this).start();
      }
   }

   /** Fills the pending read: the bytes at Z_2, the count in J (-1 at the end), Code_4 cleared. */
   public void run() {
      I s = pending;
      try {
         int n = in.read(s.Code_4, s.Z_2, s.J);
         aZ = n < 0;
         s.J = n;
         s.Code_4 = null;
      } catch (Exception e) {
         c_5 = e.toString();
         s.Code_3 = true;
      }
      timer.cancel();
      pending = null;
      synchronized (s) {
         s.notify();
      }
   }

   /** Closes stream id with a status; the stand-in's connection has one stream. */
   public void B(int id, int status) {
      l();
   }

   /** Closes the connection. */
   public void l() {
      open.removeElement(this);
      try {
         if (in != null) {
            in.close();
         }
         if (connection != null) {
            connection.close();
         }
      } catch (IOException e) {
      }
      in = null;
   }

   /** Closes every open connection when all is set. */
   public static void Code(boolean all) {
      while (all && open.size() > 0) {
         ((a) open.elementAt(0)).l();
      }
   }

   /** Keeps a number in the record store of that name. */
   public static void Code(String name, int value) {
      try {
         RecordStore rs = RecordStore.openRecordStore(name, true);
         byte[] b = Integer.toString(value).getBytes();
         if (rs.getNumRecords() == 0) {
            rs.addRecord(b, 0, b.length);
         } else {
            rs.setRecord(1, b, 0, b.length);
         }
         rs.closeRecordStore();
      } catch (Exception e) {
      }
   }

   /** The id of the next overlay request, below n, as text. */
   public static String I_3(int n) {
      return Integer.toString(++ids % n);
   }

   /** Waits on the object until it is notified or the time has passed. */
   public static void Code(Object o, int ms) {
      synchronized (o) {
         try {
            o.wait(ms);
         } catch (InterruptedException e) {
         }
      }
   }

   /** Marks the engine's connections aborted. */
   public static void I(boolean aborted) {
      ba = aborted;
   }
}
