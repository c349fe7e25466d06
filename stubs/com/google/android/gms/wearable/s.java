// Stand-in for Play Services' Wearable entry point (not the real library): g is the API to build a
// client with, a the data API, c the node API, all in this process.
package com.google.android.gms.wearable;

public final class s
{
    public static final com.google.android.gms.common.api.a g = new com.google.android.gms.common.api.a();
    public static final c a = new c();
    public static final h c = new h();
}
