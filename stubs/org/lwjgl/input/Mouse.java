package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for LWJGL's mouse: no device here, setButtonDown plays the player's part. */
public class Mouse {
    private static final Set<Integer> buttonsDown = new HashSet<>();

    public static boolean isButtonDown(int button) {
        return buttonsDown.contains(button);
    }

    public static void setButtonDown(int button, boolean down) {
        if (down) buttonsDown.add(button); else buttonsDown.remove(button);
    }
}
