package unnamed;

import com.iflytek.utils.json.Jsonable;

/**
 * A kind of singer of a language (its name in source) with its picture, from recommendSinger.
 */
public class RecommendSinger implements Jsonable {
	public String source;
	public String pic;
}
