package norsavia.internal;

/** Made once with the provider; the SDK's start sets the notifier up (BaseSdk). */
public final class NetworkStateInitializer {
}
