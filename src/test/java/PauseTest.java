/*
 * Opens the pause menu from the stage two ways: with the left soft key, and by replacing the
 * canvas with another Displayable. It then walks the menu's items: 0 resumes, 1 goes to the main
 * menu, 2 toggles sound, and 3, reached by pressing up from item 0, exits the MIDlet. Unchanged
 * progress over three frames shows that play halts while paused.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** The pause menu from the left soft key or from hiding the canvas, and its four items. */
public class PauseTest extends GameHarness {
    @Test
    public void pauseMenuItemsAndTheHidePause() {
        startToMenu(false);
        enterStage(1);
        press(LEFT_SOFT);
        assertTrue(GameCanvas.pauseMenuOpen && GameCanvas.pauseFlag);
        int progress = Player2.progress;
        frames(3);
        assertEquals("play halts while paused", progress, Player2.progress);
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertTrue("item 2 turns sound on", GameCanvas.soundEnabled);
        press(UP);
        press(UP);
        press(SELECT);
        assertFalse("item 0 resumes", GameCanvas.pauseMenuOpen || GameCanvas.pauseFlag);
        frames(2);
        assertTrue(Player2.progress > progress);

        // The canvas is kept so it can be restored. Making a Form current hides the canvas, which
        // GameCanvas.hidden records, and showing the canvas again must leave the pause menu open.
        Display display = Display.getDisplay(JJSeedGOW.instance);
        Displayable canvas = display.getCurrent();
        display.setCurrent(new Form("away"));
        await(() -> GameCanvas.hidden, "the canvas hidden");
        display.setCurrent(canvas);
        await(() -> !GameCanvas.hidden, "the canvas shown");
        assertTrue("hiding paused the game", GameCanvas.pauseMenuOpen && GameCanvas.pauseFlag);
        press(DOWN);
        press(SELECT);
        await(() -> GameCanvas.screenState == 1, "item 1, the main menu");

        // Play, the plane select and the briefing's OK lead back into a stage.
        press(LEFT_SOFT);
        press(LEFT_SOFT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 3 && !GameCanvas.showingStage, "the stage");
        press(LEFT_SOFT);
        press(UP);
        press(SELECT);
        await(() -> !JJSeedGOW.active, "item 3, the exit");
    }
}
