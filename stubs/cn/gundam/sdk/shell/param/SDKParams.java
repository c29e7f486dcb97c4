/*
 * Stand-in for the channel SDK (no registry serves it): the named parameters of an SDK call.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
