/*
 * Reaches the score screens two ways: screen 10 from the clear screen after the stage 1 boss dies,
 * and screen 9 from the main menu's right soft key. On screen 9 the page cursor wraps left from
 * the first page to page 2. The first page opens a digit entry, where right soft deletes the last
 * digit and the load of type 7 copies the digits into playerCode.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The score screens' entries and exits, their pages, and typing and deleting a QQ number. */
public class OnlineScoreTest extends GameHarness {
    @Test
    public void entriesPagesAndTheQqNumber() {
        startToMenu(false);
        enterStage(1);
        inGame(() -> {
            Hero.lives = 99;
            Player2.progress = 2000;
        });
        await(() -> StageEndTest.boss(4) != null && StageEndTest.boss(4).collidable, "the boss");
        // With health 1, the boss falls to the next hit, and the game moves on to clear screen 7.
        inGame(() -> StageEndTest.boss(4).health = 1);
        await(() -> GameCanvas.screenState == 7, "the clear screen");
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 10, "screen 10 from the clear screen");
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 7, "the way back to the clear screen");
        // Right soft and then left soft leave the clear screen for stage 1-2, which the pause
        // menu's item 1 then leaves for the main menu.
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 3 && !GameCanvas.showingStage, "stage 1-2");
        press(LEFT_SOFT);
        press(DOWN);
        press(SELECT);
        await(() -> GameCanvas.screenState == 1, "the main menu");

        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 9, "screen 9 from the main menu");
        press(LEFT);
        assertEquals("left wraps to the last page", 2, GameCanvas.cursorRow);
        press('6');
        press(RIGHT);
        assertEquals(1, GameCanvas.cursorRow);
        press('4');
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the way back to the main menu");
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        assertEquals("the first page opens the entry", 1, GameCanvas.subScreen);
        press('1');
        press('2');
        press('3');
        assertEquals("123", new String(GameCanvas.codeChars, 0, GameCanvas.codeLength));
        press(RIGHT_SOFT);
        // Deleting takes the length from 3 to 2 and blanks the freed slot with a space.
        assertEquals(2, GameCanvas.codeLength);
        assertEquals(' ', GameCanvas.codeChars[2]);
        // Twelve more digits after "12" would make 14; the cap keeps 13, so the last press is
        // dropped, leaving "12" and eleven 9s.
        for (int i = 0; i < 12; i++) {
            press('9');
        }
        assertEquals("at most 13 digits", 13, GameCanvas.codeLength);
        load(LEFT_SOFT, 7);
        assertEquals("1299999999999", GameCanvas.playerCode);
        assertEquals(9, GameCanvas.screenState);
    }
}
