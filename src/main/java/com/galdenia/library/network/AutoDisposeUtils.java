package com.galdenia.library.network;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class AutoDisposeUtils {

    /** Disposes the subscription on the lifecycle event that matches the one it started in. */
    public static <T> AutoDisposeConverter<T> bindToLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /** Disposes the subscription when the owner reaches event (ON_DESTROY: it outlives a pause). */
    public static <T> AutoDisposeConverter<T> bindUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, event));
    }
}
