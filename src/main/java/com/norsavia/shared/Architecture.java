/*
 * Maps the JVM's os.arch property to an ArchAbi constant, and each constant carries an integer
 * code, with Unknown as 0.
 */
package com.norsavia.shared;

import java.util.Locale;

/** The processor family the process runs on. */
public final class Architecture {
    private Architecture() {
    }

    public enum ArchAbi {
        Arm(1), Armv7(2), Arm64(3), X86(4), X64(5), Unknown(0);

        private final int value;

        ArchAbi(int value) {
            this.value = value;
        }

        public int getInt() {
            return value;
        }
    }

    public static ArchAbi getArchAbi() {
        return getCurrentAbi();
    }

    public static ArchAbi getCurrentAbi() {
        // An absent property becomes an empty string and falls through to Unknown. Locale.ROOT
        // keeps the lower-casing independent of the device language.
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
        if (arch.equals("aarch64") || arch.equals("arm64")) {
            return ArchAbi.Arm64;
        } else if (arch.startsWith("armv7")) {
            return ArchAbi.Armv7;
        } else if (arch.startsWith("arm")) {
            return ArchAbi.Arm;
        } else if (arch.equals("x86_64") || arch.equals("amd64")) {
            return ArchAbi.X64;
        } else if (arch.equals("x86") || arch.matches("i[3-6]86")) {
            return ArchAbi.X86;
        }
        return ArchAbi.Unknown;
    }
}
