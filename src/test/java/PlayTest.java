/*
 * Drives stage 1 through the harness and checks play from outside: a held key moves the ship,
 * which stays put after release, its shots appear above it, the backdrop offset changes between
 * frames, and waves come until a kill raises both the kill count and the score. Lives are set to
 * 99 first so a hit cannot end the run. The last check counts paint ticks over one second of wall
 * time to check the frame pacing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ship moves and stops, its shots fly, the backdrop scrolls, waves come in, and kills score. */
public class PlayTest extends GameHarness {
    static boolean anyEnemy() {
        // The scan starts at slot 4, so enemies in slots 0 to 3 never count as a wave here.
        for (int i = 4; i < EnemyManager.activeCount; i++) {
            if (EnemyManager.enemies[i].active) {
                return true;
            }
        }
        return false;
    }

    static void steer(int key, int frames) {
        hold(key);
        frames(frames);
        release(key);
        // The two extra frames let the release take effect, so the position the caller reads next
        // is already the resting one.
        frames(2);
    }

    @Test
    public void shipMovesFiresAndKills() throws InterruptedException {
        startToMenu(false);
        enterStage(1);
        inGame(() -> Hero.lives = 99);
        int x = Hero.player.x;
        steer(LEFT, 3);
        assertTrue(Hero.player.x < x);
        x = Hero.player.x;
        frames(2);
        assertEquals("stops on release", x, Hero.player.x);
        int y = Hero.player.y;
        steer('8', 3);
        assertTrue(Hero.player.y > y);
        y = Hero.player.y;
        frames(2);
        assertEquals("stops on release of 8", y, Hero.player.y);
        steer('6', 3);
        assertTrue(Hero.player.x > x);
        boolean shotAbove = false;
        for (int i = 0; i < JJSeedGOW.bulletCapacity; i++) {
            shotAbove |= BulletPool.bullets[i].active && BulletPool.bullets[i].y < Hero.player.y - 20;
        }
        assertTrue("shots fly up", shotAbove);
        int offset = Backdrop.offsets[0];
        frames(2);
        assertTrue("the backdrop scrolls", Backdrop.offsets[0] != offset);
        await(PlayTest::anyEnemy, "a wave");
        await(() -> GameCanvas.killCount > 0 && Hero.score > 0, "a kill");
        assertTrue(Player2.nextWave > 0);

        // A paint that ends within one clock tick still waits out its 66 ms.
        long start = System.currentTimeMillis();
        int ticks = GameCanvas.tickCounter;
        Thread.sleep(1000);
        int painted = GameCanvas.tickCounter - ticks;
        long elapsed = System.currentTimeMillis() - start;
        // Example: 1000 ms elapsed allows 1000 / 66 + 1 = 16 ticks, the +1 covering a tick already
        // under way when counting began.
        assertTrue("at most one frame in 66 ms, got " + painted, painted <= elapsed / 66 + 1);
    }
}
