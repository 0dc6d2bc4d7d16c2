package com.norsavia.appcontrol;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Application rules for white/black lists.
 * <br>
 * If both package and category are specified,
 * then both must be applicable to an application undergoing check in order
 * for the rule to apply.
 * <br>
 * If neither package nor category are specified, then any application
 * verifies against this rule.
 */
@PublicAPI
public interface AppControlItem {
}
