// Stand-in for the game engine's listener: the events the engine fires, each a default no-op.
package com.sinyee.jalnoren.baseservice.engine;

public interface EngineListener {
    default void onEngineStart() {}

    default void initHomePage() {}

    default void intoGame() {}

    default void goBackToHomePage() {}

    default void onGameLoaded() {}

    default void onGameStart() {}

    default void onGameCompleted() {}

    default void onGameExit() {}
}
