package com.dorrarex.components.utils.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class whose names native code or reflection reaches. */
@Retention(RetentionPolicy.CLASS)
public @interface NotObfuscated {
}
