/*
 * Queues HTTP requests and runs them on a thread pool, newest first, optionally showing a
 * SQLite-cached copy before the network result arrives. loadAsync and loadAsyncCache add a
 * DataRequest to mRequests through loadData, which evicts the oldest one when the queue grows past
 * maxTask, and then submit one task that calls callRun. callRun pops the latest request, keeps it
 * in exeTask while load runs, and marks it finished. load asks the DataCallback whether to go
 * ahead and whether there is a network, reads and updates DataLoaderDB when a Context was given,
 * and reports back on the worker thread. loadSync skips the queue and returns the ResponseCode
 * directly.
 */
package com.base.parser.net;

import android.content.Context;

import com.base.lang.ThreadPoolManager;
import com.base.tools.LengthUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/***
 * 网络数据后台加载器,
 * <p>1.实现，数据新读取缓存，缓存存在在读取新的<p/>
 *
 * <b>主要管理：</b>
 * <p>     1.网络请求
 *         2.缓存
 *         3.缓存读取
 * <p/>
 */
public class DataLoader {
    /**
     * These codes are stored in ResponseCode next to real HTTP statuses. -1 is also ResponseCode's
     * initial value, so a result nothing has set reads as no network.
     */
    public static final int QEQUEST_NO_NET=-1;        //没有网络
    public static final int QEQUEST_NET_STOP=2;       //因为任务超出上限，而停止获取数据
    public static final int QEQUEST_EXCEPTION=404;    //程序异常
    /**
     * Values are in milliseconds and are read by parserJsonHeadPost and parserJsonHeadGet on each
     * request, so a change only affects later requests.
     */
    public static int CONNECTION_TIMEOUT = 5000;      //连接超时五秒
    public static int SO_TIMEOUT = 10000;             //传输超时10秒
    protected static DataLoader loader;
    private boolean log=false;                        //打印日志
    /**
     * Limits requests that are queued but not yet started; loadData evicts beyond it. Requests a
     * worker has already taken do not count.
     */
    private int maxTask=10;                           //最大任务，超出丢弃
    /**
     * setPoolThread can replace this pool.
     */
    private ExecutorService service=ThreadPoolManager.newExecutorService(3, 6, 3000L);
    /**
     * Holds waiting requests in arrival order; workers take from the end and loadData evicts from
     * the front.
     */
    private List<DataRequest> mRequests = Collections.synchronizedList(new ArrayList<DataRequest>());
    /**
     * Holds requests while they execute, so clearUrl can mark a running request finished and
     * silence its remaining callbacks.
     */
    private List<DataRequest> exeTask = Collections.synchronizedList(new ArrayList<DataRequest>());


    /**
     * Lazy singleton, created on the first call without locking.
     */
    public static DataLoader getInstance() {
        if(loader==null) loader=new DataLoader();
        return loader;
    }

    /***
     *网络异步加载使用函数
     */
    public void loadAsync(String url, List<NameValuePair> params, DataCallback callback) {
        // Defaults are no Context, so the cache is skipped, no page, and POST.
        loadAsync(null,url,null, null, params, true,callback);
    }

    public void loadAsync(String url, List<NameValuePair> params, Object bindData,DataCallback callback) {
        loadAsync(null,url,null, bindData, params, true,callback);
    }

    // *******************************************************************************************
    public void loadAsyncCache (Context context, String url, List<NameValuePair> params,DataCallback callback){
        // Passing the Context turns on the cache path in load.
        loadAsync(context,url,null,null, params, true,callback);
    }

    public void loadAsyncCache (Context context, String url, Object bindData, List<NameValuePair> params,DataCallback callback){
        loadAsync(context,url,null, bindData, params, true,callback);
    }

    /**
     * page narrows the cache row to this url and page pair.
     */
    public void loadAsyncCache (Context context, String url,String page, List<NameValuePair> params,DataCallback callback){
        loadAsync(context,url,page, null, params, true,callback);
    }

    // *******************************************************************************************
    /***
     *网络异步加载使用函数
     */
    public void loadAsync(Context context,String url,String page,Object bindData, List<NameValuePair> params,boolean sendPost,
                          DataCallback callback) {
        // Each call queues one request and submits one task, but tasks and requests are not
        // paired: a task runs whichever request is newest when it starts. Example: if calls A, B
        // and C are all queued before any worker starts, they run as C, B, A.
        this.loadData(context,url,page, params, bindData, sendPost, callback);
        this.service.execute(new Runnable() {
            @Override
            public void run() {
                callRun();
            }
        });
    }

    /***
     *网络同步加载使用函数,会占用当前线程
     */
    public ResponseCode<String> loadSync(String url,List<NameValuePair> params) {
        return loadSync(url,true,params);
    }

    /***
     *网络同步加载使用函数,会占用当前线程
     */
    public ResponseCode<String> loadSync(String url,boolean sendPost,List<NameValuePair> params) {
        // Built without a Context or callback, so no cache is read and nothing is reported; the
        // result is only returned.
        return callRunSync(new DataRequest(null, null, url, null, params, null, sendPost));
    }

    private void loadData(Context context,String url,String page,List<NameValuePair> params, Object bindData,
                          boolean sendMode, DataCallback callback){
        // The new request is added before the size check. Example: with maxTask 10, the 11th
        // pending add gives size 11, so the request at index 0, the oldest, is removed. The task
        // submitted for it later runs another request or finds the list empty.
        this.mRequests.add(new DataRequest(context, callback,url,page, params, bindData, sendMode));
        if(this.mRequests.size()>this.maxTask){
            //任务总数超过最大值需要丢弃命令
            DataRequest stopData=this.mRequests.remove(0);
            ResponseCode<String> res=new ResponseCode<String>();
            res.setResCode(QEQUEST_NET_STOP);
            // The drop is reported through callbackNetData with isCache false, on the calling
            // thread rather than a worker.
            if(stopData.callback!=null) stopData.callback.callbackNetData(stopData.url,stopData.bindData,false,res);
        }
    }



    private ResponseCode<String> callRunSync(DataRequest dr){
        // Stays null only when dr is null or already finished.
        ResponseCode<String> msg=null;
        // The caller's own request runs here; it is never queued, so no worker can take it.
        if(dr!=null&&!dr.finish){
            this.exeTask.add(dr);
            msg=loadSync(dr);
            this.exeTask.remove(dr);
            dr.finish=true;
        }
        return msg;
    }

    private void callRun(){
        // Runs the newest queued request, so the most recent call is served first. A task whose
        // request was dropped or cleared finds the list empty and does nothing.
        DataRequest dr;
        // The empty check and the removal must happen under the list's own lock. The synchronized
        // wrapper only guards single calls, so without this lock two workers could both try to
        // remove the same last index.
        synchronized (this.mRequests) {
            if (this.mRequests.isEmpty()) return;
            dr=this.mRequests.remove(this.mRequests.size()-1);
        }
        // A request marked finished before it starts is skipped.
        if(dr!=null&&!dr.finish){
            this.exeTask.add(dr);
            load(dr);
            this.exeTask.remove(dr);
            dr.finish=true;
        }
    }

    /**
     * Marks every queued request finished and empties the queue. Requests that are already running
     * are not in this list, so they keep going and still report. Tasks already submitted then find
     * the queue empty.
     */
    public synchronized void clearTask() {
        Iterator<DataRequest> iter = this.mRequests.iterator();
        while (iter.hasNext()) {
            iter.next().finish = true;
        }
        this.mRequests.clear();
    }

    /**
     * Only the first running request with this url is marked. Its network call still completes and
     * the cache is still updated, but load checks finish before each callback and skips them.
     */
    public synchronized void clearUrl(String url) {
        if (!LengthUtils.isEmpty(url)) {
            Iterator<DataRequest> iter = this.exeTask.iterator();
            while (iter.hasNext()) {
                DataRequest data = iter.next();
                if(url.equals(data.url)){
                    data.finish = true;
                    break;
                }
            }
        }
    }

    /****
     * 按请求方式（post/get）发送网络请求
     * @throws Exception
     */
    protected ResponseCode<String> parserJson(String url, List<NameValuePair> params, boolean isPost) throws Exception {
        ResponseCode<String> msg;
        if (isPost) msg = parserJsonHeadPost(url, params);
        else msg = parserJsonHeadGet(url, params);
        return msg;
    }

    /****
     * 同步执行请求，出现异常时返回默认结果
     */
    private ResponseCode<String> loadSync(DataRequest dr){
        // If parserJson throws, this fresh ResponseCode is returned with code -1 and no data, the
        // same code as QEQUEST_NO_NET.
        ResponseCode<String> msg=new ResponseCode<String>();
        try {
            msg=parserJson(dr.url, dr.params, dr.post);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /****
     * 在工作线程中执行请求，有缓存时先回调缓存数据
     */
    private void load(DataRequest dr) {
        // If prepareRunNet returns true, the request is skipped with no callbacks. With a null
        // callback the checkNet test below fails, so nothing is fetched and the result is only
        // QEQUEST_NO_NET.
        if (dr.callback == null || !dr.callback.prepareRunNet(dr.url,dr.bindData)) {
            long beginTime = System.currentTimeMillis();
            long uiEditTime = 0L;
            long cacheTime = 0L;
            ResponseCode<String> msg=new ResponseCode<String>();
            try {
                try {
                    // Without a Context the request goes straight to the network and is reported
                    // through the final callback with isCache false.
                    if (dr.callback != null&&dr.callback.checkNet()) {
                        if(dr.context!=null){
                            DataLoaderDB db= DataLoaderDB.newDataLoaderDB(dr.context);
                            DataLoaderDB.DataNetDBInfo data= db.getCache(dr.url, dr.page);
                            // A cached row is shown first through cacheNetData as a 200 result,
                            // and the network is still queried afterwards.
                            if(data!=null){
                                msg.setResCode(HttpStatus.SC_OK);
                                msg.setResData(data.msg);
                                if (!dr.finish){
                                    cacheTime = System.currentTimeMillis();
                                    dr.callback.cacheNetData(dr.url, dr.bindData, msg);
                                    cacheTime = System.currentTimeMillis() - cacheTime;
                                }
                            }
                            // A non-200 reply leaves msg without data, so it falls through and is
                            // reported with its HTTP status.
                            msg=parserJson(dr.url, dr.params, dr.post);
                            if(msg.haveData()){
                                String content=msg.getResData();
                                // New data is written and reported with isCache true only when
                                // there was no row or the body differs. Example: the cache holds X
                                // and the server returns X, so cacheNetData gets X, then
                                // callbackNetData gets false with X.
                                if(data==null||!content.equals(data.msg)){
                                    db.updata(dr.url, dr.page, msg.getResData());
                                    if (dr.callback != null&&!dr.finish){
                                        uiEditTime = System.currentTimeMillis();
                                        dr.callback.callbackNetData(dr.url, dr.bindData, true, msg);
                                        uiEditTime = System.currentTimeMillis() - uiEditTime;
                                    }
                                    // Returning here skips the final callback; the finally block
                                    // still logs.
                                    return;
                                }
                            }
                        }else msg=parserJson(dr.url, dr.params, dr.post);
                    }else msg.setResCode(QEQUEST_NO_NET);
                } catch (Exception e) {
                    e.printStackTrace();
                    if(!dr.finish&&dr.callback!=null){
                        // If the exception comes after a cache hit, msg still holds the cached
                        // body, but its code is replaced, so haveData is false. The code is 404
                        // when the callback still reports a network, otherwise -1.
                        msg.setResCode(dr.callback.checkNet()?QEQUEST_EXCEPTION:QEQUEST_NO_NET);
                    }
                }
                // Reached for no network, no Context, unchanged data, non-200 replies and
                // exceptions.
                if (!dr.finish&&dr.callback!=null){
                    uiEditTime = System.currentTimeMillis();
                    dr.callback.callbackNetData(dr.url, dr.bindData, false, msg);
                    uiEditTime = System.currentTimeMillis() - uiEditTime;
                }
            }finally{
                if(log){
                    // Total time includes the time spent in both callbacks.
                    long endTime=System.currentTimeMillis()-beginTime;
                    pringLog(endTime,uiEditTime,cacheTime,dr);
                }
            }
        }
    }

    private void pringLog(long endTime,long uiEditTime,long cacheTime,DataRequest dr){
        // Output goes to standard output.
        String url=printlnURL(dr.url, dr.params);
        System.out.println(url + " [共用时=" + endTime + "ms,cacheNetData=" + cacheTime + "ms,callbackNetData=" + uiEditTime + "ms]");
    }

    /**
     * Builds a readable URL for logging only. Values are not encoded here, unlike in
     * parserJsonHeadGet. Example: params a=1 and b=x y give url?a=1&b=x y.
     */
    private String printlnURL(String url, List<NameValuePair> list) {
        if ((list == null) || (list.size() == 0)) {
            return url;
        }
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?");
        for (NameValuePair pair : list) {
            if (isFirst) {
                isFirst = false;
                sb.append(pair.getName());
                sb.append("=");
            } else {
                sb.append("&");
                sb.append(pair.getName());
                sb.append("=");
            }
            sb.append(pair.getValue());
        }
        url = sb.toString();
        return url;
    }


    public int getMaxTask() {
        return maxTask;
    }

    /**
     * Takes effect at the next loadData. A lowered limit does not trim the queue at once; one
     * request is removed per later add.
     */
    public void setMaxTask(int maxTask) {
        this.maxTask = maxTask;
    }

    public void setLog(boolean isLog) {
        this.log= isLog;
    }

    /**
     * A null pool is ignored. The old pool is shut down, which lets tasks it already accepted
     * finish but refuses new ones, so later loadAsync calls use the new pool.
     */
    public void setPoolThread(ExecutorService poolThread) {
        if (poolThread!=null){
            if (this.service!=null)  this.service.shutdown();
            this.service = poolThread;
        }
    }

///***************************回调结果****************************/////////////////

    public static interface DataCallback {

        /***
         * 检查网络
         */
        boolean checkNet();
        /***
         * 准备运行网络异步加载
         * @return 这里处理的是其他异步进度显示，如果返回真则表示异步进度显示结束，停止网络交互
         */
        boolean prepareRunNet(String url,Object bindData);

        /****
         * 网络数据回调，在工作线程中调用
         * @param bindData
         * @param isCache  为真表示获取到新数据并已写入缓存，为假表示其他结果（无缓存模式、请求失败或数据未变化）
         * @param msg      返回报文
         */
        void callbackNetData(String url,Object bindData,boolean isCache,ResponseCode<String> msg);

        /****
         * 调用此接口是在工作线程，
         * @param bindData
         * @param msg
         */
        void cacheNetData(String url,Object bindData,ResponseCode<String> msg);

    }


    /////=========================网络执行体===============================
    private static class DataRequest {

        /**
         * A non-null Context turns on the cache in load.
         */
        public Context context;
        public boolean post = true;                      // 是=true:0post(默认)，否=false:1get
        public String page;                              //分页
        public Object bindData;                          //网络返回绑定的对象
        public DataCallback callback;                    //通知网络返回回调
        /**
         * Set once the request completes or is cancelled by clearTask or clearUrl; load checks it
         * before every callback.
         */
        public boolean finish=false;
        public String url;
        public List<NameValuePair> params;

        public DataRequest(Context context, DataCallback callback,String url, String page,List<NameValuePair> params, Object bindData, boolean isPost) {
            this.post = isPost;
            this.context = context;
            this.page = page;
            this.bindData = bindData;
            this.callback=callback;
            this.url=url;
            this.params=params;
        }
    }

    /////=========================请求Code===============================

    public static class ResponseCode<T>{
        private int resCode = -1;
        private T resData = null;

        /**
         * True for a 200 reply even when there is no body.
         */
        public boolean connectOk(){
            return  this.resCode== HttpStatus.SC_OK;
        }

        /**
         * Needs both a 200 code and a body; load uses this to decide whether to write the cache.
         */
        public boolean haveData(){
            return  this.resCode== HttpStatus.SC_OK&&this.resData !=null;
        }

        public int getResCode() {
            return this.resCode;
        }

        public void setResCode(int resCode) {
            this.resCode = resCode;
        }

        public T getResData() {
            return this.resData;
        }

        public void setResData(T resData) {
            this.resData = resData;
        }
    }

    /**
     * A new client is built per call. With null params the POST has no body. Non-200 replies
     * return only the status with null data, and network errors are thrown to the caller.
     */
    public static ResponseCode<String> parserJsonHeadPost(String postUrl, List<NameValuePair> params) throws Exception {
        HttpPost httpPostUtil = new HttpPost(postUrl);
        DefaultHttpClient client = new DefaultHttpClient();

        if (params != null) {
            // Form fields are sent as UTF-8 application/x-www-form-urlencoded.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPostUtil.setEntity(formEntity);
        }
        // These are the HttpClient parameter keys for the connect and read timeouts, both in
        // milliseconds.
        client.getParams().setParameter("http.connection.timeout", CONNECTION_TIMEOUT );
        client.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);
        HttpResponse httpResponse = client.execute(httpPostUtil);

        ResponseCode<String> responseCode = new ResponseCode<String>();
        responseCode.setResCode(httpResponse.getStatusLine().getStatusCode());
        if (responseCode.getResCode() == HttpStatus.SC_OK) {
            // EntityUtils uses the charset the response declares, falling back to UTF-8 as the GET
            // path does.
            String msg = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
            if(msg!=null) responseCode.setResData(msg);
        }
        return responseCode;
    }

    public static ResponseCode<String> parserJsonHeadGet(String url, List<NameValuePair> params) throws Exception {
        StringBuilder sb = null;
        // Query values are URL-encoded as UTF-8; names are appended as is.
        if ((params != null) && (params.size() != 0)) {
            boolean isFirst = true;
            sb = new StringBuilder();
            sb.append(url).append("?");
            for (NameValuePair pair : params) {
                if (isFirst) {
                    isFirst = false;
                    sb.append(pair.getName());
                    sb.append("=");
                } else {
                    sb.append("&");
                    sb.append(pair.getName());
                    sb.append("=");
                }
                // Example: the value a b&c becomes a+b%26c.
                sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        // With no params the url is used unchanged.
        String postUrl = sb != null ? sb.toString() : url;
        HttpGet httpPostUtil = new HttpGet(postUrl);
        DefaultHttpClient client = new DefaultHttpClient();

        client.getParams().setParameter("http.connection.timeout", CONNECTION_TIMEOUT);
        client.getParams().setParameter("http.socket.timeout", SO_TIMEOUT);
        HttpResponse httpResponse = client.execute(httpPostUtil);

        ResponseCode<String> responseCode = new ResponseCode<String>();
        responseCode.setResCode(httpResponse.getStatusLine().getStatusCode());

        if (responseCode.getResCode() == HttpStatus.SC_OK) {
            String msg = EntityUtils.toString(httpResponse.getEntity(),"utf-8");
            if(msg!=null) responseCode.setResData(msg);
        }
        return responseCode;
    }
}
