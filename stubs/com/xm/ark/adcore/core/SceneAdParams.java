// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.core;

/** The SDK's start parameters. */
public class SceneAdParams {
}
