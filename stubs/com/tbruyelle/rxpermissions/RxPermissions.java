/*
 * Replacement for RxPermissions (its RxJava 1 release can't be had here). request() emits true at
 * once when every permission is granted; otherwise it asks for the missing ones through
 * ActivityCompat and, on the next main-looper turn after the request, emits whether all are
 * granted now (the activities need not forward onRequestPermissionsResult). ensure() does the
 * same for each item of the stream it is composed into.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;

public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (allGranted(permissions))
                    return Observable.just(true);
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                // This check runs once the posted task is reached, which is usually before the
                // user has answered the system dialog, so a first request can emit false; the real
                // library waits for onRequestPermissionsResult.
                return Observable.defer(new Func0<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        return Observable.just(allGranted(permissions));
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return new Observable.Transformer<Object, Boolean>() {
            @Override
            public Observable<Boolean> call(Observable<Object> trigger) {
                return trigger.concatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object ignored) {
                        return request(permissions);
                    }
                });
            }
        };
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
