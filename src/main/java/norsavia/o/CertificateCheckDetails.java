package norsavia.o;

/** How long each step of a certificate check took, in milliseconds. */
public final class CertificateCheckDetails {
    public final long generateChainTime;
    public final long fingerprintCheckTime;
    public final long chainCheckTime;

    public CertificateCheckDetails(long generateChainTime, long fingerprintCheckTime, long chainCheckTime) {
        this.generateChainTime = generateChainTime;
        this.fingerprintCheckTime = fingerprintCheckTime;
        this.chainCheckTime = chainCheckTime;
    }
}
