/*
 * A request task for the mvTemplateDemo service that sends the template id as tid and returns only
 * the url string from the response body's JSON object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 模板的示例视频：用这个模板和推荐歌曲做成的MV的播放地址
 */
public final class MvTemplateDemoRequest extends BaseRequestTask<String> {
	private int tid;

	public MvTemplateDemoRequest(int tid) {
		super("mvTemplateDemo");
		this.tid = tid;
	}

	@Override
	protected String parseResult(BaseResultJson json, boolean success, Object extra) {
		return JSON.parseObject(json.body).getString("url");
	}

	@Override
	protected void buildParams(ApiRequest request) {
		request.putInt("tid", tid);
	}
}
