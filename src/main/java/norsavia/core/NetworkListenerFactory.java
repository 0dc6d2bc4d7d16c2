/*
 * Empty final class: it declares no fields or methods and cannot be subclassed.
 */
package norsavia.core;

public final class NetworkListenerFactory {
}
