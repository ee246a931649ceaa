import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 7's revive and job 14's upload, unpaid: both are refused and lead where the loading screen says. */
public class RefusalTest extends GameHarness {
    @Test
    public void reviveAndUploadAreRefused() {
        startToMenu(false);
        enterStage(1);
        EnemyManager.spawnEnabled = false;
        Hero.lives = 1;
        await(() -> Hero.phase == 0, "the revive blink to end");
        Bullets.spawn(0, Hero.player.x, Hero.player.y - 12, 0, 4);
        await(() -> Hero.messageOpen, "the message box");
        load(LEFT_SOFT, 5);
        assertEquals("refused, to the main menu", 1, GameCanvas.screenState);
        assertFalse(Hero.messageOpen);
        assertEquals(0, GameCanvas.saveData[1]);

        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 9, "the online score screen");
        press(LEFT_SOFT);
        press('1');
        load(LEFT_SOFT, 7);
        assertEquals("refused, back to the score screen", 9, GameCanvas.screenState);
        assertEquals(1, GameCanvas.subScreen);
    }
}
