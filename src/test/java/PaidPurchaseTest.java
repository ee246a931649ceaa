/*
 * Installs PaidSms so that every purchase is answered as paid. It buys mission 3 from the
 * briefing, a revive from the last-life message box, and two upgrades, and checks the flags in
 * saveData and the effects. It then turns each upgrade off and uploads a score. The billing text
 * must match, and the single GOW record must have bytes 1 to 4 set and byte 0, plane 2, clear.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** With the billing paid, each purchase unlocks and saves its item, and the upload succeeds. */
public class PaidPurchaseTest extends GameHarness {
    @Test
    public void purchasesUnlockAndSave() throws Exception {
        startToMenu(false);
        new PaidSms();
        press(LEFT_SOFT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        inGame(() -> Player2.level = 2);
        load(LEFT_SOFT, 4);
        assertEquals(5, GameCanvas.screenState);
        assertEquals(1, GameCanvas.saveData[4]);
        press(LEFT_SOFT);
        await(() -> Player2.level == 3 && !GameCanvas.showingStage, "mission 3");

        loseLastLife();
        // Load type 5 revives in place: the stage stays on mission 3 with 5 lives, and the lives
        // flag in saveData[1] is set.
        load(LEFT_SOFT, 5);
        assertEquals(3, GameCanvas.screenState);
        assertFalse(Hero.messageOpen);
        assertEquals(5, Hero.lives);
        assertEquals(3, Player2.level);
        assertEquals("the revive unlocks the lives", 1, GameCanvas.saveData[1]);

        press(RIGHT_SOFT);
        // For i = 1 and 2, the right key moves to item i, and load types 2 and 3 set saveData[2]
        // and [3] and upgradeLevels[1] and [2].
        for (int i = 1; i < 3; i++) {
            press(RIGHT);
            press(LEFT_SOFT);
            load(LEFT_SOFT, 1 + i);
            assertEquals(1, GameCanvas.saveData[1 + i]);
            assertEquals(1, GameCanvas.upgradeLevels[i]);
        }
        // All three upgrades on: a storm keeps its charge, the beam its energy, a hit its life.
        press(RIGHT_SOFT);
        inGame(() -> Hero.stormCount = 2);
        press('7');
        assertTrue(Settings.autoKill);
        assertEquals(2, Hero.stormCount);
        press('9');
        press('9');
        assertTrue(Obstacles.blocks[0].active || BeamTest.anyMissile());
        // Firing leaves the meter at 76 here, where BeamTest's plane 1 drops it to 0.
        assertEquals(76, Hero.energy);
        await(() -> !Settings.autoKill && Hero.phase == 0, "the storm's end");
        inGame(() -> Bullets.spawn(0, Hero.player.x, Hero.player.y - 12, 0, 4));
        await(() -> Hero.phase == 1, "the hit and the revive");
        assertEquals(5, Hero.lives);
        press(RIGHT_SOFT);
        inGame(() -> Hero.energy = 10);
        press('5');
        assertEquals(0, GameCanvas.upgradeLevels[2]);
        assertEquals("toggling refills the energy", 76, Hero.energy);
        // Left and select turn item 1 off, which refills stormCount from 0 to 3.
        press(LEFT);
        inGame(() -> Hero.stormCount = 0);
        press(SELECT);
        assertEquals(0, GameCanvas.upgradeLevels[1]);
        assertEquals(3, Hero.stormCount);
        press(LEFT);
        press(SELECT);
        assertEquals("lives run out again", 0, GameCanvas.upgradeLevels[0]);
        press(RIGHT_SOFT);
        // saveData[1] is still 1, so the message box's left soft key revives without a load.
        loseLastLife();
        press(LEFT_SOFT);
        assertFalse("with the lives unlocked the revive needs no purchase", Hero.messageOpen);
        assertEquals(3, GameCanvas.screenState);
        assertEquals(5, Hero.lives);
        press(LEFT_SOFT);
        press(DOWN);
        press(SELECT);
        await(() -> GameCanvas.screenState == 1, "the main menu");

        // Right soft opens the score screens, left soft the entry, and the load of type 7 sends
        // the digit 5 through PaidSms.lastText.
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        press('5');
        load(LEFT_SOFT, 7);
        assertEquals(9, GameCanvas.screenState);
        assertEquals("the upload's success page", 2, GameCanvas.subScreen);
        assertTrue(PaidSms.lastText, PaidSms.lastText.matches("66 106 002 5 0 [0-9A-F]{4}#Z600"));
        // The regex's four hex digits are the first 2 and the last characters from index 6 of the
        // encoded body, so the code runs to 8 characters: 2 + 2 = 4.
        String checkCode = new CodeEncoder().encode("106 002 5 0");
        assertTrue(PaidSms.lastText.endsWith(checkCode.substring(0, 2) + checkCode.substring(6) + "#Z600"));
        // A different digit encodes differently, so the check depends on the body.
        assertTrue(!checkCode.equals(new CodeEncoder().encode("106 002 6 0")));

        // With false as its second argument, openRecordStore fails when GOW does not exist; record
        // 1 is the first record ID.
        RecordStore store = RecordStore.openRecordStore("GOW", false);
        byte[] saved = store.getRecord(1);
        assertEquals(0, saved[0]);
        for (int i = 1; i <= 4; i++) {
            assertEquals(1, saved[i]);
        }
        assertTrue(store.getNumRecords() == 1);
    }
}
