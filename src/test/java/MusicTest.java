/*
 * Follows the currentSound clip index screen by screen with sound on: 5 for the menu, 0 for the
 * plane select, 6 for the briefing and 1 for stage 1. Pause item 2 then turns sound off, and item
 * 1 goes to the main menu, where the index must stay at the stage's 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Each screen plays its clip of archive "/2" while sound is on, and none while it is off. */
public class MusicTest extends GameHarness {
    static int clip() {
        return MainMenuTest.privateInt("currentSound");
    }

    @Test
    public void eachScreenPlaysItsClip() {
        startToMenu(true);
        await(() -> clip() == 5, "the menu's clip");
        press(LEFT_SOFT);
        await(() -> clip() == 0, "the plane select's clip");
        press(LEFT_SOFT);
        await(() -> clip() == 6, "the briefing's clip");
        press(LEFT_SOFT);
        await(() -> clip() == 1 && !GameCanvas.showingStage, "stage 1's clip");
        press(LEFT_SOFT);
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertFalse(GameCanvas.soundEnabled);
        press(UP);
        press(SELECT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        frames(2);
        assertEquals("no clip while sound is off", 1, clip());
    }
}
