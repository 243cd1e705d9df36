package app.events.controller;

import app.proto.ProtoMessage;

/**
 * Messages of the controller protocol.
 */
public final class ControllerProtos {
    /**
     * Only holds nested message types and is never instantiated.
     */
    private ControllerProtos() {
    }

    /** The message that EventArray carries. */
    public static final class Payload extends ProtoMessage {
    }
}
