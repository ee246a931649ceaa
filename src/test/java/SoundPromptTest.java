import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The right soft key answers no; keys other than the soft keys are ignored. */
public class SoundPromptTest extends GameHarness {
    @Test
    public void rightSoftKeyTurnsSoundOffAndOpensTheMenu() {
        start();
        press(SELECT);
        press(UP);
        assertEquals(4, GameCanvas.screenState);
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
        assertFalse(GameCanvas.soundEnabled);
    }
}
