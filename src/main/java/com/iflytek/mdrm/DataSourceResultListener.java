/*
 * Callback a data source uses to report a page's raw data, or a failure along with any data it
 * has.
 */
package com.iflytek.mdrm;

public interface DataSourceResultListener<T> {
    public void onResult(DataSourcePageOfProperties dataSourcePageOfProperties, T t);
    public void onFailed(DataSourcePageOfProperties dataSourcePageOfProperties, T t);
}
