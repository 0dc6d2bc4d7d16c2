package com.norsavia.license;

import java.io.IOException;

/**
 * Stand-in for the licence server. It always refuses: every answer is "not valid", whatever
 * key or request it is sent.
 */
final class LicenseServer {
    /** What the server answers about a licence. */
    static final class Answer {
        final boolean valid;
        final long expireDate;
        final boolean clientUserIdRequired;

        Answer(boolean valid, long expireDate, boolean clientUserIdRequired) {
            this.valid = valid;
            this.expireDate = expireDate;
            this.clientUserIdRequired = clientUserIdRequired;
        }
    }

    private LicenseServer() {
    }

    static Answer activate(String licenseKey) throws IOException {
        return new Answer(false, 0L, false);
    }

    static Answer check(String licenseKey) throws IOException {
        return new Answer(false, 0L, false);
    }
}
