package ru.obretec.ebs.core.oldcore.api.dev

/**
 * помощник для работы с настройками на сборку
 */
interface IBuildConfigProvider {

    /**
     * The build's environment as an enum constant, with its full settings below.
     */
    fun getFlavorType(): FlavorType

    fun getFlavor(): Flavor
}
