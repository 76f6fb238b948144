/*
 * Turns a raw network response into a BaseResultJson and hands it to a ResultListener. onResponse
 * parses successful bodies and falls back to an empty result when the request failed or the JSON
 * did not parse. Code 102 triggers the token-expired handler. onResponse then asks the listener
 * whether to report and posts a CallbackRunnable to the client's handler.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class JsonResponseHandler implements RequestCallback
{
	ResultListener listener = null;
	/**
	 * Read later by the posted CallbackRunnable, so it holds this response until that callback
	 * runs.
	 */
	BaseResultJson response = null;

	public JsonResponseHandler(ResultListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final boolean checkRequest(String url, Object param)
	{
		// True stops the request before it is sent: the listener's page is gone. With no listener
		// the request is still sent.
		if (listener == null)
		{
			return false;
		}
		return listener.isPageGone();
	}

	@Override
	public final boolean isNetworkAvailable()
	{
		return ConnectionManager.getInstance().isConnected();
	}

	@Override
	public final void onResponse(Object token,ResponseData<String> reponse)
	{
		if (listener != null)
		{
			// Starting from an empty result means the listener always receives a non-null
			// response, even on failure or a parse exception.
			response = new BaseResultJson();
			if (reponse.isSuccess())
			{
				FileLogger.log("返回包："+reponse.body);
				// 服务器访问成功
			{

				BaseResultJson result = null;
				try
				{
					result = JSON.parseObject(reponse.body, BaseResultJson.class);
				} catch (Exception e)
				{
				}
				if (result != null)
				{
					response = result;
				}
				
			}
			}
			
			if(response.code==102){
				ToastUtil.handleTokenExpired(KtvApplication.getInstance());
			}
			
			// The listener's answer becomes the boolean argument of its own onResult call.
			final boolean notify = listener.shouldNotify(response,token);
			// 回调至UI线程
			ApiClient.handler.post(new CallbackRunnable(this, notify, token));
		}
	}// end method

}
