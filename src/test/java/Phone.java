import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator without a window (one app per test JVM), hands keys to
 * MainCanvas.instance as the host does, and reads what is on MainCanvas.image. The placeholder
 * images are flat colours, so a pixel tells which screen is up.
 */
public class Phone
{
    static final int TS=0xFF0080, SCREEN2=0x005A5A, TITLE=0x283C28, SEND_BUTTON=0xFF8080;
    // the icons of menu pages 1 to 5
    static final int[] PAGE={0, 0xFF8000, 0x0080FF, 0x8000FF, 0x00A050, 0xA05000};
    // a picker row, selected or not
    static final int HIGHLIGHT=0x3C9AC4, ROW=0x0C529C, SENT=0x00FF40, ERROR=0xFF0000;

    static boolean sawLogo, sawScreen2;

    // starts the app and waits for the main menu, noting the splash screens on the way
    static void start()throws Exception
    {
        Headless.main(new String[] {"--appclassloader", "system", "AppMidlet"});
        long end=System.currentTimeMillis()+20000;
        while (System.currentTimeMillis()<end)
        {
            if (MainCanvas.image!=null)
            {
                int h=MainCanvas.image.getHeight();
                sawLogo|=rowHas(h/2+6,TS);
                sawScreen2|=sawLogo&&pixel(MainCanvas.image.getWidth()/2,h/2)==SCREEN2;
                if (page()==1&&pixel(1,1)==TITLE)
                {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the main menu never showed");
    }

    static int pixel(int x,int y)
    {
        int[] rgb=new int[1];
        MainCanvas.image.getRGB(rgb,0,1,x,y,1,1);
        return rgb[0]&0xFFFFFF;
    }

    static boolean rowHas(int y,int colour)
    {
        for (int x=0;x<MainCanvas.image.getWidth();x++)
        {
            if (pixel(x,y)==colour)
            {
                return true;
            }
        }
        return false;
    }

    // the main menu page on screen, or 0 when another screen is up
    static int page()
    {
        int icon=pixel(MainCanvas.image.getWidth()/2,45);
        for (int i=1;i<=5;i++)
        {
            if (PAGE[i]==icon)
            {
                return i;
            }
        }
        return 0;
    }

    static boolean sendButtonShown()
    {
        return pixel(MainCanvas.image.getWidth()/2,75+MainCanvas.graphics.getFont().getHeight())==SEND_BUTTON;
    }

    /**
     * Presses each key in turn, as a person would: 0-9, '*', '#', and '^' 'v' '<' '>' 'o' for
     * UP, DOWN, LEFT, RIGHT and FIRE; a '_' is a pause of 2.5 s.
     */
    static void keys(String keys)throws Exception
    {
        for (char c : keys.toCharArray())
        {
            if (c=='_')
            {
                Thread.sleep(2500);
                continue;
            }
            int action="^v<>o".indexOf(c);
            int code=action==-1?c:MainCanvas.instance.getKeyCode(new int[] {Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE}[action]);
            MainCanvas.instance.keyPressed(code);
            Thread.sleep(100);
            MainCanvas.instance.keyReleased(code);
            Thread.sleep(400);
        }
    }

    static void waitFor(String what,BooleanSupplier condition)throws Exception
    {
        long end=System.currentTimeMillis()+5000;
        while (!condition.getAsBoolean())
        {
            assertTrue(what,System.currentTimeMillis()<end);
            Thread.sleep(20);
        }
    }

    // from the main menu, goes to page n with RIGHT and opens it
    static void open(int n)throws Exception
    {
        waitFor("the main menu",() -> page()!=0);
        for (int i=0;(i<5)&&(page()!=n);i++)
        {
            keys(">");
        }
        keys("o");
    }

    // picks row 1 or 2 in the picker of page 1 or 5
    static void choose(int n,int row)throws Exception
    {
        open(n);
        waitFor("the picker",() -> pixel(10,26)==HIGHLIGHT||pixel(10,26)==ROW);
        keys((pixel(10,26)==HIGHLIGHT)==(row==1)?"o":"vo");
        waitFor("the main menu",() -> page()==n);
    }

    // opens page n, types the keys in its editor, finishes with '#' and waits for the menu
    static void edit(int n,String keys)throws Exception
    {
        open(n);
        waitFor("the editor",() -> pixel(3,25)==0xD4D2D4);
        keys(keys+"#");
        waitFor("the main menu",() -> page()==n);
    }

    static char flag(int position)
    {
        return sender.reestr.charAt(position);
    }
}
