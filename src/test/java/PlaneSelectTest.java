import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 4: left and right pick the plane; plane 2 is locked behind a purchase that is refused. */
public class PlaneSelectTest extends GameHarness {
    @Test
    public void planeTwoIsLockedAndPlaneOneGoesToTheBriefing() {
        startToMenu(false);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 2, "the plane select");
        press(RIGHT);
        await(() -> GameCanvas.gameMode == 2, "plane 2 chosen");
        press(SELECT);
        assertEquals("select does nothing on a locked plane", 2, GameCanvas.screenState);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 99, "the loading screen");
        await(() -> GameCanvas.screenState == 2, "the refusal and the way back");
        assertEquals(0, GameCanvas.saveData[0]);
        press(LEFT);
        await(() -> GameCanvas.gameMode == 1, "plane 1 chosen");
        press(SELECT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        assertEquals(0, Player2.level);
    }
}
