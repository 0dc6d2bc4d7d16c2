package ru.obretec.mobile.ebs.model.system.navigation

import ru.terrakok.cicerone.commands.Command

/**
 * Запустить флоу Демо верификации
 */
class StartDemoVerificationFlowCommand : Command
