package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services client: a type handed from the sign-in helper to the
 * games calls, with nothing in it.
 */
public class GoogleApiClient {
}
