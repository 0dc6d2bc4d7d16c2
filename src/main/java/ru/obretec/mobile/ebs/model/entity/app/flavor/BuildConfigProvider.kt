package ru.obretec.mobile.ebs.model.entity.app.flavor

import io.reactivex.Completable
import ru.obretec.ebs.core.api.dev.Flavor
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider

/**
 * The build's flavor; PROD unless chosen otherwise. The dev menu's choice is held for the
 * process's life.
 */
class BuildConfigProvider(flavorType: FlavorType = FlavorType.PROD) : IBuildConfigProvider {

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
}
