/*
 * Stand-in for the web gateway that sender.connect calls, which can't be had here: an HTTP server
 * on 127.0.0.1 (JDK only). The app reaches it through the JVM's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the GET arrives with its full URL. It
 * decodes to, from, subj and msg (percent-encoded windows-1251), appends the message to the
 * mailbox file, prints it and answers 200. A request without a recipient address (no '@') or
 * without a message gets 400 and is not delivered.
 *
 * Run: java stubs/gateway/Gateway.java PORT MAILBOX
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Gateway
{
    public static HttpServer start(int port,final File mailbox)throws Exception
    {
        HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",port),0);
        server.createContext("/wap/sendmail.phtml",new HttpHandler()
        {
            public void handle(HttpExchange exchange)
            {
                try
                {
                    int status=deliver(exchange.getRequestURI().getRawQuery(),mailbox);
                    byte[] body=(status==200?"OK":"Error").getBytes("UTF-8");
                    exchange.sendResponseHeaders(status,body.length);
                    exchange.getResponseBody().write(body);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static synchronized int deliver(String query,File mailbox)throws Exception
    {
        Map<String,String> fields=new HashMap<String,String>();
        try
        {
            for (String pair : (query==null?"":query).split("&"))
            {
                int eq=pair.indexOf('=');
                if (eq>0)
                {
                    fields.put(pair.substring(0,eq),URLDecoder.decode(pair.substring(eq+1),"windows-1251"));
                }
            }
        }
        catch (IllegalArgumentException e)
        {
            return 400;
        }
        String to=fields.get("to");
        String msg=fields.get("msg");
        if ((to==null)||(to.indexOf('@')==-1)||(msg==null)||(msg.length()==0))
        {
            System.out.println("gateway: refused "+query);
            return 400;
        }
        String letter="to: "+to+"\nfrom: "+fields.get("from")+"\nsubject: "+fields.get("subj")+"\ntext: "+msg+"\n\n";
        OutputStream out=new FileOutputStream(mailbox,true);
        out.write(letter.getBytes("UTF-8"));
        out.close();
        System.out.print("gateway: delivered\n"+letter);
        return 200;
    }

    public static void main(String[] args)throws Exception
    {
        start(Integer.parseInt(args[0]),new File(args[1]));
        System.out.println("gateway: listening on 127.0.0.1:"+args[0]+", mailbox "+args[1]);
    }
}
