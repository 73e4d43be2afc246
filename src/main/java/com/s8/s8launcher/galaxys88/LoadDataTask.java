/*
 * Loads launcher data off the main thread. The background step fills a new LauncherData, then the
 * main-thread step stores it in the static field before notifying the launcher.
 */
package com.s8.s8launcher.galaxys88;

import android.os.AsyncTask;

//后台加载数据任务
final class LoadDataTask extends AsyncTask
{
	//声明桌面
	final Launcher launcher;

	//设置桌面宿主构造器
	LoadDataTask(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	//后台填充数据
	protected final Object doInBackground(Object params[])
	{
		LauncherData data = new LauncherData();
		Launcher.fillData(launcher, data);
		return data;
	}

	//加载完成后回调
	protected final void onPostExecute(Object result)
	{
		Launcher.launcherData = (LauncherData)result;
		launcher.onDataLoaded();
	}
}
