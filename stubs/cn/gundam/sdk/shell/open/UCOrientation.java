/*
 * Stand-in for the channel SDK (no registry serves it): the screen orientation of the game.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
