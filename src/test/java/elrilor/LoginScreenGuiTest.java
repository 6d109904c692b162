/*
 * Runs the login screen against a local ServerSocket whose address reaches the client through the
 * elrilor.server system property. Each test builds a fresh client in a temporary game folder;
 * logIn opens a new screen, types the credentials as Example does and presses Return. The tests
 * check the saved login_data.txt, the session's login and password, the joining screen's address,
 * and that too short a login or password leaves the screen in place.
 */
package elrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.GuiConnecting;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class LoginScreenGuiTest {
    @TempDir
    File gameDir;
    private ServerSocket server;
    private Minecraft mc;

    @BeforeEach
    void startClient() throws IOException {
        // Port 0 lets the system choose a free port; the 5 second timeout makes accept fail
        // instead of hanging when no connection arrives.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        // The address GuiConnecting connects to, a plain TCP connection to this socket.
        System.setProperty("elrilor.server", "127.0.0.1:" + server.getLocalPort());
        mc = new Minecraft(gameDir);
    }

    @AfterEach
    void stopServer() throws IOException {
        server.close();
        // System properties are JVM-wide, so this one is cleared before other tests run.
        System.clearProperty("elrilor.server");
    }

    @Test
    void logInSavesTheCredentialsFillsTheSessionAndConnects() throws IOException {
        // Mixed case so the checks below show the login is stored and used lower-cased.
        logIn("SteVe", "secrets");
        // the lower-cased login and the password, each character shifted by 100
        assertEquals(Arrays.asList("×ØÉÚÉ", "×ÉÇÖÉØ×"), Files.readAllLines(new File(gameDir, "login_data.txt").toPath()));
        assertEquals("steve", mc.getSession().getUsername());
        assertEquals("secrets", mc.getSession().getPassword());
        // The cast holds only because the joining screen replaced the login screen; its
        // constructor has already connected.
        assertEquals("127.0.0.1:" + server.getLocalPort(), ((GuiConnecting) mc.currentScreen).serverData.serverIP);
        // Takes the connection the stub opened, showing it reached this socket; fails after 5
        // seconds if none came.
        server.accept().close();
    }

    @Test
    void shortLoginOrPasswordKeepsTheButtonDisabled() throws IOException {
        // Two characters fails the rule of more than 2; below, the six-character secret fails the
        // rule of more than 6.
        LoginScreenGui screen = logIn("St", "secrets");
        assertSame(screen, mc.currentScreen);
        screen = logIn("Steve", "secret");
        assertSame(screen, mc.currentScreen);
        // A refused login writes no file.
        assertFalse(new File(gameDir, "login_data.txt").exists());
    }

    @Test
    void newScreenLogsInWithTheSavedCredentials() throws IOException {
        logIn("Steve", "secrets");
        // A new client in the same folder has an empty session, so only the saved file can supply
        // the credentials.
        mc = new Minecraft(gameDir);
        LoginScreenGui screen = new LoginScreenGui();
        mc.displayGuiScreen(screen);
        // Return with nothing typed: the screen's fields must already hold what it loaded from
        // login_data.txt.
        screen.keyTyped('\r', Keyboard.KEY_RETURN);
        assertEquals("steve", mc.getSession().getUsername());
        assertEquals("secrets", mc.getSession().getPassword());
    }

    @Test
    void tabOnAnOpenScreenFocusesOnlyTheLoginField() throws IOException {
        LoginScreenGui screen = new LoginScreenGui();
        mc.displayGuiScreen(screen);
        // With no field focused, the first Tab focuses the login field and the second moves on to
        // the password field.
        for (char c : "\tsteve\tsecrets\r".toCharArray()) {
            screen.keyTyped(c, c == '\t' ? Keyboard.KEY_TAB : c == '\r' ? Keyboard.KEY_RETURN : 0);
        }
        assertEquals("steve", mc.getSession().getUsername());
        assertEquals("secrets", mc.getSession().getPassword());
    }

    private LoginScreenGui logIn(String login, String password) throws IOException {
        LoginScreenGui screen = new LoginScreenGui();
        mc.displayGuiScreen(screen);
        // Clicks at height 70, on the login field, to focus it before typing.
        Example.typeCredentials(screen, login, password);
        screen.keyTyped('\r', Keyboard.KEY_RETURN);
        return screen;
    }
}
