/*
 * Drives the running MIDlet with Phone's keys and reads the menu page and picker rows from pixels
 * of the off-screen buffer and the flags from sender.reestr. The app starts once for the class, so
 * every test inherits the fields and flags the previous one left and sets whatever it checks
 * itself. choose picks the send type (page 1) or encoding (page 5); edit types into the recipient,
 * sender or text field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// the start, the main menu, the pickers and the fields
public class AppTest extends Phone
{
    @BeforeClass
    public static void startApp()throws Exception
    {
        // start returns only once page 1 and its title are drawn, so the splash flags are already
        // final.
        start();
    }

    @Test
    public void startShowsBothSplashScreensThenMenuPageOne()
    {
        assertTrue("TS.png beside Nord Apps",sawLogo);
        assertTrue("screen2.png after it",sawScreen2);
        assertEquals(1,MainCanvas.menuState);
    }

    @Test
    public void menuCyclesFivePagesBothWaysAndShowsTheSendButtonOnceAllIsSet()throws Exception
    {
        waitFor("the main menu",() -> page()!=0);
        int first=page();
        for (int i=1;i<=5;i++)
        {
            keys(">");
            // Pages run 1 to 5 and wrap: from page 5, 5%5+1 gives 1.
            assertEquals(first%5+1,page());
            first=page();
        }
        keys("<");
        // LEFT from page p lands on (p+3)%5+1, so page 1 gives 5 and page 3 gives 2.
        assertEquals((first+3)%5+1,page());
        choose(1,1);
        edit(2,"9123456789");
        edit(3,"*3");
        // The send button needs the text flag too, which is still unset here.
        assertFalse(sendButtonShown());
        edit(4,"*2");
        assertTrue(sendButtonShown());
        keys("<");
        assertTrue(sendButtonShown());
    }

    @Test
    public void sendTypePickerFlipsAndConfirms()throws Exception
    {
        choose(1,2);
        assertEquals('1',flag(0));
        open(1);
        // ROW at the first row means the highlight sits on row 2, the one just chosen.
        waitFor("the picker",() -> pixel(10,26)==ROW);
        keys("^");
        assertEquals(HIGHLIGHT,pixel(10,26));
        // Key 5 confirms the picker as FIRE does.
        keys("5");
        waitFor("page 1",() -> page()==1);
        assertEquals('0',flag(0));
    }

    @Test
    public void recipientFollowsTheRuleOfTheCurrentMode()throws Exception
    {
        choose(1,1);
        edit(2,"9123456777");
        assertEquals("79123456777",sender.con_nomer);
        assertEquals('1',flag(1));
        choose(1,2);
        // Changing the mode checks the stored recipient again against the new mode's rule.
        assertEquals("a number is no e-mail",'0',flag(1));
        choose(1,1);
        assertEquals('1',flag(1));

        choose(1,2);
        edit(2,"o231111111v456789v12");
        assertEquals("AD@GJMPTW.A",sender.con_nomer);
        assertEquals('1',flag(1));
        choose(1,1);
        assertEquals("11 characters with an '@' are no number",'0',flag(1));
    }

    @Test
    public void senderIsSetWhenNotEmpty()throws Exception
    {
        edit(3,"*33v3");
        // Two taps on key 3 give Е; DOWN ends that letter, so the next 3 starts a new Д.
        assertEquals("ЕД",sender.con_name);
        assertEquals('1',flag(2));
        // '*' alone empties the field, and an empty sender drops the flag.
        edit(3,"*");
        assertEquals('0',flag(2));
    }

    @Test
    public void textIsSetWhenNotEmpty()throws Exception
    {
        edit(4,"*9999");
        // Four taps on key 9 reach Я.
        assertEquals("Я",sender.con_text);
        assertEquals('1',flag(3));
    }

    @Test
    public void encodingPickerChoosesTranslitAndBack()throws Exception
    {
        choose(5,2);
        assertEquals('1',flag(4));
        choose(5,1);
        assertEquals('0',flag(4));
    }
}
