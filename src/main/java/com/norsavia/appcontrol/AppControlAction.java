package com.norsavia.appcontrol;

/** What app control does with an application event. */
public enum AppControlAction {
    Allow, Block
}
