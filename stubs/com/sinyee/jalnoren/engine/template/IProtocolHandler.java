// Stand-in for the game engine's protocol handler type.
package com.sinyee.jalnoren.engine.template;

public interface IProtocolHandler {
    String dispatchProtocol(String protocol);
}
