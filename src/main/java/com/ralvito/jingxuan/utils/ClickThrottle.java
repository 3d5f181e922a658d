/*
 * Turns clicks on a View into an RxJava stream and runs a callback for only the first click in
 * each one-second window, dropping the rest.
 */
package com.ralvito.jingxuan.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 处理按键频率，避免连续快速响应过多的事件。
 */
public class ClickThrottle {
    public static void throttleClick(View v,final ClickCallback callback) {
        // throttleFirst passes a click and then ignores clicks for one second: clicks at 0 ms, 300
        // ms and 1200 ms run the callback at 0 ms and 1200 ms.
        Observable.create(new ClickObservable(v))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<View>(){
                    @Override
                    public void accept(View view) throws Exception {
                        callback.onClick();;
                    }
                });
    }

    public static class ClickObservable implements ObservableOnSubscribe<View> {
        private ObservableEmitter<View> emitter;

        public ClickObservable(View v) {
            // Installed when the object is built, replacing any listener already on the view;
            // clicks before subscribe runs are dropped because emitter is still null.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emitter != null) {
                        emitter.onNext(v);

                    }
                }
            });
        }

        @Override
        public void subscribe(ObservableEmitter<View> emitter) throws Exception {
            this.emitter = emitter;

        }
    }

    public interface ClickCallback {
        void onClick();
    }

}
