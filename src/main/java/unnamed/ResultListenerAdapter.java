package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 把返回包交给 ResultListener：页面已关闭（isActive 为真）时丢弃；在主线程先交给 shouldNotify 解析，
 * 它的结果和返回包再交给 onResult
 */
public final class ResultListenerAdapter {

	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ResultListener listener;

	public ResultListenerAdapter(ResultListener listener) {
		this.listener = listener;
	}

	public void onResponse(ApiRequest request, ResponseData<String> data) {
		BaseResultJson json = null;
		if (data.isSuccess()) {
			try {
				json = JSON.parseObject(data.body, BaseResultJson.class);
			} catch (Exception e) {
				FileLogger.log("返回包无法解析：" + data.body);
			}
		}
		if (json == null) {
			json = new BaseResultJson();
		}
		if (json.code == 102) {
			ToastUtil.handleTokenExpired(KtvApplication.getInstance());
		}
		if (listener == null || listener.isActive()) {
			return;
		}
		final BaseResultJson result = json;
		final Object tag = data.tag;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!listener.isActive()) {
					// 列表页的 shouldNotify 把行加进列表的数据，列表只能在主线程改
					boolean parsed = listener.shouldNotify(result, tag);
					listener.onResult(result, parsed, tag);
				}
			}
		});
	}
}
