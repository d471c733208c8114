/*
 * Stand-in for com.nokia.mid.ui.FullCanvas of the Nokia UI API, which no registry here serves.
 * It is only a MIDP 2.0 Canvas that turns full-screen mode on; nothing of the real API is copied.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        setFullScreenMode(true);
    }
}
