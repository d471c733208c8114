/*
 * A full-screen canvas that draws a shared off-screen image, records key presses into static
 * fields, and runs a menu loop on its own thread. Each pass asks sender.menu for a choice and
 * prompts through sender.klava for a phone number or e-mail, a sender name or a text. The validity
 * of each entry is passed to Utils.gc as '0' or '1' with a position from 1 to 3 into
 * sender.reestr. Choice 7 calls sender.connect with the three values, and choice 6 ends the loop.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable {
	public static Image image;
	public static MainCanvas instance;
	public static Graphics graphics;
	// written by the host's event thread and polled by the loops on the main loop's thread
	public static volatile int keyCode;
	public static volatile int lastKey;
	public static int menuState;

	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

	public void run() {
		try {
			// Any exception escapes mainLoop and is swallowed here, so the thread ends without
			// reaching destroyApp.
			mainLoop();
		} catch (Exception ex) {
		}
	}

	public void keyPressed(int key) {
		keyCode = key;
		// keyCode keeps the last key pressed even after release, while lastKey is zeroed on
		// release and so shows only a key still held.
		lastKey = key;
	}

	public void keyReleased(int key) {
		lastKey = 0;
	}

	public static void mainLoop() throws Exception {
		keyCode = 0;
		lastKey = 0;
		menuState = 0;

		sender.screen();

		menuState = 1;
		do {
			menuState = sender.menu(menuState);
			// Each test joins its conditions with & or |, so every operand runs; reestr must be
			// non-empty, or substring(0, 1) throws and the loop ends.
			if ((menuState == 2) & (sender.reestr.substring(0, 1).compareTo("0") == 0)) {
				// A number counts only at exactly 11 characters, so "79001234567" gives '1' and
				// "7900" gives '0'.
				sender.con_nomer = sender.klava(11, "Ввод номера", "num", "7");
				if (sender.con_nomer.length() == 11) {
					sender.reestr = Utils.gc(sender.reestr, '1', 1);
				} else {
					sender.reestr = Utils.gc(sender.reestr, '0', 1);
				}
			}
			if ((menuState == 2) & (sender.reestr.substring(0, 1).compareTo("1") == 0)) {
				sender.con_nomer = sender.klava(40, "Ввод E-mail", "all", "");
				if ((sender.con_nomer.indexOf("@") != -1) & (sender.con_nomer.length() >= 6)
						& (sender.con_nomer.indexOf(" ") == -1)) {
					sender.reestr = Utils.gc(sender.reestr, '1', 1);
				} else {
					sender.reestr = Utils.gc(sender.reestr, '0', 1);
				}
			}
			if (menuState == 3) {
				sender.con_name = sender.klava(30, "От кого", "all", sender.con_name);
				if (sender.con_name.length() > 0) {
					sender.reestr = Utils.gc(sender.reestr, '1', 2);
				} else {
					sender.reestr = Utils.gc(sender.reestr, '0', 2);
				}
			}
			if (menuState == 4) {
				sender.con_text = sender.klava(460, "Текст", "all", sender.con_text);
				if (sender.con_text.length() > 0) {
					sender.reestr = Utils.gc(sender.reestr, '1', 3);
				} else {
					sender.reestr = Utils.gc(sender.reestr, '0', 3);
				}
			}
			if ((menuState == 1) | (menuState == 5)) {
				menuState = sender.menu2(menuState);
			}
			// These four checks rerun on every pass, so the position-1 flag follows con_nomer
			// under the rule that reestr's first character selects, even when nothing was typed.
			if ((sender.reestr.substring(0, 1).compareTo("0") == 0) & (sender.con_nomer.indexOf("@") != -1)) {
				sender.reestr = Utils.gc(sender.reestr, '0', 1);
			}
			if ((sender.reestr.substring(0, 1).compareTo("0") == 0) & (sender.con_nomer.indexOf("@") == -1)
					& (sender.con_nomer.length() == 11)) {
				sender.reestr = Utils.gc(sender.reestr, '1', 1);
			}
			if ((sender.reestr.substring(0, 1).compareTo("1") == 0)
					& ((sender.con_nomer.indexOf("@") == -1) | (sender.con_nomer.length() < 6)
					| (sender.con_nomer.indexOf(" ") != -1))) {
				sender.reestr = Utils.gc(sender.reestr, '0', 1);
			}
			if ((sender.reestr.substring(0, 1).compareTo("1") == 0) & (sender.con_nomer.indexOf("@") != -1)
					& (sender.con_nomer.length() >= 6) & (sender.con_nomer.indexOf(" ") == -1)) {
				sender.reestr = Utils.gc(sender.reestr, '1', 1);
			}
			if (menuState == 7) {
				menuState = sender.connect(sender.con_nomer, sender.con_name,
						sender.con_text);
				// connect's result is discarded, so the loop always goes back to choice 1 after a
				// send.
				menuState = 1;
			}
		} while (menuState != 6);
		AppMidlet.app.destroyApp(true);
	}
}
