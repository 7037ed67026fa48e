package com.qq.e.ads;

/**
 * Stand-in for a Tencent ad request; it carries nothing.
 */
public final class AdRequest {
}
