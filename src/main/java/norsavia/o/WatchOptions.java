package norsavia.o;

/** Options of a shared-folder or media watch; their presence selects the SAF observer. */
public final class WatchOptions {
}
