package ru.obretec.mobile.ebs.di.module.user

import dagger.Module

@Module
class RegistrationPresentModule
