/*
 * Sends messages from the running app to the in-process Gateway, reached by pointing the JVM's
 * HTTP proxy at it, and checks the letter in the mailbox file, the colour of the result row and
 * which fields the app clears or keeps. All tests share one app and one mailbox, so delivery is
 * checked with contains and the failing case compares the whole mailbox before and after.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// sending through HttpRequest to the gateway stand-in, reached through the proxy setting
public class SendTest extends Phone
{
    static File mailbox;
    static int gatewayPort;

    @BeforeClass
    public static void startGatewayAndApp()throws Exception
    {
        mailbox=File.createTempFile("mailbox",".txt");
        // Port 0 lets the system pick a free port; the real one is read back from the server.
        gatewayPort=Gateway.start(0,mailbox).getAddress().getPort();
        System.setProperty("http.proxyHost","127.0.0.1");
        // Set before start, so the app's first request already goes to the gateway; the failing
        // test redirects by changing this port between sends.
        System.setProperty("http.proxyPort",""+gatewayPort);
        start();
    }

    static String mail()throws Exception
    {
        // Gateway writes each letter in UTF-8.
        return new String(Files.readAllBytes(mailbox.toPath()),"UTF-8");
    }

    // DOWN on the menu, waits for the result, then FIRE back to page 1
    static void send(int result)throws Exception
    {
        keys("v");
        // Row 81 turns SENT or ERROR once the request has finished.
        waitFor("the result",() -> rowHas(81,result));
        keys("o");
        waitFor("page 1",() -> page()==1);
    }

    @Test
    public void smsInRussianArrivesDecodedAndClearsAll()throws Exception
    {
        choose(1,1);
        choose(5,1);
        edit(2,"9123456789");
        edit(3,"*32");
        edit(4,"*99995>2");
        send(SENT);
        // The ten digits gain a leading 7 and the SMS domain; the sender name becomes the subject;
        // in "*99995>2", 9999 gives Я, 5 gives М, RIGHT a space and 2 gives А.
        assertTrue(mail(),mail().contains("to: 79123456789@sms.ycc.ru\nfrom: motiv\nsubject: ДА\ntext: ЯМ А\n"));
        // A delivered message resets all five flags and empties every field.
        assertEquals("00000",sender.reestr);
        assertEquals("",sender.con_nomer+sender.con_name+sender.con_text);
    }

    @Test
    public void emailInTranslitArrivesInLatin()throws Exception
    {
        choose(1,2);
        choose(5,2);
        edit(2,"o231111111456");
        edit(3,"*9999");
        edit(4,"*^32");
        send(SENT);
        // '^' switches to lower case, so "32" types да, which translit turns into "da", as Я
        // becomes "Ya".
        assertTrue(mail(),mail().contains("to: AD@GJM\nfrom: motiv\nsubject: Ya\ntext: da\n"));
    }

    @Test
    public void failedSendShowsErrorAndKeepsTheFields()throws Exception
    {
        choose(1,2);
        choose(5,1);
        edit(2,"o231111111456");
        edit(3,"*3");
        edit(4,"*2");
        String before=mail();
        // a server with no page at the gateway's path answers 404
        HttpServer refusing=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        refusing.start();
        // With no context at the gateway's path this server answers 404.
        System.setProperty("http.proxyPort",""+refusing.getAddress().getPort());
        send(ERROR);
        refusing.stop(0);
        // A port bound and then closed refuses the connection, so no response code comes back.
        ServerSocket closed=new ServerSocket(0);
        System.setProperty("http.proxyPort",""+closed.getLocalPort());
        closed.close();
        send(ERROR);
        System.setProperty("http.proxyPort",""+gatewayPort);
        // Both failures keep e-mail mode and the three set fields; the encoding stays Russian.
        assertEquals("11110",sender.reestr);
        assertEquals("AD@GJM Д А",sender.con_nomer+" "+sender.con_name+" "+sender.con_text);
        assertEquals(before,mail());
    }

    @Test
    public void codeEncodesEveryTableAndDropsTheRest()throws Exception
    {
        String all="АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдежзийклмнопрстуфхцчшщъыьэюя";
        String text=all+"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 "+sender.sym;
        // code percent-encodes in windows-1251 and drops characters outside its tables, here Ё and
        // '~'.
        assertEquals(text,URLDecoder.decode(sender.code(text+"Ё~"),"windows-1251"));
        // every spelling in codec.txt survives code()
        String latin=sender.translit(all);
        assertEquals(latin,URLDecoder.decode(sender.code(latin),"windows-1251"));
        assertEquals("AYaaya",sender.translit("АЯая"));
    }
}
