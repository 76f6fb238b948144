/*
 * Contract for a source that fetches the page described by the page properties, reports through a
 * listener and can be cancelled.
 */
package com.iflytek.mdrm;

public interface DataSource<T> {

    public void req(DataSourcePageOfProperties dataSourcePageOfProperties,
                    DataSourceResultListener<T> dataResultListener);

    public void cancelReqData();

}
