// Stand-in for the app framework's RxBus: post(tag, event) delivers the event to what registered for the tag.
package com.sinyee.jalnoren.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<String, List<Consumer<Object>>> subscribers = new HashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(String tag, Consumer<Object> subscriber) {
        subscribers.computeIfAbsent(tag, k -> new ArrayList<>()).add(subscriber);
    }

    public void post(String tag, Object event) {
        for (Consumer<Object> subscriber : subscribers.getOrDefault(tag, new ArrayList<>())) {
            subscriber.accept(event);
        }
    }
}
