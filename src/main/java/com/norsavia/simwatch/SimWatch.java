package com.norsavia.simwatch;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Public API interface with no members; it declares nothing to implement.
 */
@PublicAPI
public interface SimWatch
{
}
