package ru.obretec.mobile.ebs.presentation.dev

import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The errors screen shows a sample exception's error screen through BaseView's error calls.
 */
interface DevErrorView : BaseView
