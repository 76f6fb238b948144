package com.iflytek.req.factory.bean;

/**
 * 包房内直播设置私有的结果
 * 
 **/
public class SetIsPrivateForLiveVedioRes extends BaseLiveVideoBean {
	
}
