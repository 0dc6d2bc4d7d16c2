package com.norsavia.appcontrol;

/** Which app control list decides: the black list blocks its apps, the white list allows only its own. */
public enum AppControlMode {
    BlackList, WhiteList
}
