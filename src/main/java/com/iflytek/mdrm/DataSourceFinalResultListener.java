/*
 * Final callback that gets only the raw data on failure, and both the raw data and its transformed
 * value on success.
 */
package com.iflytek.mdrm;

public interface DataSourceFinalResultListener<T, V> {

    public void onFinalFailed(DataSourcePageOfProperties dataSourcePageOfProperties, T t);

    public void onFinalResult(T t, V v, DataSourcePageOfProperties dataSourcePageOfProperties);

}
