/*
 * Dev screen view that adds nothing beyond BaseView's error commands.
 */
package ru.obretec.mobile.ebs.presentation.dev

import ru.obretec.mobile.ebs.presentation.base.BaseView

interface DevView : BaseView
