/*
 * Draws an L-shaped mark with its corner at (cursorX, cursorY), shown for four of every eight
 * values of GameCanvas.tickCounter.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A blinking corner mark at the cursor.
 */
public final class Overlay {
    public static int cursorX;
    public static int cursorY;

    public static void draw(Graphics g) {
        if (GameCanvas.tickCounter % 8 < 4) {
            g.setColor(0xFFD000);
            g.fillRect(cursorX, cursorY, 8, 2);
            g.fillRect(cursorX, cursorY, 2, 8);
        }
    }
}
