import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The start class the phone creates. startApp builds the off-screen buffer and runs
 * MainCanvas.mainLoop on its own thread; the loop ends the MIDlet through destroyApp.
 */
public class AppMidlet extends MIDlet
{
    public static AppMidlet app;
    public static MIDlet midlet;
    public static Canvas currentCanvas;

    public void startApp()
    {
        app=this;
        midlet=this;
        MainCanvas.instance=new MainCanvas();
        MainCanvas.image=Image.createImage(MainCanvas.instance.getWidth(),MainCanvas.instance.getHeight());
        MainCanvas.graphics=MainCanvas.image.getGraphics();
        new Thread(MainCanvas.instance).start();
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }
}
