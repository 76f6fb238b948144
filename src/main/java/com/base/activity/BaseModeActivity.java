/*
 * Base Activity that fixes the order of subclass setup hooks and can clear a subclass's reference
 * fields on destroy. onCreate runs onCreate() then initViews(), and with a saved Bundle it runs
 * resetAppState (at most once per process) then restoreState; the next onResume runs initParams()
 * and initListeners(). A static flag shared by all subclasses decides the one process-wide reset,
 * which also broadcasts APPRESET.
 */
package com.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.base.manager.ScreenManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 父类Activity
 * 
 * @see Activity
 */
public abstract class BaseModeActivity extends Activity {
	/**
	 * app复位 广播Action
	 */
	public static final String APPRESET = "com.base.activity.BaseActivity.appReset";
	/**
	 * 是否开启 强制制约
	 */
	public static boolean openFreeRes = false;
	/**
	 * Starts true and the first onCreate in the process clears it, so resetAppState can only run
	 * in the first activity created, and only when that activity is restored from a Bundle.
	 */
	private static boolean appReset = true;// 默认复位
	/**
	 * 强制关闭 默认false不关闭自动回收
	 */
	protected boolean offFreeRes = false;
	/**
	 * context 当前上下文参数
	 */
	protected Context context = this;
	/**
	 * 是否销毁了 默认为false
	 */
	public boolean isFinish = false;
	/**
	 * 是否创建了
	 */
	private boolean isCreate = false;

	/**
	 * 初始化数据
	 */
	protected abstract void initParams();

	/**
	 * 初始化view
	 */
	protected abstract void initViews();

	/**
	 * 初始化监听器
	 */
	protected abstract void initListeners();

	/**
	 * 基本参数的设置 等
	 */
	protected abstract void onCreate();

	/**
	 * requres需要重写 ,在 initViews() 之后 初始化各种数据
	 * 
	 * @param savedInstanceState
	 * 
	 */
	protected void restoreState(Bundle savedInstanceState) {
	}

	/**
	 * 保存状态
	 * 
	 * @param outState
	 */
	protected void saveState(Bundle outState) {
	}

	/**
	 * app复位时调用，先与 restoreState()调用
	 * 
	 * @param appState
	 *            恢复保存的值
	 */
	protected void resetAppState(Bundle appState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreate();
		initViews();
		if (null != savedInstanceState) {
			if (appReset) {
				resetAppState(savedInstanceState);
				appReset = false;// 默认复位修改
				sendBroadcast(new Intent(APPRESET));
			}
			restoreState(savedInstanceState);// 恢复保存的值
		} else {
			appReset = false;// 默认复位修改
		}
		isCreate = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isCreate is set only at the end of onCreate, so these run after restoreState and once
		// per creation, not on every resume.
		if (isCreate) {
			isCreate = false;// 避免开启一次内容初始化覆盖
			initParams();
			initListeners();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 屏幕切换
		ScreenManager.callScreenSwicher(newConfig);
	};

	/**
	 * 销毁 强制析构
	 */
	protected synchronized void onDestroy() {
		// isFinish makes the body, including super.onDestroy, run at most once.
		if (!isFinish) {
			isFinish = true;
			super.onDestroy();
			// offFreeRes skips all clearing; otherwise fields are cleared only when the static
			// openFreeRes is on, and context is dropped either way.
			if (!offFreeRes) {
				if (openFreeRes)
					freeRes(context);// 释放内存
				context = null;
			}
		}
	}

	/**
	 * 释放 非静态值(防止static变量无法释放内存,instance的跟着我的销毁释放,static不跟着进行销毁资源)
	 * 注：不递归检测遍历
	 * 
	 * @param freeObj
	 *            回收的对象资源
	 */
	protected synchronized void freeRes(Object freeObj) {
		if (null != freeObj) {// 对象非空
			if (checkSingle(freeObj)) {
				return;
			}
			// Only fields declared on the runtime class are seen, so inherited fields, including
			// context, are left as they are.
			Field[] fields = freeObj.getClass().getDeclaredFields();
			for (Field field : fields) {
				int m = field.getModifiers();
				// Final, static, primitive, String and the boxed types listed in isPrimitive are
				// kept; every other reference field is set to null.
				if ((m & Modifier.FINAL) == Modifier.FINAL) {
					continue;
				} else if ((m & Modifier.STATIC) == Modifier.STATIC) {
					continue;
				} else if (isPrimitive(field)) {// 基本类型 进行排除
					continue;
				} else
					setNull(field, freeObj);// 设置
			}
		}
	}

	/**
	 * 检测单粒模式 (检测到单粒返回true)
	 * 
	 * @param freeObj
	 * @return
	 */
	private boolean checkSingle(Object freeObj) {
		// True when a static field of the object's class holds the object itself, so freeRes
		// leaves such objects intact.
		boolean flag = false;
		Field[] fields = freeObj.getClass().getDeclaredFields();
		Object o = null;
		for (Field field : fields) {
			int m = field.getModifiers();
			try {
				field.setAccessible(true);// 设置可访问
				o = field.get(freeObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ((m & Modifier.STATIC) == Modifier.STATIC) {
				if (o == freeObj) {
					flag = true;// 单粒类型 单独检测
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 设置为指定类型的缺省值将field中的对象设置为null
	 * 
	 * @param field
	 *            属性
	 * @param obj
	 *            操作的对象
	 */
	private void setNull(Field field, Object obj) {
		// Failures are printed and ignored, so the loop in freeRes goes on to the next field.
		try {
			field.setAccessible(true);// 设置可访问
			field.set(obj, null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测属性field是否为基本类型或String
	 * 
	 * @param field
	 *            属性
	 * @return 如果为基本类型或String返回true，否则返回false
	 */
	private static boolean isPrimitive(Field field) {

		/* 获得对象的类型 */
		Class<?> type = field.getType();

		/* 进行判断，如果为基本类型或String返回true,否则返回false */
		return type.isPrimitive() || type == String.class || type == Boolean.class || type == Integer.class || type == Long.class
				|| type == Double.class || type == Float.class || type == Short.class || type == Byte.class;
	}
}
