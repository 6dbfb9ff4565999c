// Stand-in for the game engine's message manager; onProtocol() is the engine's side, which hands a protocol to the
// installed handler and takes its answer back.
package com.sinyee.jalnoren.engine;

import com.sinyee.jalnoren.engine.template.IProtocolHandler;

public class EngineMessageManager {
    private static IProtocolHandler handler;

    public static void setProtocolHandler(IProtocolHandler protocolHandler) {
        handler = protocolHandler;
    }

    public static String onProtocol(String protocol) {
        return handler.dispatchProtocol(protocol);
    }
}
