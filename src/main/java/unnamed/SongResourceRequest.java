/*
 * Request task that sends a song number and type, then parses the JSON body of the result into a
 * SongResourceUrl.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.onlinektv.interaction.SongResourceUrl;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 获取歌曲资源地址
 */
public final class SongResourceRequest extends BaseRequestTask {
	private String songNo;
	private int type;
	
	public SongResourceRequest(String tag, String songNo, int type) {
		super(tag);
		this.songNo = songNo;
		this.type = type;
	}

	@Override
	protected void buildParams(ApiRequest target) {
		target.putString("songNo", songNo);
		target.putInt("type", type);
	}

	@Override
	protected Object parseResult(BaseResultJson resultJson,
			boolean isCache, Object params) {
		// fastjson fills the SongResourceUrl fields from the body string by matching names, and
		// the cache flag and params are not used here.
		SongResourceUrl result = JSON.parseObject(resultJson.body,
				SongResourceUrl.class);
		return result;
	}
}
