/*
 * Client base class whose four callbacks do nothing, so subclasses such as the service's anonymous
 * client override only the events they handle.
 */
package com.valtafen.etclibrary.websocket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class AppWebSocketClient extends WebSocketClient {

    public AppWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * Empty, so subclass super.onOpen calls add no behaviour.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onMessage(String message) {

    }
}
