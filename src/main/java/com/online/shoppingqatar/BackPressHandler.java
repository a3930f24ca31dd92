package com.online.shoppingqatar;

/** Back on sign-in: closes the screen in front, which MyApplication tracks. */
public class BackPressHandler {
    public static void handle() {
        MyApplication.getInstance().currentActivity.finish();
    }
}
