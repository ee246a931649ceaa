import javax.microedition.lcdui.Graphics;

/**
 * Plane 1's beam weapon: a fan of missiles launched one after another from the ship.
 */
public final class ShotPool {
    public static int shotCount = 8;
    public static Missile[] shots;
    private static boolean running;

    static {
        shots = new Missile[shotCount];
        for (int i = 0; i < shotCount; i++) {
            shots[i] = new Missile();
        }
    }

    /**
     * Needs a full meter, which it spends unless the energy upgrade is on.
     */
    public static void activate() {
        if (Hero.energy < 76 || running) {
            return;
        }
        if (GameCanvas.upgradeLevels[2] == 0) {
            Hero.energy = 0;
        }
        for (int i = 0; i < shotCount; i++) {
            shots[i].active = true;
            shots[i].x = Hero.player.x;
            shots[i].y = Hero.player.y;
            shots[i].speedX = (short) ((i * 2 - 7) / 2);
            shots[i].speedY = -9;
            shots[i].damage = 40;
            shots[i].lifetime = 40;
            // The missiles leave two frames apart.
            shots[i].cooldown = (short) (i * 2);
        }
        running = true;
    }

    /**
     * A waiting missile rides with the ship. Once the last one is gone the beam's icon shows again
     * if the meter is full.
     */
    public static void update() {
        if (!running) {
            return;
        }
        running = false;
        for (int i = 0; i < shotCount; i++) {
            if (shots[i].active) {
                if (shots[i].cooldown > 0) {
                    shots[i].cooldown--;
                    shots[i].x = Hero.player.x;
                    shots[i].y = Hero.player.y;
                } else {
                    shots[i].update();
                    if (--shots[i].lifetime <= 0) {
                        shots[i].active = false;
                    }
                }
                running |= shots[i].active;
            }
        }
        if (!running && Hero.energy >= 76) {
            GameCanvas.beamIconVisible = true;
        }
    }

    public static void render(Graphics g) {
        for (int i = 0; i < shotCount; i++) {
            if (shots[i].active && shots[i].cooldown == 0 && shots[i].image != null) {
                g.drawImage(shots[i].image, shots[i].x, shots[i].y, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    public static void reset() {
        for (int i = 0; i < shotCount; i++) {
            shots[i].active = false;
        }
        running = false;
    }
}
