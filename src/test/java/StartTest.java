/*
 * Boots the game in a headless emulator and waits through the first screens: state 6 with the logo
 * drawn, then state 8 for the story, then state 4 for the sound prompt, which records 8 as the
 * state it came from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Logo, then the story, then the sound prompt. */
public class StartTest extends GameHarness {
    @Test
    public void logoThenStoryThenSoundPrompt() {
        System.setProperty("java.awt.headless", "true");
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "JJSeedGOW"});
        await(() -> GameCanvas.screenState == 6 && !GameCanvas.needsRedraw, "the logo drawn");
        await(() -> GameCanvas.screenState == 8, "the story");
        assertTrue(GameCanvas.planeChoice >= 20);
        await(() -> GameCanvas.screenState == 4, "the sound prompt");
        assertEquals(8, GameCanvas.previousState);
    }
}
