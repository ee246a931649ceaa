/*
 * Kills the bosses of stages 1-1 and 1-2 with a clear screen and briefing between them, then sets
 * the level to 3 so the next briefing starts stage 1-4. That boss opens the campaign prompt;
 * accepting it starts 2-1 of the second campaign, whose boss leads straight into 2-2 with no clear
 * screen. Each boss is found by kind and cut to one health point once collidable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each stage's boss comes last; its death ends the stage and leads on. */
public class StageEndTest extends GameHarness {
    /** Jumps to the boss's row, weakens the boss once it can be hit, and waits for the stage's end. */
    static void killBoss(int kind) {
        inGame(() -> {
            // 99 lives keep a stray hit from ending the stage while waiting for the boss.
            Hero.lives = 99;
            Player2.progress = 2000;
        });
        await(() -> boss(kind) != null && boss(kind).collidable, "boss kind " + kind);
        inGame(() -> boss(kind).health = 1);
        await(() -> GameCanvas.bonusActive, "the boss's death");
        await(() -> !GameCanvas.bonusActive, "the ship to fly off");
    }

    static ScriptedEnemy boss(int kind) {
        // Returns the first active enemy of that kind in slots 0 up to the active count, or null
        // when there is none.
        for (int i = 0; i < EnemyManager.activeCount; i++) {
            if (EnemyManager.enemies[i].active && EnemyManager.enemies[i].kind == kind) {
                return EnemyManager.enemies[i];
            }
        }
        return null;
    }

    @Test
    public void bossesEndTheStagesAndTheSecondCampaignFollows() {
        startToMenu(false);
        enterStage(1);
        killBoss(4);
        await(() -> GameCanvas.screenState == 7, "the clear screen");
        assertEquals(1, Player2.level);
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the next briefing");
        // The level is still 1 at the briefing; it only becomes 2 once the left soft key starts
        // the stage.
        assertEquals(1, Player2.level);
        press(LEFT_SOFT);
        await(() -> Player2.level == 2 && !GameCanvas.showingStage, "stage 1-2");
        killBoss(6);
        await(() -> GameCanvas.screenState == 7, "the clear screen");

        // Stage 1-4 (the briefing's mission 4), then the prompt for the second campaign.
        press(RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        inGame(() -> Player2.level = 3);
        press(LEFT_SOFT);
        await(() -> Player2.level == 4 && !GameCanvas.showingStage, "stage 1-4");
        killBoss(9);
        assertTrue(GameCanvas.campaignPromptOpen);
        press(LEFT_SOFT);
        await(() -> Player2.level == 1 && !GameCanvas.showingStage, "stage 2-1");
        assertEquals("2-1", Player2.levelNames[1]);
        assertTrue(Player2.secondCampaign);
        killBoss(4);
        await(() -> Player2.level == 2 && GameCanvas.screenState == 3, "stage 2-2 straight on");
        assertTrue(boss(8) == null);
    }
}
