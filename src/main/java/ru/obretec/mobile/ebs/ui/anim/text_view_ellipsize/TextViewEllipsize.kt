/*
 * Shows a stored source text followed by dotsCount dots, of which only the first visibleDots are
 * drawn. The rest are painted transparent, so they still take up space and the text width stays
 * the same as dots appear. DotsAdvanceAction changes visibleDots and puts the result of
 * getTextWithDots back into the view. The source text and the disposable container are lateinit
 * and must be set before use.
 */
package ru.obretec.mobile.ebs.ui.anim.text_view_ellipsize

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.disposables.CompositeDisposable

/**
 * Текст с анимированными в конце точками.
 */
class TextViewEllipsize @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Сколько отображать точек в конце строки.
     */
    internal var visibleDots: Int = 0

    /**
     * Максимум возможное количество точек.
     */
    internal var dotsCount: Int = 0
        /**
         * Only this class can change the maximum, while DotsAdvanceAction only reads it.
         */
        private set

    /**
     * Реактивный таймер.
     */
    private lateinit var disposables: CompositeDisposable

    /**
     * Исходные текст.
     */
    private lateinit var text: CharSequence

    /**
     * Builds one period for each of dotsCount.
     */
    private fun getDots(): String {
        var dots = ""
        for (i in 0 until dotsCount) {
            dots += "."
        }
        return dots
    }

    /**
     * Проверка наличия анимации ..., ..., ...
     */
    private val hasAnimation: Boolean
        get() = disposables.size() > 0

    internal fun getTextWithDots(): Spannable {
        val dots = getDots()
        val resultString = text.toString() + dots
        val stringWithDots = SpannableString(resultString)
        // Example: text "Loading", dotsCount 3 and visibleDots 1 give "Loading..." of length 10,
        // and the span covers indices 8 to 10, hiding the last two dots; when all dots are visible
        // no span is added.
        val invisibleDotsCount = dotsCount - visibleDots
        if (invisibleDotsCount != 0) {
            // Ещё не показанные точки закрашиваются прозрачным цветом
            stringWithDots.setSpan(
                ForegroundColorSpan(Color.TRANSPARENT),
                resultString.length - invisibleDotsCount,
                resultString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return stringWithDots
    }

    companion object
}
