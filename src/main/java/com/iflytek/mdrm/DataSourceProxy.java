/*
 * Coordinates a paged request pipeline: a subclass supplies the data source, the transform and a
 * status extractor, and the proxy sends every request with its single page-properties object. On
 * success it records the status, advances the page, then transforms the data and gives raw and
 * transformed values to the final listener. On failure it marks the status FAILED and reports the
 * raw data. reqData restarts at page 1; reqMoreData continues from the current page.
 */
package com.iflytek.mdrm;

public abstract class DataSourceProxy<T,V>{

    private DataSourcePageOfProperties dataSourcePageOfProperties =
            new DataSourcePageOfProperties();
    private DataSource<T> dataSource;
    DataSourceTransform<T,V>dataSourceTransform;
    private DataSourceResultListener <T>dataSourceResultListener;
    DataSourceFinalResultListener<T, V> dataSourceFinalResultListener;

    public abstract DataSource<T> initDataSource();

    public abstract DataSourceTransform<T,V> initTransForm();

    public abstract int getResultEResultStatus(T data);

    /**
     * The abstract init methods run here, before subclass field initializers, so their
     * implementations cannot rely on subclass fields.
     */
    public DataSourceProxy () {
        dataSource = initDataSource();
        dataSourceTransform = initTransForm();
        dataSourceResultListener= initDataSourceResultListener();
    }

    private DataSourceResultListener <T>initDataSourceResultListener(){
        return new DataSourceResultListener<T>() {
            @Override
            public void onResult(DataSourcePageOfProperties dataSourcePageOfProperties, T t) {

                dataSourcePageOfProperties.setResultStatus(getResultEResultStatus(t));
                // The page advances before transform runs, so after a page-1 result,
                // transformLogic and the final listener see curPage 2.
                dataSourcePageOfProperties.increaseCurPage();
                dataSourceTransform.transform(dataSourcePageOfProperties,dataSourceFinalResultListener,t);

            }

            @Override
            public void onFailed(DataSourcePageOfProperties dataSourcePageOfProperties, T t) {
                dataSourcePageOfProperties.setResultStatus(EResultStatus.FAILED);
                dataSourceFinalResultListener.onFinalFailed(dataSourcePageOfProperties,t);
            }
        };
    }

    public void reqData(DataSourceFinalResultListener<T, V> dataSourceFinalResultListener){
        dataSourcePageOfProperties.resetCurPage();
        exeReq(false,dataSourceFinalResultListener);
    }

    public void reqMoreData(DataSourceFinalResultListener<T, V> dataSourceFinalResultListener){
        exeReq(true,dataSourceFinalResultListener);
    }

    public void cancelReq(){
    	dataSource.cancelReqData();
    }

    private void exeReq(boolean isMoreRefresh,
                        DataSourceFinalResultListener<T, V> dataSourceFinalResultListener){
        dataSourcePageOfProperties.setMoreRefresh(isMoreRefresh);
        // Only the latest listener is kept, and the internal callback reads this field when a
        // result arrives, so an earlier request's result goes to the listener set last.
        this.dataSourceFinalResultListener=dataSourceFinalResultListener;
        dataSource.req(dataSourcePageOfProperties,dataSourceResultListener);
    }
}
