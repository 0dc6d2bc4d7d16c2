package com.norsavia.antispam;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public final class ItemEvents {
}
