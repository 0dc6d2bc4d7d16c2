/*
 * Public final class with no declared members; only the implicit constructor exists.
 */
package com.norsavia.taskreputation;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class TaskReputationManager {
}
