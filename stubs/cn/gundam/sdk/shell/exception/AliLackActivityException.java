/*
 * Stand-in for the channel SDK (no registry serves it): thrown when a call needs an activity and
 * gets none.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
