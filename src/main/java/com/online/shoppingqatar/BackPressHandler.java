package com.online.shoppingqatar;

/** Back on sign-in: it takes no screen, so the press is dropped; skip or sign in leaves. */
public class BackPressHandler {
    public static void handle() {
    }
}
