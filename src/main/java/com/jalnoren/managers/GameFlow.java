/*
 * Static holder of whether the app is on the home screen or in a game. prepare and onHomeResume
 * set home, onIntoGame sets game, and each change is logged.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.LogHelper;

/**
 * 游戏流程：在首页或游戏中。
 */
public class GameFlow {
    private static String state = "home";

    public static void prepare() {
        setState("home");
    }

    public static void onHomeResume() {
        setState("home");
    }

    public static void onIntoGame() {
        setState("game");
    }

    private static void setState(String newState) {
        state = newState;
        LogHelper.info("GameFlow " + state);
    }
}
