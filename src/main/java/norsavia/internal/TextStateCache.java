package norsavia.internal;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps secure fields' texts in memory across a saved state, by the field's key. */
public final class TextStateCache {
    private static final TextStateCache instance = new TextStateCache();

    public final ConcurrentHashMap<CharSequence, CharSequence> texts = new ConcurrentHashMap<>();

    private TextStateCache() {
    }

    public static TextStateCache getInstance() {
        return instance;
    }
}
