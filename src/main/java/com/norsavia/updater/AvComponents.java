/*
 * Lists the two antivirus base sets, each with its id, manifest and stt file names and whether it
 * is for root checks only; the parser maps a components string to the set it names.
 */
package com.norsavia.updater;

/** The antivirus bases sets; the components string names the one in use. */
public enum AvComponents {
    AVS("AVS", "avs_manifest.xml", "avs.stt", false),
    AVSR("AVSR", "avsr_manifest.xml", "avsr.stt", true);

    private final String id;
    private final String manifestName;
    private final String sttFileName;
    private final boolean rootCheckOnly;

    AvComponents(String id, String manifestName, String sttFileName, boolean rootCheckOnly) {
        this.id = id;
        this.manifestName = manifestName;
        this.sttFileName = sttFileName;
        this.rootCheckOnly = rootCheckOnly;
    }

    /** The first antivirus set named in a ';'-separated components string, or null. */
    public static AvComponents getMainAvComponentFromComponentsString(String components) {
        if (components == null) {
            return null;
        }
        // The order of names in the string decides, not the enum order: "X;AVSR;AVS" gives AVSR
        // because "X" matches nothing; trim allows "AVS; AVSR", and matching is case-sensitive.
        for (String name : components.split(";")) {
            for (AvComponents value : values()) {
                if (value.id.equals(name.trim())) {
                    return value;
                }
            }
        }
        return null;
    }

    public String getManifestName() {
        return manifestName;
    }

    public String getSttFileName() {
        return sttFileName;
    }

    public boolean isRootCheckOnlyAvBases() {
        return rootCheckOnly;
    }
}
