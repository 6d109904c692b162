/*
 * Shows a login screen with username and password fields. On submit it writes the credentials to a
 * file in the game directory, puts them on the client session and opens a connection screen for a
 * server whose address comes from the elrilor.server system property or a built-in default.
 * initGui creates the fields before filling them from the saved file. The submit button is enabled
 * only for a username of at least 3 characters and a password of at least 7, and keyTyped checks
 * this again after each key. The file holds two lines with every character shifted up by 100.
 */
package elrilor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerData;

import org.lwjgl.input.Keyboard;

public class LoginScreenGui extends GuiScreen {
    private GuiTextField usenameField;
    private GuiTextField passwordField;

    @Override
    public void initGui() {
        // Makes a held key repeat in the text fields.
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        // The submit button has id 0, and keyTyped and initGui fetch it at index 0 of buttonList,
        // so it has to stay first.
        this.buttonList.add(new GuiButton(0, width / 2 - 100, height / 4 + 96 + 18, "Зайти!"));

        this.usenameField = new GuiTextField(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);

        this.passwordField = new GuiTextField(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20, true);
        this.passwordField.setMaxStringLength(128);

        // This comes after both fields are created because it writes text into them.
        loadCredentials();

        // The isEmpty check is implied by length > 2; together they need 3+ username characters
        // and 7+ password characters.
        this.buttonList.get(0).enabled = !usenameField.getText().isEmpty() &&
                usenameField.getText().length() > 2 &&
                passwordField.getText().length() > 6;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        this.usenameField.mouseClicked(mouseX, mouseY, mouseButton);
        this.passwordField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Pressing Enter calls this directly, so this enabled check is the only thing stopping
        // submission of input that fails the length rule.
        if (button.enabled) {
            if (button.id == 0) {
                // The username is lowercased before it is saved and set on the session; the
                // password is kept exactly as typed.
                String username = usenameField.getText().toLowerCase();
                String password = passwordField.getText();
                saveCredentials(username, password);

                Minecraft.getMinecraft().getSession().setUsername(username);
                Minecraft.getMinecraft().getSession().setPassword(password);
                // The current screen is passed as GuiConnecting's parent screen.
                Minecraft.getMinecraft().displayGuiScreen(
                        new GuiConnecting(
                                this,
                                mc,
                                new ServerData("elrilor", System.getProperty("elrilor.server", "203.0.113.10:25601"), false)
                        )
                );


            }
        }
    }

    /**
     * Overwrites login_data.txt with the username line, then the password line. I/O errors are
     * only printed, so the login goes ahead even if saving fails.
     */
    private void saveCredentials(String username, String password) {
        try {
            File file = new File(Minecraft.getMinecraft().gameDir, "login_data.txt");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                // Шифруем данные (простое шифрование)
                writer.write(encrypt(username) + "\n" + encrypt(password));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file leaves both fields empty. If the file has only one line, readLine returns
     * null for the password, decrypt passes it through, and the null check leaves the field alone.
     */
    private void loadCredentials() {
        try {
            File file = new File(Minecraft.getMinecraft().gameDir, "login_data.txt");
            if (file.exists()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                    String username = decrypt(reader.readLine());
                    String password = decrypt(reader.readLine());

                    if (username != null) {
                        usenameField.setText(username);
                    }
                    if (password != null) {
                        passwordField.setText(password);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 100 to each UTF-16 unit, wrapping within char range; 'a' (97) becomes code 197. A
     * newline (10) becomes 'n' (110), so the output never breaks the two-line layout.
     */
    private String encrypt(String input) {
        StringBuilder encrypted = new StringBuilder();
        for (char c : input.toCharArray()) {
            encrypted.append((char) (c + 100));
        }
        return encrypted.toString();
    }

    /**
     * Undoes encrypt unit by unit, wrapping the same way, so decrypt(encrypt(s)) equals s; null
     * input gives null.
     */
    private String decrypt(String input) {
        if (input == null) return null;
        StringBuilder decrypted = new StringBuilder();
        for (char c : input.toCharArray()) {
            decrypted.append((char) (c - 100));
        }
        return decrypted.toString();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {

        // Every key goes to both fields before Tab and Enter are handled.
        this.usenameField.textboxKeyTyped(typedChar, keyCode);
        this.passwordField.textboxKeyTyped(typedChar, keyCode);

        if (keyCode == Keyboard.KEY_TAB)
        {
            // The username focus flips, then the password takes the opposite of the new username
            // state, so exactly one field is focused after Tab. Starting with neither focused, the
            // first Tab focuses the username.
            this.usenameField.setFocused(!this.usenameField.isFocused());
            this.passwordField.setFocused(!this.usenameField.isFocused());
        }

        // Enter submits before the enabled flag is recalculated below, so it uses the flag left by
        // the previous key.
        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            this.actionPerformed(this.buttonList.get(0));
        }

        this.buttonList.get(0).enabled = !usenameField.getText().isEmpty() &&
                usenameField.getText().length() > 2 &&
                passwordField.getText().length() > 6;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Order matters: background first, then the half-scale title, labels, fields, and buttons
        // last through super. 16777215 is white (0xFFFFFF) and 10526880 is grey (0xA0A0A0).
        drawDefaultBackground();

        mc.imageFontRenderer.drawString("ElriLor: Reborned", 5, 5, 0.50f);

        this.drawCenteredString(this.fontRenderer, "Зайди в существующий аккаунт или создай его!", this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, "Логин", this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, "Пароль", this.width / 2 - 100, 94, 10526880);

        this.usenameField.drawTextBox();
        this.passwordField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
