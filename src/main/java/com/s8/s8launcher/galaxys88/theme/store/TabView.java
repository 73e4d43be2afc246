/*
 * Base FrameLayout for the store's tab pages, whose hooks all do nothing here; subclasses override
 * them, and LockerThemeTabActivity calls initialize once after construction, show on start, pause
 * on stop, destroy on destroy and refresh to reload.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabView(Context context) {
		super(context);
	}

	/**
	 * 初始化
	 */
	protected void initialize(Bundle bundle) {
	}

	/**
	 * view 显示
	 */
	protected void show() {
	}

	/**
	 * 结束
	 */
	protected void destroy() {
	}

	/**
	 * 暂停
	 */
	protected void pause() {
	}

	/**
	 * 处理结果
	 */
	protected void handleResult(int requestCode, int resultCode,
			Intent data) {
	}

	/**
	 * 刷新
	 */
	public void refresh() {
	}

	/**
	 * 设置 包名
	 */
	public void setSelectedPackage(String packageName) {
	}

}
