package unnamed;

import com.torbevo.kalaok.entitys.SingerTextInfo;

public interface SingerItemListener {

	/**
	 * 某一歌曲项被选择
	 * 
	 * @param info
	 *            被选择的歌曲
	 */
	void onItemSelected(SingerTextInfo info);
}
