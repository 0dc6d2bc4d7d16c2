/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package ru.obretec.ebs.security.skzi.api

interface IRngBioProvider
