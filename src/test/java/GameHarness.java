import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host, in this class loader, and drives it
 * with the phone's key codes. Each test class runs in a JVM of its own (see pom.xml).
 */
public abstract class GameHarness {
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int SELECT = -5;
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    /** Starts the MIDlet and waits for the sound prompt. */
    protected static void start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "JJSeedGOW"});
        await(() -> GameCanvas.screenState == 4, "the sound prompt");
    }

    /** Starts the MIDlet and answers the sound prompt. */
    protected static void startToMenu(boolean sound) {
        start();
        press(sound ? LEFT_SOFT : RIGHT_SOFT);
        await(() -> GameCanvas.screenState == 1, "the main menu");
    }

    /** From the main menu: Play, the plane, its briefing, OK; waits until the stage banner is over. */
    protected static void enterStage(int plane) {
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 2, "the plane select");
        press(plane == 1 ? LEFT : RIGHT);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 5, "the briefing");
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 3 && !GameCanvas.showingStage, "the stage");
    }

    /** In a stage: stops the waves and shoots the ship down on its last life. */
    protected static void loseLastLife() {
        inGame(() -> {
            EnemyManager.spawnEnabled = false;
            Hero.lives = 1;
        });
        await(() -> Hero.phase == 0, "the revive blink to end");
        inGame(() -> Bullets.spawn(0, Hero.player.x, Hero.player.y - 12, 0, 4));
        await(() -> Hero.messageOpen, "the message box");
    }

    /**
     * Runs the action on the event thread, in turn with the game loop's paints and the keys
     * (Display.callSerially), so the loop never sees it half done, and waits until it has run.
     * Every change that a test makes to the game's state goes through here.
     */
    protected static void inGame(Runnable action) {
        if (!ranInGame(action)) {
            fail("the game ended before a test's change to it");
        }
    }

    /** As inGame; false, with the action not run, once the loop has ended and its display is gone. */
    private static boolean ranInGame(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        Display display;
        try {
            display = display().getDisplay();
        } catch (RuntimeException e) {
            if (ended()) {
                return false;
            }
            throw e;
        }
        display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        long deadline = System.currentTimeMillis() + 20000;
        try {
            while (!done.await(10, TimeUnit.MILLISECONDS)) {
                if (ended()) {
                    return false;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for the event thread (screen " + GameCanvas.screenState + ")");
                }
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (thrown[0] instanceof Error) {
            throw (Error) thrown[0];
        }
        if (thrown[0] != null) {
            throw new RuntimeException(thrown[0]);
        }
        return true;
    }

    /** The game loop has ended and the MIDlet has been destroyed. */
    private static boolean ended() {
        return GameCanvas.screenState == -1 && !JJSeedGOW.active;
    }

    /**
     * Reads the condition in step with the game loop too, so a test never sees one field of a
     * change and not the next (a hit sets the phase, then the lives). Before the MIDlet exists and
     * once the loop has ended, it is read on the test's thread.
     */
    static boolean check(BooleanSupplier condition) {
        boolean[] result = new boolean[1];
        boolean running = JJSeedGOW.instance != null && GameCanvas.screenState != -1;
        if (running && ranInGame(() -> result[0] = condition.getAsBoolean())) {
            return result[0];
        }
        return condition.getAsBoolean();
    }

    protected static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases the key, then waits until at least one paint has followed it. */
    protected static void press(int key) {
        display().keyPressed(key);
        display().keyReleased(key);
        frames(2);
    }

    protected static void hold(int key) {
        display().keyPressed(key);
    }

    protected static void release(int key) {
        display().keyReleased(key);
    }

    /**
     * Presses the key that asks for load type `target` and waits until the loading screen has
     * answered and left. The host may paint in bursts, so the loading screen's own frames are not
     * waited for.
     */
    protected static void load(int key, int target) {
        inGame(() -> GameCanvas.loadTarget = -1);
        press(key);
        await(() -> GameCanvas.loadTarget == target && GameCanvas.previousState == 99
                && GameCanvas.screenState != 99, "the answer to load type " + target);
    }

    /** Waits for n paints of the game loop, or until the loop has ended. */
    protected static void frames(int n) {
        for (int i = 0; i < n; i++) {
            final int tick = GameCanvas.tickCounter;
            await(() -> GameCanvas.tickCounter != tick || GameCanvas.screenState == -1, "a frame");
        }
    }

    /**
     * Waits up to 60 s. At about 15 frames a second, a boss's death or its fly-off alone can take
     * 10 to 16 s.
     */
    protected static void await(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + 60000;
        while (!check(condition)) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what + " (screen " + GameCanvas.screenState + ", level " + Player2.level
                        + (GameCanvas.showingStage ? ", banner" : "") + ")");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
