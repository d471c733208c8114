import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

// the rules of sender.klava, typed into the sender (page 3) and recipient (page 2) fields
public class EditorTest extends Phone
{
    @BeforeClass
    public static void startApp()throws Exception
    {
        start();
    }

    @Test
    public void multiTapRepeatsWrapsAndEndsOnDownOrAPause()throws Exception
    {
        // В by three taps, DOWN and a pause each start a new А, lower case я, then five taps wrap
        edit(3,"*222v2_2^9999v99999");
        assertEquals("ВААяь",sender.con_name);
    }

    @Test
    public void languagesSymbolsSpaceAndDelete()throws Exception
    {
        // Latin p, r, e, s, s (key 7 types); key 1 gives '.', and the same key 7 after it a new p;
        // then digits 1 and 7, Cyrillic а, a space, and д deleted again
        edit(3,"*o^7v777337777v777717o17o2>3<");
        assertEquals("press.p17а ",sender.con_name);
    }

    @Test
    public void digitsOnlyEditorHoldsElevenDigitsAndClears()throws Exception
    {
        choose(1,1);
        edit(2,"77777777777");
        assertEquals("77777777777",sender.con_nomer);
        edit(2,"*12");
        assertEquals("12",sender.con_nomer);
    }
}
