package ru.obretec.ebs.core.api.dev

/**
 * Gives the build's flavor both as an enum for branching and as the full Flavor with its URLs and
 * flags.
 */
interface IBuildConfigProvider {
    val flavorType: FlavorType
    val flavor: Flavor
}
