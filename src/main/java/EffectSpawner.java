import javax.microedition.lcdui.Graphics;

/**
 * Short flashes: kind 0 a kill, 2 a hit spark, 4 a missile blast. A full pool drops new ones.
 */
public final class EffectSpawner {
    private static final int[] lifetimes = {8, 8, 3, 3, 6};
    private static final int[] colors = {0xFF8000, 0xFF8000, 0xFFFFFF, 0xFFFFFF, 0xFFFF00};
    private static int[] xs = new int[40];
    private static int[] ys = new int[40];
    private static int[] kinds = new int[40];
    // Frames since the effect began; negative while it waits for its delay, above its lifetime when free.
    private static int[] ages = new int[40];

    static {
        reset();
    }

    public static void spawn(int kind, int x, int y, int delay) {
        for (int i = 0; i < ages.length; i++) {
            if (ages[i] > lifetimes[kinds[i]]) {
                kinds[i] = kind;
                xs[i] = x;
                ys[i] = y;
                ages[i] = -delay;
                return;
            }
        }
    }

    public static void update() {
        for (int i = 0; i < ages.length; i++) {
            if (ages[i] <= lifetimes[kinds[i]]) {
                ages[i]++;
            }
        }
    }

    public static void render(Graphics g) {
        for (int i = 0; i < ages.length; i++) {
            if (ages[i] >= 0 && ages[i] <= lifetimes[kinds[i]]) {
                int r = 2 + ages[i] * (kinds[i] == 0 ? 3 : 2);
                g.setColor(colors[kinds[i]]);
                g.drawArc(xs[i] - r, ys[i] - r, r * 2, r * 2, 0, 360);
            }
        }
    }

    public static void reset() {
        for (int i = 0; i < ages.length; i++) {
            kinds[i] = 0;
            ages[i] = 99;
        }
    }
}
