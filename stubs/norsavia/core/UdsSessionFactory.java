package norsavia.core;

/** Stand-in for the native UDS session factory. */
public final class UdsSessionFactory {
    private UdsSessionFactory() {
    }

    public static UdsSession createSession() {
        return new UdsSession();
    }

    public static UdsSession create() {
        return createSession();
    }
}
