import javax.microedition.lcdui.Graphics;

/**
 * The player's ship and its state. phase 0 is flying, 1 just revived (blinking and out of reach)
 * and 2 exploding; phaseTimer counts the frames spent in the current phase.
 */
public final class Hero {
    public static Actor player = new Actor();
    public static int score;
    public static int shipType = 1;
    public static int lives;
    public static int stormCount;
    /**
     * The beam meter, full at 76.
     */
    public static int energy;
    public static int phase;
    public static int phaseTimer;
    public static boolean playerReady = true;
    public static boolean messageOpen;
    public static boolean moveUp;
    public static boolean moveDown;
    public static boolean moveLeft;
    public static boolean moveRight;
    public static int beamPresses;
    public static boolean beamArmed;
    public static boolean pausedByHide;
    /**
     * flashOff hides the ship on alternate frames after a revive; BulletPool turns it into flashOn.
     */
    public static boolean flashOn = true;
    public static boolean flashOff;
    private static int fireTimer;
    private static int killsSeen;

    static {
        player.active = true;
        player.dxMin = -4;
        player.dxMax = 4;
        player.dyMin = -4;
        player.dyMax = 4;
    }

    /**
     * A new game with plane 1 or 2: three lives, three storm charges.
     */
    public static void newGame(int plane) {
        shipType = plane;
        lives = 3;
        stormCount = 3;
        GameCanvas.stormIconVisible = true;
        GameCanvas.beamIconVisible = energy >= 76;
        reset();
    }

    /**
     * Brings the ship back at the bottom of the screen, blinking and out of reach for a while.
     */
    public static void reset() {
        player.x = GameCanvas.screenWidth >> 1;
        player.y = GameCanvas.screenHeight - 60;
        player.active = true;
        playerReady = true;
        phase = 1;
        phaseTimer = 0;
    }

    /**
     * State 2 is a hit: it costs a life unless the lives upgrade is on, and the ship explodes.
     */
    public static void setState(int state) {
        if (state == 2 && phase == 0 && player.active && EnemyManager.attackEnabled) {
            phase = 2;
            phaseTimer = 0;
            if (GameCanvas.upgradeLevels[0] == 0) {
                lives--;
            }
            Explosions.spawn(player.x, player.y, 1);
        }
    }

    public static void update() {
        // Kills fill the beam meter; the energy upgrade keeps it full.
        int kills = GameCanvas.killCount - killsSeen;
        killsSeen = GameCanvas.killCount;
        if (GameCanvas.upgradeLevels[2] == 1) {
            energy = 76;
        } else if (kills > 0 && energy < 76) {
            energy += kills * 4;
            if (energy >= 76) {
                energy = 76;
                GameCanvas.beamIconVisible = true;
            }
        }
        phaseTimer++;
        if (phase == 2) {
            // After the explosion the ship comes back, or the message box opens on the last life.
            if (phaseTimer > 20) {
                if (lives > 0) {
                    reset();
                } else {
                    messageOpen = true;
                }
            }
            return;
        }
        flashOff = phase == 1 && (phaseTimer & 2) != 0;
        if (phase == 1 && phaseTimer > 45) {
            phase = 0;
        }
        // The stage's end takes the ship over once playerReady is cleared.
        if (!playerReady || !player.active) {
            return;
        }
        if (moveUp) player.y -= 6;
        if (moveDown) player.y += 6;
        if (moveLeft) player.x -= 6;
        if (moveRight) player.x += 6;
        player.x = Math.max(12, Math.min(GameCanvas.screenWidth - 12, player.x));
        player.y = Math.max(16, Math.min(GameCanvas.screenHeight - 16, player.y));
        if (++fireTimer >= 3) {
            fireTimer = 0;
            BulletPool.spawn(player.x - 6, player.y - 14, 0, -12, 0, 2, true);
            BulletPool.spawn(player.x + 6, player.y - 14, 0, -12, 0, 2, true);
        }
    }

    public static void render(Graphics g) {
        if (player.active && phase != 2 && flashOn) {
            GameCanvas.titleSprite.draw(g, shipType == 1 ? 0 : 3, player.x, player.y - 15, 0, 0, 0);
        }
    }

    /**
     * Lives as ship marks on the first row, storm charges as dots on the second.
     */
    public static void drawPanel(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        for (int i = 0; i < lives && i < 5; i++) {
            g.fillTriangle(x + i * 10 + 4, y + 2, x + i * 10, y + 10, x + i * 10 + 8, y + 10);
        }
        g.setColor(0x40A0FF);
        for (int i = 0; i < stormCount; i++) {
            g.fillArc(x + i * 10, y + 13, 8, 8, 0, 360);
        }
    }

    /**
     * The beam meter, 40 px long when full.
     */
    public static void drawMeter(Graphics g, int x, int y) {
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, 41, 5);
        g.setColor(energy >= 76 ? 0xFFD000 : 0x00C0FF);
        g.fillRect(x + 1, y + 1, energy * 40 / 76, 4);
    }

    /**
     * While the first press of 9 has armed the beam, a frame blinks round its ready icon.
     */
    public static void drawHud(Graphics g) {
        if (beamArmed && GameCanvas.tickCounter % 2 == 0) {
            g.setColor(0xFF0000);
            g.drawRect(46, GameCanvas.screenHeight - 29, 16, 17);
        }
    }
}
