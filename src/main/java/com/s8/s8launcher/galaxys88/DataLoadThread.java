/*
 * Background thread that fills the given LauncherData by handing it, with the launcher, to
 * Launcher.fillDataInThread.
 */
package com.s8.s8launcher.galaxys88;

//启动器加载数据线程
final class DataLoadThread extends Thread
{	final Launcher launcher;
	final LauncherData data;

	DataLoadThread(Launcher launcher, String name, LauncherData data)
	{
		//父类线程构造
		super(name);
		this.launcher = launcher;
		this.data = data;
	}

	//启动器加载数据
	public final void run()
	{
		Launcher.fillDataInThread(launcher, data);
	}
}
