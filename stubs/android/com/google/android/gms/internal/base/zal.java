// Stand-in for a Google Play services internal (not served here): a factory of executors.
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zal {
    ExecutorService zaa(int numThreads, ThreadFactory threadFactory, int priority);
}
