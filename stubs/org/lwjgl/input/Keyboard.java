/*
 * enableRepeatEvents does nothing here, unlike LWJGL, where it turns key repeat events on.
 */
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for LWJGL's keyboard: no device here, setKeyDown plays the player's part. */
public class Keyboard {
    public static final int KEY_W = 17;
    public static final int KEY_A = 30;
    public static final int KEY_S = 31;
    public static final int KEY_D = 32;
    public static final int KEY_SPACE = 57;
    public static final int KEY_TAB = 15;
    public static final int KEY_BACK = 14;
    public static final int KEY_RETURN = 28;
    public static final int KEY_NUMPADENTER = 156;

    private static final Set<Integer> keysDown = new HashSet<>();

    public static void enableRepeatEvents(boolean enable) {
    }

    public static boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
    }
}
