/*
 * Shared mutable settings: the exit-feed URL, overridable per JVM, and a game flag.
 */
package dt.util.gamepu;

public class Constants {
    public static String URL_EXIT = System.getProperty("exit.url", "file:stubs/exit-feed.txt");
    public static boolean game = false;
}
