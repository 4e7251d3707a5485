// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.core.bean;

/** Why an ad could not show. */
public class ErrorInfo {
}
