/*
 * Keeps a fixed pool of Bullet objects, sized by JJSeedGOW.bulletCapacity and built once in the
 * static initializer, then reused in round-robin order by spawn. updateBullets advances the active
 * bullets. renderBullets draws the ones that are both active and visible, and clearBullets
 * deactivates them all. releaseGroups scans the rows of slotGroups and, once any bullet listed in
 * a row is inactive, makes every bullet in that row visible and resets the row's column 6.
 */
import javax.microedition.lcdui.Graphics;

public final class BulletPool {
    public static Bullet[] bullets;
    /**
     * There are 20 rows of 7 shorts. releaseGroups reads column 5 as a member count, reads the
     * columns below that count as bullet indices, and writes 10 into column 6.
     */
    public static short[][] slotGroups = new short[20][7];
    private static int nextSlot;

    static {
        // Column 6 starts at 10, the same value releaseGroups writes back when it releases a
        // group.
        for (int i = 0; i < 20; i++) slotGroups[i][6] = 10;
        nextSlot = 0;
        bullets = new Bullet[JJSeedGOW.bulletCapacity];
        for (int i = 0; i < JJSeedGOW.bulletCapacity; i++) {
            bullets[i] = new Bullet();
        }
    }

    public static void updateBullets() {
        // Runs once per call, before any bullet moves, so flashOn always holds the opposite of
        // flashOff for the rest of the tick.
        Hero.flashOn = !Hero.flashOff;
        for (int i = 0; i < JJSeedGOW.bulletCapacity; i++) {
            if (bullets[i].active) bullets[i].update();
        }
    }

    /**
     * Overwrites the slot at nextSlot without checking active, so the oldest bullet is reused once
     * all slots are taken. Speeds and type are truncated to byte, and x is shifted 2 px left.
     */
    public static void spawn(int x, int y, int vx, int vy,
                                    int frame, int bulletType, boolean attachBomb) {
        bullets[nextSlot].frame = (byte) frame;
        bullets[nextSlot].active = true;
        bullets[nextSlot].x = x - 2;
        bullets[nextSlot].y = y;
        bullets[nextSlot].speedX = (byte) vx;
        bullets[nextSlot].speedY = (byte) vy;
        bullets[nextSlot].visible = attachBomb;
        bullets[nextSlot].subType = (byte) bulletType;
        // Wraps to the start: with a capacity of 30, slot 29 is followed by slot 0.
        nextSlot = (nextSlot + 1) % JJSeedGOW.bulletCapacity;
    }

    public static void renderBullets(Graphics g) {
        for (int i = 0; i < JJSeedGOW.bulletCapacity; i++) {
            if (bullets[i].active && bullets[i].visible) {
                // Bullet frames index into titleSprite from 6 upward, so a bullet with frame 0
                // draws sprite frame 6.
                GameCanvas.titleSprite.drawFrame(g, bullets[i].frame + 6,
                                        bullets[i].x, bullets[i].y, 0, 0, 0);
            }
        }
    }

    public static void clearBullets() {
        for (int i = 0; i < JJSeedGOW.bulletCapacity; i++) {
            bullets[i].active = false;
        }
    }

    public static void releaseGroups() {
        for (int g = 0; g < 20; g++) {
            for (int s = 0; s < slotGroups[g][5];) {
                // The first inactive member releases the whole group, and the break ends the scan
                // of that row so it is released only once per call.
                if (!bullets[slotGroups[g][s]].active) {
                    slotGroups[g][6] = 10;
                    for (int r = 0; r < slotGroups[g][5]; r++) {
                        bullets[slotGroups[g][r]].visible = true;
                    }
                    break;
                }
                s++;
            }
        }
    }
}
