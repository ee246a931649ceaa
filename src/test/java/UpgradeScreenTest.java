/*
 * Opens the upgrade screen from stage 1, checks that moving left from index 0 wraps to 2 and key 6
 * brings it back to 0, then tries to buy each of the three upgrades. The billing call refuses
 * every request, so each try returns to the stage with its save slot and upgrade level unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The upgrade screen moves, asks to buy a locked upgrade, and the purchase is refused. */
public class UpgradeScreenTest extends GameHarness {
    @Test
    public void upgradeScreenMovesAndEachPurchaseIsRefused() {
        startToMenu(false);
        enterStage(1);
        press(RIGHT_SOFT);
        assertTrue(GameCanvas.upgradeScreenOpen);
        press(LEFT);
        assertEquals("left wraps to the last upgrade", 2, GameCanvas.upgradeIndex);
        press('6');
        assertEquals(0, GameCanvas.upgradeIndex);
        press(SELECT);
        assertEquals("5 does nothing on a locked upgrade", 0, GameCanvas.upgradeLevels[0]);
        for (int i = 0; i < 3; i++) {
            press(LEFT_SOFT);
            assertTrue(GameCanvas.confirmingBuy);
            // Upgrade i is checked against save slot 1 + i, so the three passes cover slots 1, 2
            // and 3.
            load(LEFT_SOFT, 1 + i);
            assertEquals("refused, back to the stage", 3, GameCanvas.screenState);
            assertTrue(GameCanvas.upgradeScreenOpen);
            assertFalse(GameCanvas.confirmingBuy);
            assertEquals(0, GameCanvas.saveData[1 + i]);
            assertEquals(0, GameCanvas.upgradeLevels[i]);
            press(RIGHT);
        }
        press(LEFT_SOFT);
        // The first right soft key press answers no to the open question; the second closes the
        // upgrade screen.
        press(RIGHT_SOFT);
        assertFalse("the right soft key answers no", GameCanvas.confirmingBuy);
        press(RIGHT_SOFT);
        assertFalse(GameCanvas.upgradeScreenOpen);
    }
}
