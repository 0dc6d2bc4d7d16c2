package ru.obretec.ebs.core.ui.base

import com.github.terrakok.cicerone.Router

/**
 * A host (activity or flow fragment) whose router the screens inside it navigate with.
 */
interface IRouterHolder {
    val router: Router
}
