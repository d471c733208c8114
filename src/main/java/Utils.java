import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Helpers for sender and MainCanvas: the app's resources, the off-screen buffer and the
 * one-character flags in sender.reestr.
 */
public class Utils
{
    // opens a resource of the app's jar, as "/codec.txt"
    public static InputStream openStream(String name)
    {
        return Utils.class.getResourceAsStream(name);
    }

    /**
     * Gives the next line without its line end ("\n" or "\r\n"), or what is left at the end of
     * the stream. The resources it reads are plain ASCII.
     */
    public static String readLine(InputStream in)throws Exception
    {
        StringBuffer line=new StringBuffer();
        int c=in.read();
        while ((c!=-1)&(c!=10))
        {
            if (c!=13)
            {
                line.append((char)c);
            }
            c=in.read();
        }
        return new String(line.toString());
    }

    public static void closeStream(InputStream in)throws Exception
    {
        in.close();
    }

    // an image of that region of MainCanvas.image
    public static Image copyRegion(int x,int y,int w,int h)
    {
        return Image.createImage(MainCanvas.image,x,y,w,h,Sprite.TRANS_NONE);
    }

    // the string with the character at position pos replaced by c
    public static String gc(String s,char c,int pos)
    {
        return new String(s.substring(0,pos)+c+s.substring(pos+1));
    }
}
