import org.microemu.app.Headless;

/** Test helper run in a JVM of its own: starts the game on the record store files and prints what it loaded. */
public class RestartProbe extends GameHarness {
    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "JJSeedGOW"});
        await(() -> GameCanvas.screenState == 4, "the sound prompt");
        System.out.println("LOADED plane2=" + GameCanvas.saveData[0] + " score=" + Hero.score);
        System.exit(0);
    }
}
