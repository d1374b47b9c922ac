package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The engine stand-in against the stand-in server, started as the README starts it. */
public class EngineTest {
    static Process server;
    static File home;
    static libo.TextBox box;

    @BeforeClass
    public static void engine() throws Exception {
        home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        File dir = new File(home, ".microemulator/filesystem/dir");
        dir.mkdirs();
        Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes());
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Server.java", "" + port).start();
        // The server prints this line only after server.start(), so the engine's first post finds
        // it accepting.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        Phone.engine("http://127.0.0.1:" + port);
        box = (libo.TextBox) Phone.shown("Адрес");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    /**
     * Presses the command in the address box and returns the first item of the form whose title
     * starts with the given text. f.show puts the reply there as the form's only item.
     */
    static String press(javax.microedition.lcdui.Command command, String title) throws Exception {
        Browser.Code_3.commandAction(command, box);
        return ((StringItem) ((Form) Phone.shown(title)).get(0)).getText();
    }

    @Test
    public void opensPagesFromServer() throws Exception {
        // The server fetches the file: address with the JDK and sends back its bytes. a decodes
        // them as UTF-8, so Cyrillic text comes back unchanged.
        File page = new File(home, "page.txt");
        Files.write(page.toPath(), "первая".getBytes("UTF-8"));
        String url = page.toURI().toString();
        box.setString(url);
        assertEquals("первая", press(Browser.Code_3.open, url));
        Browser.Code_3.commandAction(Browser.Code_3.back, Phone.current());
        assertSame(box, Phone.shown("Адрес"));
        assertEquals(url, box.getString());

        // Opening again must show the rewritten content rather than the first reply.
        Files.write(page.toPath(), "second".getBytes());
        assertEquals("second", press(Browser.Code_3.open, url));
        assertEquals(url, Browser.Code_3.Code_12.Code_7);
    }

    @Test
    public void sendsFileAsOverlay() throws Exception {
        box.setString("dir/a.txt");
        // The server answers an overlay with the id after "overlay:", the page line, the
        // parameters line and the file length. So "hello" sent as dir/a.txt gives " s=1&u=a.txt 5
        // bytes".
        assertTrue(press(Browser.Code_3.send, "overlay:").endsWith(" s=1&u=a.txt 5 bytes"));
        assertFalse(Browser.Code_3.Code_12.j_2);

        // J.Code returns false for a missing file. The test expects the thread to clear j_2 and
        // post nothing, leaving a.ids unchanged.
        int posted = a.ids;
        Browser.Code_3.Code_12.j_2 = true;
        C unreadable = new C(Browser.Code_3.Code_12, "dir/none.txt");
        unreadable.start();
        unreadable.join();
        assertFalse(Browser.Code_3.Code_12.j_2);
        assertEquals(posted, a.ids);

        // With no path nothing is read. I_3 returns ++ids % n, so the next id is expected to be
        // posted + 1, sent with s=0 and no bytes.
        box.setString("");
        assertTrue(press(Browser.Code_3.send, "overlay:" + (posted + 1)).endsWith(" s=0 0 bytes"));
    }

    @Test
    public void replyStreamReadsEndsAndTimesOut() throws Exception {
        // A stream holding only 0xFF: the read must give 255, not -1, so the byte is not mistaken
        // for the end. The next read meets the end, and a.run stores its -1.
        a connection = new a();
        connection.in = new ByteArrayInputStream(new byte[] {(byte) 0xFF});
        I reply = new I();
        reply.Code = connection;
        assertEquals(255, reply.read());
        assertFalse(reply.Code_4());
        assertEquals(-1, reply.read(new byte[4], 0, 4));
        assertTrue(reply.Code_4());
        assertEquals(-1, reply.read());

        // A pipe whose writer never writes blocks in.read. After timeout ms the timer from a.Code
        // marks the request and notifies it, and the read is expected to throw with "Timeout".
        // timeout is static, so finally restores it for every later read.
        connection = new a();
        connection.in = new PipedInputStream(new PipedOutputStream());
        reply = new I();
        reply.Code = connection;
        a.timeout = 100;
        try {
            reply.read();
            fail("a reply that never comes must end the read");
        } catch (IOException e) {
            assertEquals("Timeout", reply.Code_3());
        } finally {
            a.timeout = 20000;
        }
        // Closing is expected to null in, as l does. With a.ba set the status is 48 (32 plus bit
        // 16); clearing ba leaves 32.
        reply.Code_2();
        assertNull(connection.in);
        assertEquals(32 | 16, reply.Code());
        a.ba = false;
        assertEquals(32, reply.Code());
    }
}
