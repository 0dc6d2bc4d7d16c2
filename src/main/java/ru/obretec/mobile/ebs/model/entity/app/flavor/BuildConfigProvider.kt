package ru.obretec.mobile.ebs.model.entity.app.flavor

import io.reactivex.Completable
import ru.obretec.ebs.core.api.dev.Flavor
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider

/**
 * The build's flavor: the setting [FLAVOR_PROPERTY] (a FlavorType name), read like the server's
 * address, else PROD. The dev menu's choice is held for the process's life.
 */
class BuildConfigProvider(flavorType: FlavorType = flavorSetting()) : IBuildConfigProvider {

    override var flavorType: FlavorType = flavorType
        private set

    override val flavor: Flavor
        get() = when (flavorType) {
            FlavorType.PROD -> ProdFlavor()
            FlavorType.TCODGOSTENV -> TcodGostEnvFlavor()
            FlavorType.INTGOSTENV -> IntGostEnvFlavor()
            FlavorType.PRODLOG -> ProdLogFlavor()
        }

    override fun setFlavor(flavorType: FlavorType): Completable = Completable.fromAction {
        this.flavorType = flavorType
    }

    companion object {
        const val FLAVOR_PROPERTY = "ebs.flavor"

        fun flavorSetting(): FlavorType =
            System.getProperty(FLAVOR_PROPERTY)?.let { FlavorType.valueOf(it.uppercase()) } ?: FlavorType.PROD
    }
}
