// Stand-in for Fabric (not served here): a service that Fabric.with starts.
package io.fabric.sdk.android;

/**
 * One of the services given to Fabric.with.
 */
public abstract class Kit {
}
