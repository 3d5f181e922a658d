/*
 * Pairs a result with an error through three static builders. create and success both store the
 * response with a null error, and failure stores the error with a null response. isFailure tests
 * only the error.
 */
package com.ralvito.jingxuan.model;

/**
 * Result holder for LiveData: either a response (resp) or the error that replaced it (err).
 */
public class DataWrapper<T> {

    private T resp;
    private Throwable err;

    private DataWrapper(T resp, Throwable err) {
        this.resp = resp;
        this.err = err;
    }

    public static <T> DataWrapper<T> create(T resp) {
        return new DataWrapper<>(resp, null);
    }

    public static <T> DataWrapper<T> success(T resp) {
        return new DataWrapper<>(resp, null);
    }

    public static <T> DataWrapper<T> failure(Throwable err) {
        return new DataWrapper<>(null, err);
    }

    public T getResp() {
        return resp;
    }

    public Throwable getErr() {
        return err;
    }

    public boolean isFailure() {
        // failure(null) yields a wrapper with both fields null, which reads as success here.
        return err != null;
    }

    public static class Factory {

        /**
         * Delegates to DataWrapper.create and gives the same result.
         */
        public static <T> DataWrapper<T> create(T resp) {
            return DataWrapper.create(resp);
        }
    }
}
