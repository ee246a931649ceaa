import javax.microedition.lcdui.Graphics;

/**
 * Plane 2's beam: three narrow blocks that stand from the ship's nose to the top of the screen
 * and hit every enemy above it for blockDamage a frame.
 */
public final class Obstacles {
    public static int blockCount = 3;
    public static Actor[] blocks;
    public static int blockDamage = 2;
    private static int timer;

    static {
        blocks = new Actor[blockCount];
        for (int b = 0; b < blockCount; b++) {
            blocks[b] = new Actor();
            blocks[b].dxMin = -3;
            blocks[b].dxMax = 3;
        }
    }

    /**
     * Needs a full meter, which it spends unless the energy upgrade is on.
     */
    public static void activate() {
        if (Hero.energy < 76 || timer > 0) {
            return;
        }
        if (GameCanvas.upgradeLevels[2] == 0) {
            Hero.energy = 0;
        }
        timer = 40;
        for (int b = 0; b < blockCount; b++) {
            blocks[b].active = true;
        }
    }

    /**
     * The blocks follow the ship; when the beam ends its icon shows again if the meter is full.
     */
    public static void update() {
        if (timer == 0) {
            return;
        }
        if (--timer == 0) {
            reset();
            if (Hero.energy >= 76) {
                GameCanvas.beamIconVisible = true;
            }
            return;
        }
        for (int b = 0; b < blockCount; b++) {
            blocks[b].x = Hero.player.x + (b - 1) * 10;
            blocks[b].y = Hero.player.y - 16;
        }
    }

    public static void render(Graphics g) {
        for (int b = 0; b < blockCount; b++) {
            if (blocks[b].active) {
                g.setColor(0x80FFFF);
                g.fillRect(blocks[b].x + blocks[b].dxMin, 0, blocks[b].dxMax - blocks[b].dxMin, blocks[b].y);
                g.setColor(0xFFFFFF);
                g.drawLine(blocks[b].x, 0, blocks[b].x, blocks[b].y);
            }
        }
    }

    public static void reset() {
        timer = 0;
        for (int b = 0; b < blockCount; b++) {
            blocks[b].active = false;
        }
    }
}
