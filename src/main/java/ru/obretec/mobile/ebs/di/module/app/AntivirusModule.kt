package ru.obretec.mobile.ebs.di.module.app

import dagger.Module

/**
 * An empty module: it contributes no bindings to any component that includes it.
 */
@Module
abstract class AntivirusModule
