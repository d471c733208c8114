import org.junit.Test;
import org.microemu.MIDletBridge;

// '#' on the main menu ends the MIDlet through AppMidlet.destroyApp; the host stays up
public class ExitTest extends Phone
{
    @Test
    public void hashOnTheMenuEndsTheMidlet()throws Exception
    {
        start();
        keys("#");
        waitFor("the MIDlet ended",() -> MIDletBridge.getCurrentMIDlet()!=AppMidlet.midlet);
    }
}
