package com.iflytek.data.kfriend;

import com.iflytek.utils.json.Jsonable;

/**
 * 关注之后两人的关系：BOTH 互相关注，FOLLOW 我关注了他，FANS 他关注了我，NONE 没有关系
 */
public class FollowFriendInfo implements Jsonable {

	public String type;
}
