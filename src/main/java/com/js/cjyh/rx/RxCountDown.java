package com.js.cjyh.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxCountDown {

    /**
     * Emits the remaining seconds on the main thread, seconds first and 0 last, one a second,
     * then completes.
     */
    public static Observable<Long> countdown(long seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds + 1)
                .map(i -> seconds - i);
    }
}
