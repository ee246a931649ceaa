import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** An unpaid revive is refused, and the game goes back to the main menu as the loading screen says. */
public class ReviveRefusedTest extends GameHarness {
    @Test
    public void reviveIsRefused() {
        startToMenu(false);
        enterStage(1);
        loseLastLife();
        load(LEFT_SOFT, 5);
        assertEquals("refused, to the main menu", 1, GameCanvas.screenState);
        assertFalse(Hero.messageOpen);
        assertEquals(0, GameCanvas.saveData[1]);
    }
}
