/*
 * Only BANNER here.
 */
package com.qq.e.ads;

/**
 * Stand-in for the Tencent banner sizes.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
