import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * One HTTP request for sender.connect. open gives -1 when the connection could be prepared and
 * 0 when not; getResponseCode gives the server's status, or -1 when no answer came.
 */
public class HttpRequest
{
    private HttpConnection connection;

    public int open(String url)
    {
        try
        {
            connection=(HttpConnection)Connector.open(url);
            return -1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public void setMethod(String method)
    {
        try
        {
            connection.setRequestMethod(method);
        }
        catch (Exception e)
        {
        }
    }

    public int getResponseCode()
    {
        try
        {
            return connection.getResponseCode();
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public void close()
    {
        try
        {
            connection.close();
        }
        catch (Exception e)
        {
        }
    }
}
