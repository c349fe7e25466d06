// Stand-in for a Play Services API a client is built with (not the real library).
package com.google.android.gms.common.api;

public class a
{
}
