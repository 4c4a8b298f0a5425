/*
 * Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, not served by a registry):
 * only the members the app calls. It asks the system for the permissions through a headless
 * support Fragment and emits the answer it gets (true when every permission is granted).
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Asks when subscribed; emits once whether all the permissions are granted, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // An empty permission list ends here with true at once; RxPermissions 0.10 instead
                // throws IllegalArgumentException when request is called with no permissions.
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager manager = activity.getSupportFragmentManager();
                RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    manager.beginTransaction().add(fragment, TAG).commitNow();
                }
                fragment.ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Boolean> emitter;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Only one caller waits at a time: a second request before the answer replaces this
            // emitter, so the first never emits or completes. The library keeps one pending
            // subject per permission and shares it with any later request for that permission.
            this.emitter = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean granted = true;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> answer = emitter;
            emitter = null;
            answer.onNext(granted && grantResults.length > 0);
            answer.onComplete();
        }
    }
}
