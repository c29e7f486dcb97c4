/*
 * Stand-in for the channel SDK (no registry serves it): the base of the objects whose
 * @Subscribe methods receive the SDK's events. See UCGameSdk.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
