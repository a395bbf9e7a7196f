/*
 * Supplies an ExecutorService factory that always returns a fixed pool of two threads from the
 * given ThreadFactory; the numThreads and threadAmount arguments are never read.
 */
package com.google.android.gms.internal.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class zao implements zal {

    private zao() {
    }


    @Override
    @NonNull public final ExecutorService zaa(int numThreads, ThreadFactory threadFactory, int threadAmount) {

        return Executors.newFixedThreadPool(2, threadFactory);
    }

    public zao(zan zan) {
        this();
    }
}
