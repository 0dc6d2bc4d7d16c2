/*
 * A marker interface for the app handler that declares no members.
 */
package ru.obretec.ebs.core.api.app.system

interface IAppHandler
