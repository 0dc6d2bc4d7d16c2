package ru.obretec.ebs.core.logging.api.models

/**
 * Where a metric event belongs; recorders send it with each event.
 */
interface EventCategory

/**
 * A part of a category: a stage, a screen group or a layer.
 */
interface EventSubcategory
