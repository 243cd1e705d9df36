package app.proto;

/**
 * Base type of the serialized messages that ProtoParcelable carries.
 */
public abstract class ProtoMessage {
}
