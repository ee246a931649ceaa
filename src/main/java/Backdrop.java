import javax.microedition.lcdui.Graphics;

/**
 * The stage picture in GameCanvas.backImage, drawn twice one above the other and scrolled down.
 */
public final class Backdrop {
    public static int[] offsets = new int[2];

    /**
     * Scrolls 2 px; a copy that has left the bottom goes back above the other one.
     */
    public static void scroll() {
        for (int i = 0; i < 2; i++) {
            offsets[i] += 2;
            if (offsets[i] >= GameCanvas.screenHeight) {
                offsets[i] -= 2 * GameCanvas.screenHeight;
            }
        }
    }

    public static void render(Graphics g) {
        for (int i = 0; i < 2; i++) {
            g.drawImage(GameCanvas.backImage, 0, offsets[i], Graphics.TOP | Graphics.LEFT);
        }
    }
}
