// Stand-in for a Google Play services internal (not served here): an empty marker class.
package com.google.android.gms.internal.base;

public class zan {
}
