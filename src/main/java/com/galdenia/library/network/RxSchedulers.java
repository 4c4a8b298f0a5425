/*
 * A transformer to apply with compose: the upstream work and its subscription run on the io pool,
 * and items, errors and completion are delivered on the Android main thread.
 */
package com.galdenia.library.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /** Subscribes on io, observes on the main thread. */
    public static <T> ObservableTransformer<T, T> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
