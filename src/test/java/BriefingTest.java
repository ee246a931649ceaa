import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** OK starts the mission; mission 3 is locked, its purchase refused, right soft key = menu. */
public class BriefingTest extends GameHarness {
    @Test
    public void okStartsTheStageAndMissionThreeIsLocked() {
        startToMenu(false);
        enterStage(1);
        await(() -> Player2.level == 1 && Hero.player.active, "stage 1-1");
        assertEquals("1-1", Player2.levelNames[Player2.level]);

        // Back to the menu through the pause menu, then to the briefing of mission 3.
        press(LEFT_SOFT);
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        press(LEFT_SOFT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        inGame(() -> Player2.level = 2);
        load(LEFT_SOFT, 4);
        assertEquals("refused, back to the briefing", 5, GameCanvas.screenState);
        assertEquals(0, GameCanvas.saveData[4]);
        inGame(() -> Hero.score = 500);
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        assertEquals(0, Hero.score);
        assertTrue(GameCanvas.saveData[4] == 0);
    }
}
