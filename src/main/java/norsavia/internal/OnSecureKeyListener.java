package norsavia.internal;

/** Gets the codes the secure keyboard's keys send: a character, -5 delete, -4 done. */
public interface OnSecureKeyListener {
    void onKey(int primaryCode);
}
