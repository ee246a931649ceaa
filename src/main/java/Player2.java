/**
 * The stage in play. level is the stage number that the banner shows (1 to 4, 0 before the
 * first); startLevel takes the stage index 0 to 3, and update spawns that stage's waves as
 * progress, the frames since the stage began, reaches them.
 */
public final class Player2 {
    public static int level;
    /**
     * The harder campaign that follows stage 4: tougher bosses and extra shots.
     */
    public static boolean secondCampaign;
    public static int difficulty;
    public static String[] levelNames = {"", "1-1", "1-2", "1-3", "1-4"};
    public static boolean showLevelName;
    public static int progress;
    /**
     * The next row of the stage's wave table.
     */
    public static int nextWave;
    private static short[][] waves;

    /**
     * One table a stage, in missionTable's order. Rows are {frame, enemy type, x, y, script}; x
     * and y go through ScriptedEnemy.spawn's remap. The last row is the stage's boss.
     */
    private static final short[][][] stageWaves = {
        {
            {20, 0, 30, -20, 4}, {30, 0, 60, -20, 4}, {40, 0, 110, -20, 4}, {50, 0, 140, -20, 4},
            {90, 1, 20, -20, 1}, {100, 1, 40, -20, 1}, {110, 1, 150, -20, 0}, {120, 1, 170, -20, 0},
            {170, 10, 4, -30, 2}, {170, 10, 136, -30, 3}, {185, 11, 3, -30, 2}, {185, 11, 135, -30, 3},
            {240, 5, 88, -20, 8}, {250, 5, 40, -20, 8}, {250, 5, 140, -20, 9},
            {320, 2, 88, -30, 10}, {420, 0, 20, 330, 5}, {430, 0, 160, 330, 6},
            {500, 3, 60, -60, 7}, {580, 1, 30, -20, 17}, {580, 1, 150, -20, 18},
            {680, 4, 88, -40, 21}
        },
        {
            {20, 10, 4, -30, 2}, {20, 10, 136, -30, 3}, {35, 11, 3, -30, 2}, {35, 11, 135, -30, 3},
            {90, 0, 40, 330, 14}, {95, 0, 140, 330, 15}, {100, 0, 70, 330, 14}, {105, 0, 110, 330, 15},
            {160, 2, 40, -30, 11}, {160, 2, 140, -30, 13},
            {280, 5, 20, -20, 0}, {290, 5, 60, -20, 1}, {300, 5, 120, -20, 0}, {310, 5, 160, -20, 1},
            {360, 7, 88, -30, 12}, {480, 1, 50, -20, 8}, {480, 1, 130, -20, 9},
            {560, 3, 120, -60, 7}, {640, 0, 88, -20, 4},
            {700, 6, 88, -40, 27}
        },
        {
            {20, 5, 30, -20, 17}, {20, 5, 150, -20, 18}, {40, 5, 60, -20, 17}, {40, 5, 120, -20, 18},
            {100, 2, 88, -30, 16}, {200, 10, 4, -30, 2}, {200, 10, 136, -30, 3},
            {215, 11, 3, -30, 2}, {215, 11, 135, -30, 3}, {280, 7, 40, -30, 19},
            {420, 0, 20, 330, 5}, {425, 0, 160, 330, 6}, {430, 0, 40, 330, 5}, {435, 0, 140, 330, 6},
            {500, 3, 50, -60, 7}, {500, 3, 130, -60, 7}, {600, 2, 88, -30, 10},
            {720, 8, 88, -40, 22}
        },
        {
            {20, 1, 20, -20, 1}, {25, 1, 50, -20, 1}, {30, 1, 130, -20, 0}, {35, 1, 160, -20, 0},
            {80, 7, 88, -30, 20}, {200, 10, 4, -30, 2}, {200, 10, 136, -30, 3},
            {260, 0, 40, 330, 14}, {260, 0, 140, 330, 15}, {320, 2, 40, -30, 11}, {320, 2, 140, -30, 13},
            {450, 5, 88, -20, 8}, {460, 5, 40, -20, 8}, {460, 5, 140, -20, 9},
            {540, 3, 88, -60, 7}, {620, 7, 88, -30, 12},
            {760, 9, 88, -120, 25}
        }
    };

    /**
     * Clears the field and puts the ship back for stage index `stage`.
     */
    public static void startLevel(int stage) {
        waves = stageWaves[stage];
        progress = 0;
        nextWave = 0;
        showLevelName = true;
        EnemyManager.resetAll();
        EnemyManager.type4Active = false;
        EnemyManager.type6Active = false;
        EnemyManager.type8Active = false;
        EnemyManager.type9Active = false;
        EnemyManager.spawnEnabled = true;
        EnemyManager.attackEnabled = true;
        EnemyManager.moveEnabled = true;
        EnemyManager.fireEnabled = true;
        Bullets.reset();
        BulletPool.clearBullets();
        Hero.reset();
    }

    /**
     * Spawns every row that is due into a free slot. Slots 0 to 3 are left to the formation
     * that a boss script spawns; a row waits while every other slot is taken.
     */
    public static void update() {
        if (!GameCanvas.showingStage) {
            showLevelName = false;
        }
        progress++;
        while (EnemyManager.spawnEnabled && nextWave < waves.length && waves[nextWave][0] <= progress) {
            int slot = 4;
            while (slot < EnemyManager.activeCount
                    && (EnemyManager.enemies[slot].active || EnemyManager.enemies[slot].drifting)) {
                slot++;
            }
            if (slot == EnemyManager.activeCount) {
                return;
            }
            short[] row = waves[nextWave++];
            ScriptedEnemy.spawn(EnemyManager.enemies[slot], row[1], row[2], row[3], row[4]);
        }
    }
}
