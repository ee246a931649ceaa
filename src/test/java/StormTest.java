/*
 * Enters stage 1 with spawning off, one enemy placed in slot 10 and one enemy bullet fired, so the
 * storm's effects can be measured alone. Pressing 7 starts the storm, leaves 2 charges, hides the
 * storm icon, empties the bullet pool and blocks new bullets, and the enemy loses more than 5
 * health within two frames. Once the storm ends, bullets spawn again; with no charges left, key 7
 * starts nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Key 7 spends a charge, clears and holds back enemy bullets and hurts every enemy. */
public class StormTest extends GameHarness {
    static int enemyBullets() {
        try {
            // The pool is private, so it is read by reflection; a missing field becomes a test
            // failure instead of a checked exception.
            java.lang.reflect.Field field = Bullets.class.getDeclaredField("pool");
            field.setAccessible(true);
            int count = 0;
            for (Bullet bullet : (Bullet[]) field.get(null)) {
                count += bullet.active ? 1 : 0;
            }
            return count;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stormClearsBulletsAndDamagesEnemiesWhileChargesLast() {
        startToMenu(false);
        enterStage(1);
        ScriptedEnemy tough = EnemyManager.enemies[10];
        inGame(() -> {
            Hero.lives = 99;
            EnemyManager.spawnEnabled = false;
            ScriptedEnemy.spawn(tough, 2, 20, 40, 7);
            Bullets.spawn(0, 20, 100, 0, 1);
        });
        frames(1);
        int health = tough.health;
        press('7');
        assertTrue(Settings.autoKill);
        assertEquals(2, Hero.stormCount);
        assertFalse(GameCanvas.stormIconVisible);
        assertEquals(0, enemyBullets());
        int[] count = new int[1];
        inGame(() -> {
            Bullets.spawn(0, 20, 100, 0, 1);
            count[0] = enemyBullets();
        });
        assertEquals("no bullet spawns during the storm", 0, count[0]);
        frames(2);
        assertTrue(tough.health < health - 5);
        await(() -> !Settings.autoKill, "the storm's end");
        assertFalse(Bullets.stopped);
        assertTrue(GameCanvas.stormIconVisible);
        inGame(() -> {
            int before = enemyBullets();
            Bullets.spawn(0, 20, 100, 0, 1);
            count[0] = enemyBullets() - before;
        });
        assertEquals(1, count[0]);

        inGame(() -> Hero.stormCount = 0);
        press('7');
        assertFalse(Settings.autoKill);
        assertFalse(Bullets.stopped);
    }
}
