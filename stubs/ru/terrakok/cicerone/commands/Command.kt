// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Command, which no registry serves.
// It hands on to the served Cicerone 7.1: an old-style command is a 7.1 Command.
package ru.terrakok.cicerone.commands

interface Command : com.github.terrakok.cicerone.Command
