/*
 * A password-style text field that takes input only from an in-app keyboard and keeps the typed
 * text out of TextView's own buffer. Each key arrives in onKey, which rebuilds the plain string
 * around cursorPosition and hands it to setSecureText. That method applies the length limit,
 * stores the text XOR-ed with a random per-process key and Base64-encoded in secureText, builds a
 * bullet string of the same length, and empties the superclass text. onDraw decodes the text when
 * it is to be shown, wraps it into lines when multiLine is set and paints it, the bullets or the
 * hint, together with a cursor whose blink is driven by a scheduled executor. Focus callbacks show
 * and hide the keyboard and start or stop the blink, and saved state puts the encoded text in an
 * in-memory cache keyed by a random UUID instead of in the parcel.
 */
package com.norsavia.secureinput.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import norsavia.internal.CharBounds;
import norsavia.internal.ClickHandler;
import norsavia.internal.CursorBlinkTask;
import norsavia.internal.KeyboardDialog;
import norsavia.internal.LongClickHandler;
import norsavia.internal.OnSecureKeyListener;
import norsavia.internal.SecureKeyboard;
import norsavia.internal.TextLayout;
import norsavia.internal.TextStateCache;

@PublicAPI
public final class SafeEditText extends EditText implements OnSecureKeyListener {

    /**
     * Static, so every instance in the process shares one key; the static initializer fills it
     * once with SecureRandom bytes.
     */
    private static final byte[] maskKey = new byte[256];
    /**
     * Passed as the destination to LengthFilter.filter, so the whole new text is measured against
     * the maximum on its own.
     */
    private static final Spanned EMPTY_TEXT = new SpannedString("");

    private View.OnClickListener clickListener;
    private InputFilter.LengthFilter lengthFilter;
    private OnLongClickListener longClickListener;
    private OnKeyListener keyEventListener;
    /**
     * Key into TextStateCache for the encoded text across save and restore; onRestoreInstanceState
     * replaces the fresh UUID with the saved one.
     */
    private CharSequence stateKey;
    /**
     * Gravity as the caller set it; the superclass is always given LEFT, and onDraw applies this
     * value itself through offsetX.
     */
    private int gravityValue;
    private int maxLength;

    /**
     * Single-thread executor that runs the cursor blink task; it is shut down on detach and
     * recreated by startCursorBlink.
     */
    private ScheduledExecutorService executor;
    private ScheduledFuture cursorTask;
    private CursorBlinkTask cursorRunnable;
    /**
     * Read by drawCursor: a cursor is painted only while this is true, and stopCursorBlink resets
     * it to false.
     */
    private boolean cursorOn;
    private boolean cursorVisibleFlag;
    /**
     * Index into the plain text, kept between 0 and its length by moveCursor.
     */
    private int cursorPosition;

    /**
     * Base64 of the XOR-ed bytes outside edit mode and the raw text in the layout editor; set to
     * "" for empty input, and getPlainText expects it non-null.
     */
    private CharSequence secureText;
    /**
     * One bullet per character of the plain text, drawn when showText is false.
     */
    private CharSequence maskText;

    private int lineCount;
    private boolean multiLine;
    /**
     * When true the real characters are drawn instead of bullets, and getEditableText returns a
     * copy of the text.
     */
    private boolean showText;
    /**
     * Remembers whether this view had focus when its window lost focus, so the keyboard and cursor
     * come back when the window regains it.
     */
    private boolean wasFocused;

    private SecureKeyboard secureKeyboard;
    private TextLayout layoutHelper;

    /**
     * Installed as the superclass key listener in onFinishInflate and called directly by onKey; it
     * returns false when no listener has been set.
     */
    private OnKeyListener defaultKeyListener;

    /**
     * Builds the view without a context and without the keyboard, layout helper and executor made
     * by the other constructor.
     */
    protected SafeEditText() {
        super(null);
    }

    public SafeEditText(Context context) {
        this(context, null);
    }

    /**
     * TextView's constructor has already stored its empty text through setText by the time the
     * helpers below are made.
     */
    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One keyboard object per view; showKeyboard rebuilds its dialog whenever it is shown for
        // a different activity.
        secureKeyboard = new SecureKeyboard();
        layoutHelper = new TextLayout(this);
        executor = Executors.newSingleThreadScheduledExecutor();
        // A fresh random key per view, so two fields on one screen never share a TextStateCache
        // entry.
        stateKey = UUID.randomUUID().toString();
        // Enter and Delete from the secure keyboard reach the listener set with setOnKeyListener.
        defaultKeyListener = (view, keyCode, event) -> keyEventListener != null && keyEventListener.onKey(view, keyCode, event);
    }

    /**
     * Range selection is not supported, so the selection start is just the cursor index.
     */
    @Override
    public final int getSelectionStart() {
        return cursorPosition;
    }

    /**
     * Ignored, so callers cannot create a selection range.
     */
    @Override
    public final void setSelection(int start, int stop) {
    }

    /**
     * Delegates to moveCursor, which throws on a negative index and clamps a too large one to the
     * text length.
     */
    @Override
    public final void setSelection(int index) {
        moveCursor(index);
    }

    @Override
    public final int getGravity() {
        return gravityValue;
    }

    /**
     * Keeps the superclass at LEFT so its own layout does no alignment; gravityValue drives the
     * horizontal offset in onDraw and the vertical alignment getters.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public final void setGravity(int gravity) {
        super.setGravity(Gravity.LEFT);
        gravityValue = gravity;
    }

    /**
     * Keeps the horizontal bits and sets CENTER_VERTICAL for 0 or BOTTOM for any other value; for
     * example RIGHT|TOP with align 0 becomes RIGHT|CENTER_VERTICAL.
     */
    public final void setVerticalTextAlign(int align) {
        int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (align == 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        } else {
            gravity |= Gravity.BOTTOM;
        }
        setGravity(gravity);
    }

    /**
     * Inverse of setVerticalTextAlign; any vertical gravity other than CENTER_VERTICAL, TOP
     * included, reports 1.
     */
    public final int getVerticalTextAlign() {
        if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void setSelectAllOnFocus(boolean selectAllOnFocus) {
        // Always forces false, whatever the caller passes.
        super.setSelectAllOnFocus(false);
    }

    @Override
    public final int length() {
        // Decodes secureText on every call, so the length is that of the plain text, not of the
        // Base64 string.
        return getPlainText().length();
    }

    /**
     * True only when the text is shown and non-empty; in onDraw and splitIntoLines this chooses
     * per-symbol measuring and the shuffled glyph drawing.
     */
    private boolean isMasked() {
        return showText && !TextUtils.isEmpty(secureText);
    }

    static {
        new SecureRandom().nextBytes(maskKey);
    }

    // The entered text is only kept XOR-ed with a random per-process key and Base64-encoded
    private static byte[] xorWithKey(byte[] buffer) {
        // XOR is its own inverse, so the same routine both encodes and decodes; j cycles through
        // the 256 key bytes, e.g. input byte 300 uses key byte 44.
        byte[] output = new byte[buffer.length];
        for (int i = 0, j = 0; i < buffer.length; i++, j++) {
            if (j >= maskKey.length) {
                j = 0;
            }
            output[i] = (byte) (buffer[i] ^ maskKey[j]);
        }
        return output;
    }

    /**
     * Reverses setSecureText: Base64-decodes the stored string, XORs again with the same key to
     * get back the original bytes, and reads them as UTF-8.
     */
    private static String decodeText(String text) {
        try {
            return new String(xorWithKey(Base64.decode(text.getBytes(Charset.defaultCharset()), 0)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this wrap is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        secureKeyboard.dismiss();
    }

    /**
     * Picks the text to paint: the decoded text when showText is set, the bullets otherwise, or
     * the hint when there is no text; with none of these it falls back to the superclass.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        List<CharSequence> lines;
        CharSequence text = null;

        if (!TextUtils.isEmpty(secureText)) {
            text = showText ? getPlainText() : maskText;
        } else if (!TextUtils.isEmpty(getHint())) {
            text = getHint();
        }

        if (text == null) {
            super.onDraw(canvas);
            return;
        }

        TextLayout helper = layoutHelper;
        int cursor = cursorPosition;
        boolean masked = isMasked();

        if (masked) {
            helper.measureSymbols(text);
        } else {
            helper.measureText(text);
        }

        // Horizontal offset of the last line according to the gravity
        float availableWidth = helper.owner.measureAvailableWidth();
        // For multi-line text the gravity offset is based on the width of the last wrapped line
        // only.
        SafeEditText owner = helper.owner;
        float lastLineWidth;
        if (owner.multiLine) {
            List<CharBounds> ownerSymbols = owner.layoutHelper.symbols;
            List<CharSequence> ownerLines = owner.splitIntoLines(owner.getPlainText());
            // Summing every line length and then subtracting the last one gives the index where
            // the last line starts; with lines of 5, 5 and 3 characters that is 13 - 3 = 10, and
            // widths of symbols 10 to 12 are added.
            int size = ownerLines.size();
            int lineIndex = 0;
            int lastLineStart = 0;
            for (; lineIndex < size; lineIndex++) {
                lastLineStart += ownerLines.get(lineIndex).length();
            }
            if (lineIndex > 0) {
                lastLineStart -= ownerLines.get(lineIndex - 1).length();
            }
            lastLineWidth = 0.0f;
            for (; lastLineStart < owner.getPlainText().toString().length(); lastLineStart++) {
                lastLineWidth += CharBounds.getWidth(ownerSymbols.get(lastLineStart));
            }
        } else {
            lastLineWidth = helper.getTextWidth();
        }
        // Center puts (available - width) / 2 before the text and right puts available - width -
        // 4, leaving room for the cursor; with 300 available and 100 wide that is 100 or 196.
        int horizontalGravity = helper.owner.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        helper.offsetX = horizontalGravity == Gravity.CENTER_HORIZONTAL ? (availableWidth - lastLineWidth) / 2.0f
                : horizontalGravity == Gravity.RIGHT ? availableWidth - lastLineWidth - 4.0f : 0.0f;

        // The cursor x is 0 for no symbols, the right edge of the last symbol when the cursor is
        // at the end (left 40 plus width 10 gives 50), or else the left edge of the symbol at the
        // cursor.
        if (helper.symbols.size() == 0) {
            helper.cursorOffset = 0.0f;
        } else if (cursor == helper.symbols.size()) {
            CharBounds item = helper.symbols.get(helper.symbols.size() - 1);
            helper.cursorOffset = CharBounds.getLeft(item) + CharBounds.getWidth(item);
        } else {
            helper.cursorOffset = CharBounds.getLeft(helper.symbols.get(cursor));
        }

        // skipScroll is a one-shot flag: when set, this frame keeps the current scroll and the
        // flag is cleared for the next.
        if (!helper.skipScroll) {
            helper.scrollToCursor(cursor);
        } else {
            helper.skipScroll = false;
        }

        if (masked) {
            boolean singleLine = !multiLine;
            // Saves the canvas, clips it to the padded area and moves the origin to the content
            // start.
            clipToPadding(canvas);
            if (singleLine) {
                TextPaint textPaint = getPaint();
                textPaint.setColor(getCurrentTextColor());
                List<CharBounds> symbols = layoutHelper.symbols;
                drawCursor(canvas, textPaint);
                CharSequence source = getPlainText();
                // Glyphs are drawn in random order
                Collections.shuffle(symbols);
                for (CharBounds cords : symbols) {
                    float drawX = layoutHelper.getTextStartX() + CharBounds.getLeft(cords);
                    float drawY = layoutHelper.getBaseline();
                    int symbolIndex = CharBounds.getIndex(cords);
                    char[] buff = { source.charAt(symbolIndex) };
                    canvas.drawText(buff, 0, 1, drawX, drawY, textPaint);
                }
                // Sorted back into their natural order so later users of the symbol list, such as
                // the cursor position code, see it in order again.
                Collections.sort(symbols);
            } else {
                TextPaint textPaint = getPaint();
                textPaint.setColor(getCurrentTextColor());
                int lineStart = 0;
                int lineHeight = (int) layoutHelper.getLineHeight();
                lines = splitIntoLines(getPlainText());
                lineCount = lines.size();
                drawCursor(canvas, textPaint);
                for (int i = 0; i < lines.size(); i++) {
                    float startX = 0.0f;

                    CharSequence line = lines.get(i);
                    // Each line is measured on its own, so symbol indices and left positions are
                    // relative to that line; only the last line gets the gravity start x, the
                    // others start at 0.
                    layoutHelper.measureSymbols(line);

                    List<CharBounds> symbols = this.layoutHelper.symbols;
                    Collections.shuffle(symbols);
                    for (CharBounds cords : symbols) {
                        if (i == lines.size() - 1) {
                            startX = layoutHelper.getTextStartX();
                        }
                        canvas.drawText(new char[]{line.charAt(CharBounds.getIndex(cords))}, 0, 1, startX + CharBounds.getLeft(cords), layoutHelper.getBaseline() + lineStart, textPaint);
                    }
                    // Lines are stacked by the line height truncated to whole pixels.
                    lineStart += lineHeight;
                }
            }
        } else {
            boolean singleLine = !multiLine;
            String s = text.toString();
            if (singleLine) {
                // Real text uses the text color and the hint uses the hint color.
                int textColor = !TextUtils.isEmpty(secureText) ? getCurrentTextColor() : getCurrentHintTextColor();
                clipToPadding(canvas);
                // A copy, so setting the color does not change the view's shared paint.
                TextPaint textPaint = new TextPaint(getPaint());
                textPaint.setColor(textColor);
                drawCursor(canvas, textPaint);
                canvas.drawText(s, layoutHelper.getTextStartX(), layoutHelper.getBaseline(), textPaint);
            } else {
                int color = !TextUtils.isEmpty(this.secureText) ? getCurrentTextColor() : getCurrentHintTextColor();
                clipToPadding(canvas);
                TextPaint textPaint = new TextPaint(getPaint());
                textPaint.setColor(color);
                int lineStart = 0;
                int lineHeight = (int) layoutHelper.getLineHeight();
                lines = splitIntoLines(s);
                lineCount = lines.size();
                drawCursor(canvas, textPaint);
                for (CharSequence line : lines) {
                    canvas.drawText(line.toString(), layoutHelper.getTextStartX(), layoutHelper.getBaseline() + lineStart, textPaint);
                    lineStart += lineHeight;
                }
            }
        }
        // Pops the clip and translation pushed by canvas.save in clipToPadding.
        canvas.restore();
    }

    /**
     * Clips to the content area inside the compound padding, shifted by the scroll offset. The top
     * edge is 0 when not scrolled and otherwise below the extended top padding, and the bottom
     * padding is dropped from the clip once scrolled to the end of the layout. It then translates
     * so drawing starts at the content origin, and the caller must restore the canvas.
     */
    private void clipToPadding(Canvas canvas) {
        int paddingLeft = getCompoundPaddingLeft();
        int paddingTop = getCompoundPaddingTop();
        int paddingRight = getCompoundPaddingRight();
        int paddingBottom = getCompoundPaddingBottom();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int right = getRight();
        int left = getLeft();
        int bottom = getBottom();
        int top = getTop();
        canvas.save();

        float clipLeft = paddingLeft + scrollX;
        int extendedPaddingTop = getExtendedPaddingTop();
        int extendedPaddingBottom = getExtendedPaddingBottom();

        canvas.clipRect(clipLeft, scrollY == 0 ? 0 : extendedPaddingTop + scrollY,
                (right - left - paddingRight) + scrollX,
                (bottom - top - (scrollY == (getLayout().getHeight() - (((bottom - top) - paddingBottom) - paddingTop)) ? 0 : extendedPaddingBottom)) + scrollY);

        canvas.translate(paddingLeft, extendedPaddingTop);

    }

    /**
     * Draws the cursor only during the on phase of the blink, as a white stroke with a black one 2
     * pixels to its right.
     */
    private void drawCursor(Canvas canvas, TextPaint textPaint) {
        if (cursorOn) {
            float xPos;
            List<CharSequence> lines;
            if (multiLine) {
                lines = splitIntoLines(getPlainText());
            } else {
                lines = Collections.singletonList(getPlainText());
            }

            float y1 = 0.0f;
            float bottomY;
            if (lines.isEmpty() || !multiLine) {
                xPos = layoutHelper.getCursorX();
            } else {
                getGravity();
                List<CharBounds> symbols = layoutHelper.symbols;
                int symbolCount = 0;
                int currentLine;

                // Find the line holding the cursor, then measure from its start up to the cursor
                for (currentLine = 0; symbolCount < cursorPosition && currentLine < lines.size(); symbolCount += lines.get(currentLine).length(), currentLine++) {
                }

                if (currentLine > 0) {
                    symbolCount -= lines.get(currentLine - 1).length();
                }

                for (xPos = 0.0f; symbolCount < cursorPosition; symbolCount++) {
                    xPos += CharBounds.getWidth(symbols.get(symbolCount));
                }

                // Only the last line is drawn with the gravity offset, so the cursor gets the same
                // shift only there.
                if (currentLine == lines.size()) {
                    xPos += layoutHelper.offsetX;
                }
            }
            if (multiLine) {
                // In multi-line mode the cursor moves down by one line height per line index.
                y1 = ((float) layoutHelper.getCursorLine()) * layoutHelper.getLineHeight();
            }
            float yPos = layoutHelper.getCursorTop() + y1;
            bottomY = yPos + layoutHelper.getLineHeight();
            Paint clearBg = new TextPaint(textPaint);
            clearBg.setColor(Color.WHITE);
            clearBg.setStrokeWidth(2.0f);
            // A cursor past the usable width wraps by the view width in multi-line mode (320 in a
            // 300 wide view becomes 20) or is pinned 4 pixels inside the edge on a single line.
            if (xPos >= measureAvailableWidth()) {
                if (multiLine) {
                    xPos %= (float) getWidth();
                } else {
                    xPos = (float) (measureAvailableWidth() - 4);
                }
            }
            canvas.drawLine(xPos, yPos, xPos, bottomY, clearBg);
            clearBg.setColor(Color.BLACK);
            float newXPos = xPos + 2.0f;
            canvas.drawLine(newXPos, yPos, newXPos, bottomY, clearBg);
        }
    }

    /**
     * Rejects negative indices and clamps larger ones to the text length, e.g. 9 becomes 5 for
     * five characters, then redraws so the cursor appears in its new place.
     */
    private void moveCursor(int index) {
        if (index < 0) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "Index must be positive number '%d' given", index));
        }

        int length1 = length();
        if (index > length1) {
            index = length1;
        }
        cursorPosition = index;
        invalidate();
    }

    /**
     * Wraps text greedily by measured glyph width. Each line takes its first character without a
     * check and keeps adding while the next width plus the line width stays below the available
     * width, so a glyph wider than the view still makes progress. With 100 available and glyphs 30
     * wide, 30, 60 and 90 fit and 120 does not, giving three-character lines. It re-measures
     * layoutHelper, so its symbols then describe the whole text.
     */
    private List<CharSequence> splitIntoLines(CharSequence text) {
        List<CharSequence> lineList;
        if (isMasked()) {
            layoutHelper.measureSymbols(text);
        } else {
            layoutHelper.measureText(text);
        }

        List<CharBounds> symbols = layoutHelper.symbols;
        lineList = new ArrayList<CharSequence>();
        if (symbols.isEmpty()) {
            return lineList;
        }

        int symbolCount = text.length();
        int i = 0;
        while (i < symbolCount) {
            // Stops if the text has more characters than measured symbols.
            if (i >= symbols.size()) {
                break;
            }
            StringBuilder lineBuilder = new StringBuilder();
            float lineWidth = 0.0f;
            do {
                lineBuilder = lineBuilder.append(text.charAt(i));
                lineWidth += CharBounds.getWidth(symbols.get(i));
                i++;
                if (i >= symbolCount) {
                    break;
                } else if (i >= symbols.size()) {
                    break;
                }
            } while (CharBounds.getWidth(symbols.get(i)) + lineWidth < measureAvailableWidth());
            lineList.add(lineBuilder);
        }
        return lineList;
    }

    private int measureAvailableWidth() {
        return (getWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight();
    }

    /**
     * Tears down the keyboard, blink task and executor; startCursorBlink makes a new executor if
     * the view is used again.
     */
    @Override
    protected final void onDetachedFromWindow() {
        hideKeyboard();
        secureKeyboard.dismiss();
        stopCursorBlink();
        executor.shutdown();
        super.onDetachedFromWindow();
    }

    /**
     * The framework calls this only after inflation from XML, so a view built in code gets none of
     * these handlers.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        setFocusable(true);
        if (!isInEditMode()) {
            super.setOnLongClickListener(new LongClickHandler(this));
            // Calls the superclass directly because this class overrides setKeyListener as a
            // no-op; a null listener leaves no system key input.
            super.setKeyListener(null);
            super.setOnClickListener(new ClickHandler(this));
            // Calls the superclass directly because setOnKeyListener here only stores the caller's
            // listener.
            super.setOnKeyListener(defaultKeyListener);
        }
    }

    /**
     * Code -4 hides the keyboard and forwards Enter, code -5 deletes the character before the
     * cursor and forwards Delete, and any other code is inserted as a character at the cursor. For
     * example "abcd" with cursor 2 becomes "acd" with cursor 1 on -5, and "ac" with cursor 1
     * becomes "abc" with cursor 2 when 'b' is typed.
     */
    @Override
    public final void onKey(int primaryCode) {
        if (primaryCode == -4) {
            secureKeyboard.hide();
            defaultKeyListener.onKey(this, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else if (primaryCode == -5) {
            String text = getPlainText().toString();
            int cursor = cursorPosition;
            if (cursor > 0) {
                cursor -= 1;
                if (text != null && cursor >= 0 && cursor <= text.length() - 1) {
                    StringBuilder stringBuilder = new StringBuilder(text.length() - 1);
                    if (cursor > 0) stringBuilder.append(text.substring(0, cursor));
                    // Joins the text before cursor - 1 with the text from the unchanged
                    // cursorPosition, which drops exactly one character.
                    if (cursor < text.length() - 1) stringBuilder.append(text.substring(cursorPosition));
                    text = stringBuilder.toString();
                }
                setSecureText(text, cursorPosition - 1);
            }
            // Delete is forwarded even when the cursor is at 0 and nothing was removed.
            defaultKeyListener.onKey(this, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (lengthFilter == null || getPlainText().toString().length() < lengthFilter.getMax()) {
            char primaryCodeChar = (char) primaryCode;
            String text = getPlainText().toString();
            int cursor = cursorPosition;
            if (text != null && cursor >= 0 && cursor <= text.length()) {
                StringBuilder stringBuilder = new StringBuilder(text.length() + 1);
                if (cursor > 0) stringBuilder.append(text.substring(0, cursor));
                stringBuilder.append(primaryCodeChar);
                if (cursor < text.length()) stringBuilder.append(text.substring(cursor));
                text = stringBuilder.toString();
            }
            setSecureText(text, cursorPosition + 1);
        }
    }

    /**
     * The system soft keyboard is always hidden; gaining focus shows the secure keyboard and
     * starts blinking, losing it does the reverse.
     */
    @Override
    protected final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!isInEditMode()) {
            ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
            if (focused) {
                showKeyboard();
                startCursorBlink();
            } else {
                stopCursorBlink();
                hideKeyboard();
            }
        }
    }

    /**
     * Takes the encoded text out of the cache, so each saved entry is restored only once. A
     * missing entry gives empty text, and a cursor beyond the restored length is reset to 0 before
     * being applied.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof norsavia.internal.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        norsavia.internal.SavedState comp = (norsavia.internal.SavedState) state;
        super.onRestoreInstanceState(comp.getSuperState());
        this.stateKey = norsavia.internal.SavedState.getKey(comp);
        this.secureText = TextStateCache.getInstance().texts.remove(this.stateKey);

        if (TextUtils.isEmpty(this.secureText)) {
            this.secureText = "";
        }
        if (norsavia.internal.SavedState.getCursorPosition(comp) > getPlainText().length()) {
            norsavia.internal.SavedState.setCursorPosition(comp, 0);
        }

        setShowText(norsavia.internal.SavedState.getShowText(comp));
        moveCursor(norsavia.internal.SavedState.getCursorPosition(comp));
        setCursorVisible(norsavia.internal.SavedState.getCursorVisible(comp));
        // Bullets are rebuilt from the saved length, as they are not stored.
        maskText = createBullets(norsavia.internal.SavedState.getTextLength(comp));
    }

    /**
     * The parcel holds only the cache key, text length, cursor and flags; the encoded text is put
     * in the cache under the key, and the keyboard is dismissed.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        norsavia.internal.SavedState comp = new norsavia.internal.SavedState(parcelable);
        norsavia.internal.SavedState.setKey(comp, this.stateKey);
        norsavia.internal.SavedState.setTextLength(comp, getPlainText().length());
        norsavia.internal.SavedState.setCursorPosition(comp, this.cursorPosition);
        norsavia.internal.SavedState.setShowText(comp, showText);
        norsavia.internal.SavedState.setCursorVisible(comp, cursorVisibleFlag);

        // The text itself is kept in memory, not in the parcel
        TextStateCache.getInstance().texts.put(this.stateKey, this.secureText);
        secureKeyboard.dismiss();
        return comp;
    }

    /**
     * When the window loses focus the keyboard closes and blinking stops; it resumes only if this
     * view had focus at that moment.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            wasFocused = isFocused();
            secureKeyboard.dismiss();
            stopCursorBlink();
        } else if (wasFocused) {
            showKeyboard();
            startCursorBlink();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Zero or negative lengths give an empty string.
     */
    private static String createBullets(int length) {
        if (length > 0) {
            char[] buffer = new char[length];
            Arrays.fill(buffer, '•');
            return new String(buffer);
        }
        return "";
    }

    /**
     * A limit of 0 removes the filter; text already entered is not shortened until the next
     * setSecureText.
     */
    public final void setCharactersLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Characters limit can't be negative");
        } else if (limit == 0) {
            this.lengthFilter = null;
        } else {
            this.lengthFilter = new InputFilter.LengthFilter(limit);
            this.maxLength = limit;
        }
    }

    /**
     * Read only while drawing, so it takes effect on the next redraw.
     */
    public final void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    /**
     * Ignored, as range selection is not supported.
     */
    @Override
    public final void extendSelection(int index) {
    }

    /**
     * Requires the view's context to be an Activity; the cast fails otherwise. The dialog is
     * rebuilt when shown for a new activity, vibration settings are read, and the keyboard is made
     * this view's listener and target so its keys reach onKey. Window adjustment happens only when
     * the keyboard is not yet shown.
     */
    public final void showKeyboard() {
        SecureKeyboard keyboard = secureKeyboard;
        Activity context = (Activity) getContext();
        Activity activity = keyboard.activity;
        // Recreate the keyboard when it is shown for another activity
        if (activity == null || !activity.equals(context)) {
            if (keyboard.shown) {
                keyboard.dismiss();
            }
            keyboard.activity = context;
            // The assignment stores the setting and tests it at once; the duration and vibrator
            // are fetched only when vibration is on.
            if (keyboard.vibrationEnabled = SecureInputMethodSettings.isVibrationEnabled()) {
                keyboard.vibrationDuration = SecureInputMethodSettings.getVibrationDuration();
                keyboard.vibrator = (Vibrator) keyboard.activity.getSystemService("vibrator");
            }
            keyboard.keyboardDialog = new KeyboardDialog(context, new KeyEvent.DispatcherState());
            keyboard.windowInputMode = SecureInputMethodSettings.getWindowInputMode();
            keyboard.setupKeyboards();
            KeyboardDialog dialog = keyboard.keyboardDialog;
            dialog.keyboardView.listener = keyboard;
            dialog.setKeyboard(keyboard.keyboards.get(keyboard.keyboardType));
        }
        keyboard.target = this;
        int[] outLocation = new int[2];
        getLocationInWindow(outLocation);
        int viewBottom = outLocation[1] + getHeight();
        if (keyboard.activity == null) {
            throw new IllegalStateException("Reference to activity can't be null. Did you call prepareFor()?");
        }
        if (!keyboard.shown) {
            if (keyboard.windowInputMode != WindowSecureInputMode.Unchanged) {
                int keyboardHeight = keyboard.keyboardDialog.getKeyboardHeight();
                int heightPixels = keyboard.activity.getResources().getDisplayMetrics().heightPixels;
                WindowSecureInputMode mode = keyboard.windowInputMode;
                // Resize shrinks the window by the keyboard height and pins it to the top.
                if (mode == WindowSecureInputMode.AdjustResize) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(keyboard.activity.getWindow().getAttributes());
                    params.height = heightPixels - keyboardHeight;
                    params.gravity = Gravity.TOP;
                    keyboard.activity.getWindow().setAttributes(params);
                } else if (mode == WindowSecureInputMode.AdjustPan) {
                    // Shift the content up by the part of the view covered by the keyboard
                    int overlap = viewBottom + keyboardHeight - heightPixels + SecureInputMethodSettings.getPanMargin();
                    if (overlap > 0) {
                        ViewGroup decorView = (ViewGroup) keyboard.activity.getWindow().getDecorView();
                        if (decorView.getChildCount() > 0) {
                            keyboard.contentViewY = (keyboard.contentView = decorView.getChildAt(0)).getY();
                            keyboard.contentView.setY(-overlap);
                        }
                    }
                }
            }
            keyboard.keyboardDialog.show();
            keyboard.shown = true;
        }
    }

    /**
     * Clears the target even when the keyboard is not shown, so later keys are not sent to this
     * view.
     */
    public final void hideKeyboard() {
        SecureKeyboard keyboard = secureKeyboard;
        if (keyboard.shown) {
            keyboard.hide();
        }
        secureKeyboard.target = null;
    }

    /**
     * Ignored, as selection is not supported.
     */
    @Override
    public final void selectAll() {
    }

    /**
     * Also controls isMasked and so which drawing path onDraw takes.
     */
    public final void setShowText(boolean showUnmaskedKey) {
        this.showText = showUnmaskedKey;
        invalidate();
    }

    /**
     * Exposes a copy of the plain text only while it is shown; otherwise returns null.
     */
    @Override
    public final Editable getEditableText() {
        if (this.showText) {
            return getText();
        }
        return null;
    }

    /**
     * Every way of setting text ends in setSecureText with the cursor at 0.
     */
    @Override
    public final void setText(CharSequence text, BufferType type) {
        setSecureText(text, 0);
    }

    /**
     * Returns a new Editable over the decoded text, so edits to it do not change the field.
     */
    @Override
    public final Editable getText() {
        return Editable.Factory.getInstance().newEditable(getPlainText());
    }

    /**
     * Cancels without interrupting a running tick and clears cursorOn so the next draw shows no
     * cursor.
     */
    private void stopCursorBlink() {
        Future previousTask = this.cursorTask;
        if (previousTask != null) {
            previousTask.cancel(false);
            this.cursorTask = null;
            this.cursorRunnable = null;
            this.cursorOn = false;
            invalidate();
        }
    }

    private void startCursorBlink() {
        // Does nothing when blinking is already scheduled or the cursor is hidden.
        if (cursorTask != null || !isCursorVisible()) {
            return;
        }
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        cursorRunnable = new CursorBlinkTask(this);
        // The first tick runs at once, then every 500 ms.
        cursorTask = executor.scheduleAtFixedRate(cursorRunnable, 0, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCursorVisible() {
        return cursorVisibleFlag;
    }

    /**
     * Starts or stops blinking right away only when focused; otherwise the next focus change picks
     * up the flag.
     */
    @Override
    public final void setCursorVisible(boolean visible) {
        this.cursorVisibleFlag = visible;
        if (isFocused()) {
            if (visible) {
                startCursorBlink();
            } else {
                stopCursorBlink();
            }
        }
    }

    /**
     * Ignored so no system key listener can be attached.
     */
    @Override
    public final void setKeyListener(KeyListener input) {
    }

    /**
     * Only stored; it is not registered with the superclass.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void setOnKeyListener(OnKeyListener listener) {
        this.keyEventListener = listener;
    }

    @Override
    public final void setOnLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * LengthFilter returns null when the text fits or the first max characters when it does not,
     * so with a limit of 4 "abcdef" becomes "abcd". The encoded text must be stored before
     * moveCursor, which clamps the cursor against the new length. The superclass text is then set
     * to "" through super, bypassing this class's setText override.
     */
    private void setSecureText(CharSequence text, int cursor) {
        if (lengthFilter != null) {
            CharSequence filteringResult = lengthFilter.filter(text, 0, text.length(), EMPTY_TEXT, 0, 0);
            if (filteringResult != null) {
                text = filteringResult;
            }
        }
        this.secureText = "";
        if (!TextUtils.isEmpty(text)) {
            // In the layout editor the text is kept as is, matching getPlainText.
            if (isInEditMode()) {
                this.secureText = text;
            } else {
                this.secureText = Base64.encodeToString(xorWithKey(text.toString().getBytes(Charset.defaultCharset())), 0);
            }
        }
        this.maskText = "";
        if (!TextUtils.isEmpty(text)) {
            this.maskText = createBullets(text.length());
        }
        moveCursor(cursor);
        super.setText("", TextView.BufferType.EDITABLE);
    }

    /**
     * Decodes on every call outside edit mode, so each length check and draw works on a fresh
     * plain copy.
     */
    private CharSequence getPlainText() {
        if (isInEditMode()) {
            return this.secureText;
        }
        return decodeText(this.secureText.toString());
    }
}
