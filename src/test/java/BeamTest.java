/*
 * Checks key 9 pressed twice in a stage. With the meter short, nothing fires. On plane 1 a full
 * meter of 76 fires missiles that empty it and hit a tough target. On plane 2, bought with a paid
 * answer, the same keys raise Obstacles block 1, which damages a second target.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Key 9 twice fires plane 1's missiles or plane 2's beam, only with a full meter. */
public class BeamTest extends GameHarness {
    /**
     * Scans the shared ShotPool and stops at the first active missile; it returns false when none
     * is active.
     */
    static boolean anyMissile() {
        for (Missile missile : ShotPool.shots) {
            if (missile.active) {
                return true;
            }
        }
        return false;
    }

    /** A tough enemy with 1000 health right above the ship. */
    static ScriptedEnemy target() {
        // Respawns enemy slot 10 as type 2 at x 88, 120 above the ship, and sets its health to
        // 1000 in the same event-thread turn, so the loop never runs between the spawn and the
        // change.
        ScriptedEnemy tough = EnemyManager.enemies[10];
        inGame(() -> {
            ScriptedEnemy.spawn(tough, 2, 88, Hero.player.y - 120, 7);
            tough.health = 1000;
        });
        return tough;
    }

    @Test
    public void missilesOnPlaneOneAndTheBeamOnPlaneTwo() {
        startToMenu(false);
        enterStage(1);
        inGame(() -> {
            Hero.lives = 99;
            EnemyManager.spawnEnabled = false;
        });
        press('9');
        press('9');
        assertFalse("nothing fires without a full meter", anyMissile());

        int kills = GameCanvas.killCount;
        inGame(() -> {
            // Energy 70 plus the kill of enemy 11 must reach 76, the full meter that also shows
            // the beam icon.
            Hero.energy = 70;
            ScriptedEnemy.spawn(EnemyManager.enemies[11], 0, 88, Hero.player.y - 100, 7);
        });
        await(() -> GameCanvas.killCount > kills, "a kill");
        await(() -> Hero.energy == 76 && GameCanvas.beamIconVisible, "the full meter");
        ScriptedEnemy tough = target();
        frames(1);
        // The first press only arms; the second fires and drops the energy to 0.
        press('9');
        assertTrue(Hero.beamArmed);
        press('9');
        assertTrue(anyMissile());
        assertEquals(0, Hero.energy);
        // Two hits of 40 each: 1000 - 80 = 920.
        await(() -> tough.health <= 1000 - 40 * 2, "missile hits");
        await(() -> !anyMissile(), "the missiles' end");

        // Plane 2 is bought with a paid answer, through the loading screen.
        press(LEFT_SOFT);
        press(DOWN);
        press(SELECT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        new PaidSms();
        press(LEFT_SOFT);
        press(RIGHT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the briefing after the purchase");
        assertEquals(1, GameCanvas.saveData[0]);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 3 && !GameCanvas.showingStage, "the stage");
        assertEquals(2, Hero.shipType);
        inGame(() -> {
            EnemyManager.spawnEnabled = false;
            Hero.energy = 76;
        });
        ScriptedEnemy second = target();
        press('9');
        press('9');
        assertTrue(Obstacles.blocks[1].active);
        await(() -> second.health < 1000 - 40, "beam hits");
        await(() -> !Obstacles.blocks[1].active, "the beam's end");
    }
}
