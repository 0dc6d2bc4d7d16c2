package norsavia.core;

import com.norsavia.antivirus.impl.ItemType;

import java.util.ArrayList;

/** One named item of the bases with its values. */
public final class BasesItem {
    public ItemType type;
    public String name;
    public ArrayList<String> values;
}
