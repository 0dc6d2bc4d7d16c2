package com.norsavia.antivirus.impl;

/** What a scan request targets. */
enum ScanObjectType {
    File, Folder, Stream
}
