package ru.jalriza.documentrecognition;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int colorResource       = 0x7f0604b9;
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
        public static final int primaryView         = 0x7f0a00ae;
        public static final int secondaryView       = 0x7f0a00dc;
        public static final int tertiaryView        = 0x7f0a0281;
    }

    public static final class layout {
        public static final int primaryLayout       = 0x7f0d013f;
        public static final int secondaryLayout     = 0x7f0d0140;
    }

    public static final class string {
        public static final int stringResource      = 0x7f1304cd;
    }

    public static final class style {
        public static final int styleResource       = 0x7f140155;
    }

    public static final class styleable {
        public static final int[] styleableIds = new int[] {
            0x7f0401ce
        };
    }

}
