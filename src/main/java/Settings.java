import javax.microedition.lcdui.Graphics;

/**
 * The storm (key 7): while autoKill is on, EnemyManager damages every enemy and Bullets stays
 * stopped, so no enemy bullet spawns or shows.
 */
public final class Settings {
    public static boolean autoKill;
    private static int timer;

    /**
     * Called only with a charge left; the storm upgrade keeps the charge.
     */
    public static void activate() {
        if (GameCanvas.upgradeLevels[1] == 0) {
            Hero.stormCount--;
        }
        autoKill = true;
        timer = 45;
    }

    public static void update() {
        if (autoKill && --timer <= 0) {
            autoKill = false;
            Bullets.stopped = false;
            GameCanvas.stormIconVisible = Hero.stormCount > 0;
        }
    }

    /**
     * Three bolts of lightning from the top of the screen to the bottom.
     */
    public static void render(Graphics g) {
        if (!autoKill) {
            return;
        }
        g.setColor(timer % 2 == 0 ? 0xC0E0FF : 0xFFFFFF);
        for (int bolt = 0; bolt < 3; bolt++) {
            int x = Math.abs(JJSeedGOW.random.nextInt()) % GameCanvas.screenWidth;
            for (int y = 0; y < GameCanvas.screenHeight; y += 20) {
                int nextX = x + JJSeedGOW.random.nextInt() % 12;
                g.drawLine(x, y, nextX, y + 20);
                x = nextX;
            }
        }
    }
}
