package ru.obretec.ebs.core.api.dev

import io.reactivex.Completable

/**
 * Gives the build's flavor both as an enum for branching and as the full Flavor with its URLs and
 * flags.
 */
interface IBuildConfigProvider {
    val flavorType: FlavorType
    val flavor: Flavor

    /**
     * The dev menu's environment switch; what was built from the old flavor keeps it until the app
     * reopens.
     */
    fun setFlavor(flavorType: FlavorType): Completable
}
