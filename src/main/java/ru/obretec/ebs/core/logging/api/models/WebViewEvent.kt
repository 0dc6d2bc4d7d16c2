package ru.obretec.ebs.core.logging.api.models

/**
 * Whose page a web view showed.
 */
enum class WebViewEventType {
    ESIA
}

/**
 * The screen a web view was opened from, under its metric name.
 */
enum class WebViewPrevScreen(val screenName: String) {
    CBS_AGREEMENT("cbs_agreement")
}
