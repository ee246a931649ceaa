import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host creates. instance is set in the constructor, before GameCanvas is first
 * touched, because GameCanvas's static block hands it to the billing SDK.
 */
public final class JJSeedGOW extends MIDlet {
    public static JJSeedGOW instance;
    public static Random random = new Random();
    /**
     * True while the MIDlet is started and not paused.
     */
    public static boolean active;
    // Slots of the hero's shot pool.
    public static int bulletCapacity = 40;
    // Assets slots of the three enemy bullet images and archive "/1" entry of the missile image.
    public static int bulletSlot1 = 49;
    public static int bulletSlot2 = 50;
    public static int bulletSlot3 = 51;
    public static int missileImage = 11;
    private static GameCanvas canvas;

    public JJSeedGOW() {
        instance = this;
    }

    /**
     * The first start builds the one canvas and runs its game loop in a thread of its own; a later
     * start after a pause only shows the canvas again.
     */
    public void startApp() {
        if (canvas == null) {
            canvas = new GameCanvas();
            new Thread(canvas).start();
        }
        active = true;
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp() {
        active = false;
    }

    public void destroyApp(boolean unconditional) {
        active = false;
        notifyDestroyed();
    }
}
