/*
 * Drives the plugin end to end through ExampleServer: each test may write a changed config,
 * scripts player actions on standard input, and checks the captured standard output and the shared
 * frozen list. run resets the config file and Utils.frozen before each start, since both outlive a
 * single run within the test JVM, and removeConfig deletes the file once all tests finish.
 */
package co.uk.veldaro.freeze;

import static org.junit.Assert.*;

import co.uk.veldaro.freeze.utils.Utils;
import example.ExampleServer;
import java.io.*;
import java.nio.file.*;
import org.junit.*;

public class FreezeTest {
    /**
     * The plugin keeps its config at plugins/<name from plugin.yml>/config.yml, so this path holds
     * only while that name is ESFreeze.
     */
    static final Path CONFIG = Paths.get("plugins/ESFreeze/config.yml");

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }

    // Starts the example as a user does; given (from, to) pairs, it first writes the default config.yml so changed.
    static String run(String input, String... changes) throws Exception {
        String config = read("src/main/resources/config.yml");
        // changes is read as (from, to) pairs, and String.replace swaps every occurrence; an odd
        // count throws at changes[i + 1].
        for (int i = 0; i < changes.length; i += 2) {
            config = config.replace(changes[i], changes[i + 1]);
        }
        Files.deleteIfExists(CONFIG);
        // With no changes, no file is written, so the plugin's saveDefaultConfig creates it, as
        // startWritesConfigAndTellsHowToUpdate checks.
        if (changes.length > 0) {
            Files.write(Files.createDirectories(CONFIG.getParent()).resolve("config.yml"), config.getBytes("UTF-8"));
        }
        Utils.frozen.clear();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Each argument is a player name, and text after a colon is a permission that player
        // holds: Alex holds esfreeze.freeze, Ops holds esfreeze.exempt, and Steve and Bob hold
        // none.
        ExampleServer.main(new String[] {"Alex:esfreeze.freeze", "Steve", "Bob", "Ops:esfreeze.exempt"});
        return out.toString("UTF-8");
    }

    @AfterClass
    public static void removeConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    @Test
    public void startWritesConfigAndTellsHowToUpdate() throws Exception {
        assertTrue(run("").startsWith("[CONSOLE] §cYou need to change 'false' to 'true'"));
        assertEquals(read("src/main/resources/config.yml"), read(CONFIG.toString()));
    }

    @Test
    public void autoUpdateDownloads() throws Exception {
        // The Updater stub fetches <updater.host>/<id>, so a file named 290481 in a temporary
        // folder serves as the download the plugin is expected to request.
        Path host = Files.write(Files.createTempDirectory("host").resolve("290481"), "new build".getBytes());
        System.setProperty("updater.host", "file:" + host.getParent());
        run("", "update: false", "update: true");
        // getFile gives plugins/ESFreeze.jar, and the stub writes the download beside it, into an
        // update folder under the same name.
        assertEquals("new build", read("plugins/update/ESFreeze.jar"));
    }

    @Test
    public void frozenPlayerIsHeldUntilUnfrozenOrQuit() throws Exception {
        String out = run("Alex /freeze Steve\nSteve move\nSteve break\nSteve place\nSteve drop\nSteve pickup\nSteve /spawn\n"
                + "Steve hit Alex\nAlex hit Steve\nAlex /freeze Steve\nSteve move\nAlex /freeze Bob\nBob quit\n");
        assertTrue(out.contains("Frozen by Alex.\n[Alex] §b[ESFreeze] §aFroze Steve.\n"));
        // split yields one piece more than there are matches, so 9 pieces mean 8 cancelled
        // actions: the eight lines between the first freeze and the unfreeze.
        assertEquals(9, out.split(": cancelled").length);
        // Likewise, 5 pieces mean the warning was sent 4 times.
        assertEquals(5, out.split("§cYou are frozen.").length);
        assertTrue(out.contains("frozen!\nSteve hit Alex: cancelled\n[Alex] §cThis player is frozen."));
        assertTrue(out.contains("Unfrozen by Alex.\n[Alex] §b[ESFreeze] §aUnfroze Steve.\nSteve move: not cancelled\n"));
        // Steve was unfrozen and Bob's quit went through PlayerQuit, so nobody is left in the
        // list.
        assertTrue(Utils.frozen.isEmpty());
    }

    @Test
    public void refusals() throws Exception {
        // Replacing the config's empty list with [Bob] makes Bob exempt through the config, as Ops
        // is through permission, so both refusals read "Player is exempt."
        String out = run("CONSOLE /freeze Steve\nSteve /freeze Alex\nAlex /freeze\nAlex /freeze Nobody\nAlex /freeze Ops\nAlex /freeze Bob\n",
                "[]", "[Bob]");
        // replaceAll strips ExampleServer's echo of each input line, leaving only the replies, in
        // input order.
        assertTrue(out.replaceAll(".*: not cancelled\n", "").endsWith("[CONSOLE] You must be a player to use this command.\n"
                + "[Steve] §cNo permission.\n[Alex] §c§lUSAGE: §f/freeze §7[player]\n[Alex] §b[ESFreeze] §cPlayer is offline.\n"
                + "[Alex] §b[ESFreeze] §cPlayer is exempt.\n[Alex] §b[ESFreeze] §cPlayer is exempt.\n"));
    }

    @Test
    public void autoBanSkipsPlayersUnfrozenMeanwhile() throws Exception {
        // Steve is unfrozen before the scheduled ban runs, so only Bob, still frozen, is banned;
        // /ban is not a plugin command, so ExampleServer just prints it, and its 2000 ms wait
        // after the last line gives the task time to fire.
        assertTrue(run("Alex /freeze Steve\nAlex /freeze Bob\nAlex /freeze Steve\n", "ban: false", "ban: true", "300", "1")
                .endsWith("Unfroze Steve.\nCONSOLE ran /ban Bob staying frozen\n[Alex] §eBob§7 was auto-banned for staying frozen.\n"));
        assertTrue(Utils.frozen.isEmpty());
    }
}
