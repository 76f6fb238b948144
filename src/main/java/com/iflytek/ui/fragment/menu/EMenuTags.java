package com.iflytek.ui.fragment.menu;

/**
 * 找人页面的种类：附近的人、附近的女生
 */
public enum EMenuTags {
	TAG_NEARBY_PERSON, TAG_NEARBY_PERSON_FEMALE
}
