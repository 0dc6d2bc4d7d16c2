package ru.obretec.mobile.ebs.di.component.screen

/**
 * Screens' parts of the app's graph, by area.
 */
interface ScreenComponent {
    fun personComponent(): PersonComponent
}
