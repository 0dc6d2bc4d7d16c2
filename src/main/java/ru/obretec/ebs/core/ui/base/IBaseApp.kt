package ru.obretec.ebs.core.ui.base

/**
 * Marks the Application class, so core code can take it without knowing the app.
 */
interface IBaseApp
