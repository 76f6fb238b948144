/*
 * One method that takes the clicked view and the MV row's entity.
 */
package unnamed;

import android.view.View;

import com.iflytek.custommv.entity.MyMvListInnerEntity;

/**
 * 我的 MV 一行的点歌键
 */
public interface OrderClickListener {
	void onClick(View view, MyMvListInnerEntity entity);
}
