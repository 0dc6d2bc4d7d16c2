package norsavia.internal;

/** Reads the sender and text of an incoming SMS; valid once both were found. */
public abstract class SmsParser {
    public String address;
    public String body;

    public abstract void parse(Object[] pdus);

    public boolean isValid() {
        return address != null && body != null;
    }
}
