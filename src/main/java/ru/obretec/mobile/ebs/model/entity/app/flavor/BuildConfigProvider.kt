package ru.obretec.mobile.ebs.model.entity.app.flavor

import ru.obretec.ebs.core.api.dev.Flavor
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider

/**
 * The build's flavor; PROD unless chosen otherwise.
 */
class BuildConfigProvider(override val flavorType: FlavorType = FlavorType.PROD) : IBuildConfigProvider {

    override val flavor: Flavor = when (flavorType) {
        FlavorType.PROD -> ProdFlavor()
        FlavorType.TCODGOSTENV -> TcodGostEnvFlavor()
        FlavorType.INTGOSTENV -> IntGostEnvFlavor()
        FlavorType.PRODLOG -> ProdLogFlavor()
    }
}
