/*
 * Draws on-screen text: drawScore writes a number in white in a small bold system font, anchored
 * at its top-left corner, and drawLabel writes yellow text in GameCanvas.font.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Hud {
    /**
     * Created once when the class loads and reused by every drawScore call.
     */
    private static Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public static void drawScore(Graphics g, int x, int y, int score) {
        g.setFont(small);
        g.setColor(0xFFFFFF);
        g.drawString(String.valueOf(score), x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the text centred on x, one line below y.
     */
    public static void drawLabel(Graphics g, int x, int y, String text) {
        g.setFont(GameCanvas.font);
        g.setColor(0xFFFF00);
        g.drawString(text, x, y + GameCanvas.fontHeight, Graphics.TOP | Graphics.HCENTER);
    }
}
