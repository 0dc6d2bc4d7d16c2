/*
 * Empty Cicerone Command subclass with no fields, so only its type sets it apart.
 */
package ru.obretec.mobile.ebs.model.system.navigation

import ru.terrakok.cicerone.commands.Command

class ClosePin : Command
