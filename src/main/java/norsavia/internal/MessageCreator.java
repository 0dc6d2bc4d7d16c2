package norsavia.internal;

/** Created by SMSReceiver's constructor, which keeps no reference to it; it holds no state. */
public final class MessageCreator {
}
