/*
 * Walks the main menu after the sound prompt is answered yes. Clip 5 plays, and up from the first
 * item wraps to item 3. Item 1 toggles sound, item 2 opens help, which takes the arrow keys until
 * right soft closes it, and item 3 ends the MIDlet with screenState -1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** The menu moves and wraps, toggles sound and its music, opens help, and exits. */
public class MainMenuTest extends GameHarness {
    /**
     * Reads a non-public static int of GameCanvas by reflection on the test's thread; any
     * reflective failure becomes an AssertionError that fails the test.
     */
    static int privateInt(String name) {
        try {
            Field field = GameCanvas.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void menuItemsWork() {
        startToMenu(true);
        assertTrue(GameCanvas.soundEnabled);
        await(() -> privateInt("currentSound") == 5, "the menu's clip 5");
        press(UP);
        assertEquals("up wraps to the last item", 3, privateInt("menuSelection"));
        press(DOWN);
        press(DOWN);
        press(SELECT);
        assertFalse(GameCanvas.soundEnabled);
        press(SELECT);
        assertTrue(GameCanvas.soundEnabled);
        press(DOWN);
        press(SELECT);
        assertTrue(GameCanvas.showHelp);
        press(DOWN);
        assertEquals("help takes the keys", 2, privateInt("menuSelection"));
        press(RIGHT_SOFT);
        assertFalse(GameCanvas.showHelp);
        press(DOWN);
        press(SELECT);
        await(() -> !JJSeedGOW.active, "the MIDlet to end");
        assertEquals(-1, GameCanvas.screenState);
    }
}
