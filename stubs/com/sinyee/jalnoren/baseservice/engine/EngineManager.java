// Stand-in for the game engine's listener registry; fire() is the engine's side, which sends an event to every listener.
package com.sinyee.jalnoren.baseservice.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EngineManager {
    private static final List<EngineListener> listeners = new ArrayList<>();

    public static void addListener(EngineListener listener) {
        listeners.add(listener);
    }

    public static void fire(Consumer<EngineListener> event) {
        for (EngineListener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }
}
