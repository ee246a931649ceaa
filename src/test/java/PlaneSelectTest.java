/*
 * Right picks plane 2, where select is ignored. Without PaidSms the purchase, load type 0, is
 * refused, and saveData[0] stays 0. Left picks plane 1, whose select opens the briefing at level
 * 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Left and right pick the plane; plane 2 is locked behind a purchase that is refused. */
public class PlaneSelectTest extends GameHarness {
    @Test
    public void planeTwoIsLockedAndPlaneOneGoesToTheBriefing() {
        startToMenu(false);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 2, "the plane select");
        press(RIGHT);
        await(() -> GameCanvas.planeChoice == 2, "plane 2 chosen");
        press(SELECT);
        assertEquals("select does nothing on a locked plane", 2, GameCanvas.screenState);
        load(LEFT_SOFT, 0);
        assertEquals("refused, back to the plane select", 2, GameCanvas.screenState);
        assertEquals(0, GameCanvas.saveData[0]);
        press(LEFT);
        await(() -> GameCanvas.planeChoice == 1, "plane 1 chosen");
        press(SELECT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        assertEquals(0, Player2.level);
    }
}
