/*
 * Stand-in for the channel SDK (no registry serves it): thrown when a call comes before initSdk.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
