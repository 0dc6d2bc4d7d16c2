package com.norsavia.protection;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class Protection {
}
