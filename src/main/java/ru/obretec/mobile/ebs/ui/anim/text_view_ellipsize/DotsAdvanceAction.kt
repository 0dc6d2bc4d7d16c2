/*
 * Advances a TextViewEllipsize's dot animation one step per tick and redraws its text; view must
 * be set before the first tick.
 */
package ru.obretec.mobile.ebs.ui.anim.text_view_ellipsize

/**
 * Экшн, отвечающий за перерисовку текущего состояния точек многоточия.
 */
internal class DotsAdvanceAction : Function1<Long, Unit> {

    lateinit var view: TextViewEllipsize

     fun advance(num: Long?) {
        // Wraps after the maximum, so with dotsCount 3 the counts run 0, 1, 2, 3, 0.
        if (view.visibleDots == view.dotsCount) {
            view.visibleDots = 0
        } else {
            view.visibleDots += 1
        }

        view.setText(view.getTextWithDots())
    }

    override fun invoke(tick: Long) {
        advance(tick)
    }
}
