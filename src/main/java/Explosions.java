import javax.microedition.lcdui.Graphics;

/**
 * Fireballs: type 0 a large enemy, 1 the hero or a wreck, 3 the small bursts of a dying boss.
 * update ages them and tick frees the ones that have burnt out.
 */
public final class Explosions {
    private static final int[] lengths = {10, 14, 10, 6};
    private static int[] xs = new int[20];
    private static int[] ys = new int[20];
    private static int[] types = new int[20];
    private static int[] frames = new int[20];
    private static boolean[] used = new boolean[20];

    public static void spawn(int x, int y, int type) {
        for (int i = 0; i < used.length; i++) {
            if (!used[i]) {
                used[i] = true;
                xs[i] = x;
                ys[i] = y;
                types[i] = type;
                frames[i] = 0;
                return;
            }
        }
    }

    public static void update() {
        for (int i = 0; i < used.length; i++) {
            if (used[i]) {
                frames[i]++;
            }
        }
    }

    public static void tick() {
        for (int i = 0; i < used.length; i++) {
            if (used[i] && frames[i] > lengths[types[i]]) {
                used[i] = false;
            }
        }
    }

    /**
     * A ball that swells to its size and then shrinks, fading from yellow to red.
     */
    public static void render(Graphics g) {
        for (int i = 0; i < used.length; i++) {
            if (used[i]) {
                int half = lengths[types[i]] / 2;
                int r = (half - Math.abs(frames[i] - half) + 2) * (types[i] == 1 ? 3 : 2);
                g.setColor(0xFF, 0xFF - frames[i] * 0xFF / (lengths[types[i]] + 1), 0);
                g.fillArc(xs[i] - r, ys[i] - r, r * 2, r * 2, 0, 360);
            }
        }
    }

    public static void reset() {
        for (int i = 0; i < used.length; i++) {
            used[i] = false;
        }
    }
}
