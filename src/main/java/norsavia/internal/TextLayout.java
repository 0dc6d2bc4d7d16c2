/*
 * Keeps per-character bounds of a secure field's text, measured with the field's paint, plus a
 * horizontal scroll that scrollToCursor adjusts. The text starts at offsetX plus the scroll and
 * the cursor cursorOffset further on; getCursorLine wraps the measured widths against the field's
 * width less its compound padding.
 */
package norsavia.internal;

import android.graphics.Paint;
import android.text.TextPaint;

import com.norsavia.secureinput.widget.SafeEditText;

import java.util.ArrayList;
import java.util.List;

/** Measures a secure field's text character by character and keeps the cursor in view. */
public final class TextLayout {
    public final SafeEditText owner;
    public final List<CharBounds> symbols = new ArrayList<>();
    public float offsetX;
    public float cursorOffset;
    public boolean skipScroll;
    private float scrollX;
    private float textWidth;

    public TextLayout(SafeEditText owner) {
        this.owner = owner;
    }

    public void measureSymbols(CharSequence text) {
        TextPaint paint = owner.getPaint();
        symbols.clear();
        float left = 0.0f;
        // Each character is measured alone, so textWidth here is the sum without kerning; for
        // widths 7 and 8 the bounds start at 0 and 7 and textWidth is 15.
        for (int i = 0; i < text.length(); i++) {
            float width = paint.measureText(text, i, i + 1);
            symbols.add(new CharBounds(i, left, width));
            left += width;
        }
        textWidth = left;
    }

    /** As measureSymbols, with the whole text's width measured at once (kerning included). */
    public void measureText(CharSequence text) {
        measureSymbols(text);
        textWidth = owner.getPaint().measureText(text, 0, text.length());
    }

    public float getTextWidth() {
        return textWidth;
    }

    private float availableWidth() {
        return owner.getWidth() - owner.getCompoundPaddingLeft() - owner.getCompoundPaddingRight();
    }

    /** Scrolls just enough that the cursor stays inside the field. */
    public void scrollToCursor(int cursor) {
        // The cursor's place inside the field; the 4-pixel margin keeps it off the right edge.
        // With 100 available, offsetX 0, scrollX 0 and cursorOffset 110, scrollX becomes -14 and
        // the cursor sits at 96.
        float cursorX = offsetX + scrollX + cursorOffset;
        if (cursorX > availableWidth() - 4.0f) {
            scrollX -= cursorX - (availableWidth() - 4.0f);
        } else if (cursorX < 0.0f) {
            scrollX -= cursorX;
        }
    }

    public float getTextStartX() {
        return offsetX + scrollX;
    }

    public float getLineHeight() {
        return owner.getPaint().getFontSpacing();
    }

    public float getBaseline() {
        Paint.FontMetrics metrics = owner.getPaint().getFontMetrics();
        return -metrics.ascent;
    }

    /**
     * As getBaseline is -ascent, this sums to 0, so the cursor starts at the top of the line.
     */
    public float getCursorTop() {
        return getBaseline() + owner.getPaint().getFontMetrics().ascent;
    }

    public float getCursorX() {
        return getTextStartX() + cursorOffset;
    }

    /** The line the cursor is on, wrapping the measured symbols as the field does. */
    public int getCursorLine() {
        int cursor = owner.getSelectionStart();
        int line = 0;
        float lineWidth = 0.0f;
        for (int i = 0; i < symbols.size() && i < cursor; i++) {
            float width = CharBounds.getWidth(symbols.get(i));
            if (lineWidth > 0.0f && lineWidth + width >= availableWidth()) {
                line++;
                lineWidth = 0.0f;
            }
            lineWidth += width;
        }
        return line;
    }
}
