package elrilor;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.GuiConnecting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Plays the client's part: starts the stand-in client in the working folder with the image font,
 * logs in through the login screen, then draws one frame of the keystrokes HUD.
 * Arguments: a login and a password; with none, the screen logs in with what it loaded from login_data.txt.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        // Constructing the client makes it the instance Minecraft.getMinecraft() returns; a later
        // construction replaces it.
        Minecraft mc = new Minecraft(new File("."));
        mc.imageFontRenderer = new ImageFontRenderer(mc.getTextureManager());

        LoginScreenGui screen = new LoginScreenGui();
        // Showing the screen gives it its width and height and runs its initGui, so this must come
        // before the clicks and keys below.
        mc.displayGuiScreen(screen);
        // Only exactly two arguments are typed; any other count logs in with the saved data.
        if (args.length == 2) {
            typeCredentials(screen, args[0], args[1]);
        }
        screen.drawScreen(0, 0, 0f);
        screen.keyTyped('\r', Keyboard.KEY_RETURN);
        // The screen becomes the joining screen only when the login is accepted.
        if (mc.currentScreen instanceof GuiConnecting) {
            GuiConnecting connecting = (GuiConnecting) mc.currentScreen;
            System.out.println("login " + mc.getSession().getUsername() + ", " + connecting.serverData.serverIP + ": "
                    + (connecting.error == null ? "connected" : connecting.error));
        } else {
            System.out.println("login refused: the button wants a login of more than 2 characters and a password of more than 6");
        }

        Keyboard.setKeyDown(Keyboard.KEY_W, true);
        Mouse.setButtonDown(0, true);
        // The recorders are static and still hold what the login screen drew, so clearing them
        // counts this frame alone.
        GL11.vertices.clear();
        Gui.rects.clear();
        new KeystrokesMod().render(5, 5);
        // Each glyph is one quad of four vertices.
        System.out.println("HUD frame: " + GL11.vertices.size() / 4 + " glyphs, " + Gui.rects.size() + " boxes");
    }

    /** Clicks the login field and types the login over what it holds, Tab, then the password: the keys the screen reads. */
    static void typeCredentials(LoginScreenGui screen, String login, String password) throws IOException {
        screen.mouseClicked(screen.width / 2, 70, 0);
        typeOver(screen, login);
        screen.keyTyped('\t', Keyboard.KEY_TAB);
        typeOver(screen, password);
    }

    /** Clears the focused field with Backspace, then types the text. */
    private static void typeOver(LoginScreenGui screen, String text) throws IOException {
        // 128 Backspaces empty a field of up to 128 characters; a longer one keeps its head.
        for (int i = 0; i < 128; i++) {
            screen.keyTyped('\b', Keyboard.KEY_BACK);
        }
        for (char c : text.toCharArray()) {
            screen.keyTyped(c, 0);
        }
    }
}
