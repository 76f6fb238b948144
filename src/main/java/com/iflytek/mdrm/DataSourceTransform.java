/*
 * Turns raw data into the value type given to the final listener. transform calls the subclass's
 * transformLogic and passes the raw data, the result and the page state on together.
 */
package com.iflytek.mdrm;

public abstract class DataSourceTransform<T,V>{

    /**
     * Package-private, so only code in this package, such as the proxy, can start it.
     */
    void transform(DataSourcePageOfProperties dataSourcePageOfProperties,
                          DataSourceFinalResultListener<T, V> dataSourceFinalResultListener,
                          T t){
        dataSourceFinalResultListener.onFinalResult(t,transformLogic(dataSourcePageOfProperties,t),
                dataSourcePageOfProperties);
    }


    public abstract V transformLogic(DataSourcePageOfProperties dataSourcePageOfProperties,T t);
}
