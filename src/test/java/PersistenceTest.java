/*
 * Runs the game with a file record store under a new temporary user.home. It buys plane 2 with a
 * paid answer, plays until a kill gives a score, and exits through pause item 3. A second JVM then
 * runs RestartProbe with the same home, and its last LOADED line must report plane 2 unlocked and
 * the same score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.app.Headless;

/** An unlock and the score are saved to "GOW" and come back when the game starts again. */
public class PersistenceTest extends GameHarness {
    @Test
    public void unlockAndScoreSurviveARestart() throws Exception {
        File home = Files.createTempDirectory("gow").toFile();
        // Both this run and the child JVM read the record store under this home, so data from
        // other runs does not reach the test.
        System.setProperty("user.home", home.getPath());
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "JJSeedGOW"});
        await(() -> GameCanvas.screenState == 4, "the sound prompt");
        press(RIGHT_SOFT);
        new PaidSms();
        press(LEFT_SOFT);
        press(RIGHT);
        load(LEFT_SOFT, 0);
        press(LEFT_SOFT);
        await(() -> GameCanvas.screenState == 3 && Hero.score > 0, "a kill on plane 2");
        int score = Hero.score;
        press(LEFT_SOFT);
        press(UP);
        press(SELECT);
        await(() -> !JJSeedGOW.active, "the exit");

        // The child uses this JVM's java binary and class path and adds src/main/resources to
        // java.base. Its stderr is merged into stdout, so reading stdout to the end drains both
        // streams.
        Process restart = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Duser.home=" + home.getPath(),
                "--patch-module", "java.base=" + new File("src/main/resources").getAbsolutePath(),
                "-cp", System.getProperty("java.class.path"), "RestartProbe").redirectErrorStream(true).start();
        String loaded = null;
        BufferedReader out = new BufferedReader(new InputStreamReader(restart.getInputStream()));
        // Only the last line starting with LOADED is kept; if none appears, loaded stays null and
        // the final assertEquals fails.
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            if (line.startsWith("LOADED")) {
                loaded = line;
            }
        }
        // waitFor runs after all the output is read, and the child must exit with code 0.
        assertEquals(0, restart.waitFor());
        assertTrue(score > 0);
        assertEquals("LOADED plane2=1 score=" + score, loaded);
    }
}
