import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The enemies' bullets. Types 0 to 2 are drawn with the pictures of /eBullet1.c to /eBullet3.c.
 * full tells the enemies that no slot is free; while stopped (a storm) nothing spawns or shows.
 */
public final class Bullets {
    public static boolean full;
    public static boolean stopped;
    private static Bullet[] pool = new Bullet[150];

    static {
        for (int i = 0; i < pool.length; i++) {
            pool[i] = new Bullet();
            pool[i].dxMin = -3;
            pool[i].dxMax = 3;
            pool[i].dyMin = -3;
            pool[i].dyMax = 3;
        }
    }

    public static void spawn(int type, int x, int y, int vx, int vy) {
        if (stopped || !EnemyManager.fireEnabled) {
            return;
        }
        for (int i = 0; i < pool.length; i++) {
            if (!pool[i].active) {
                pool[i].active = true;
                pool[i].subType = (byte) type;
                pool[i].x = x;
                pool[i].y = y;
                pool[i].speedX = (byte) vx;
                pool[i].speedY = (byte) vy;
                return;
            }
        }
        full = true;
    }

    public static void update() {
        full = true;
        for (int i = 0; i < pool.length; i++) {
            if (pool[i].active) {
                pool[i].update();
            }
            if (!pool[i].active) {
                full = false;
            }
        }
    }

    /**
     * A bullet that reaches the hero is used up and hits him.
     */
    public static void tick() {
        for (int i = 0; i < pool.length; i++) {
            if (pool[i].active && pool[i].collidesWith(Hero.player)) {
                if (Hero.phase == 0) {
                    pool[i].active = false;
                    Hero.setState(2);
                }
            }
        }
    }

    public static void render(Graphics g) {
        for (int i = 0; i < pool.length; i++) {
            if (pool[i].active) {
                int type = pool[i].subType;
                Image image = (Image) Assets.entries[type == 0 ? JJSeedGOW.bulletSlot1
                        : type == 1 ? JJSeedGOW.bulletSlot2 : JJSeedGOW.bulletSlot3];
                if (image != null) {
                    g.drawImage(image, pool[i].x, pool[i].y, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
    }

    /**
     * Every bullet bursts where it is, as when a boss dies.
     */
    public static void clear() {
        for (int i = 0; i < pool.length; i++) {
            if (pool[i].active) {
                EffectSpawner.spawn(2, pool[i].x, pool[i].y, 0);
                pool[i].active = false;
            }
        }
        full = false;
    }

    public static void reset() {
        for (int i = 0; i < pool.length; i++) {
            pool[i].active = false;
        }
        full = false;
    }
}
