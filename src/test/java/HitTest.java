import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A bullet or an enemy body costs a life; the last one opens the message box. */
public class HitTest extends GameHarness {
    @Test
    public void hitsCostLivesAndTheLastOneOpensTheMessageBox() {
        startToMenu(false);
        enterStage(1);
        inGame(() -> EnemyManager.spawnEnabled = false);
        await(() -> Hero.phase == 0, "the revive blink to end");
        inGame(() -> Bullets.spawn(0, Hero.player.x, Hero.player.y - 12, 0, 4));
        await(() -> Hero.lives == 2, "the bullet's hit");
        await(() -> Hero.phase == 0, "the revived ship");

        // Type 2 is tough enough to reach the ship through its shots; x 88 is the screen's centre.
        assertEquals(GameCanvas.screenWidth / 2, Hero.player.x);
        inGame(() -> ScriptedEnemy.spawn(EnemyManager.enemies[10], 2, 88, Hero.player.y - 60, 4));
        await(() -> Hero.lives == 1, "the body's hit");
        await(() -> Hero.phase == 0, "the revived ship");

        inGame(() -> Bullets.spawn(1, Hero.player.x, Hero.player.y - 12, 0, 4));
        await(() -> Hero.messageOpen, "the message box");
        assertEquals(0, Hero.lives);
        int progress = Player2.progress;
        frames(3);
        assertEquals("play halts under the message box", progress, Player2.progress);
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        assertFalse(Hero.messageOpen);
        assertTrue(Hero.player.active);
    }
}
