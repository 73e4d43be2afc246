/*
 * Refreshes the workspace screens when run, and does nothing if the shared static workspace is not
 * set yet.
 */
package com.s8.s8launcher.galaxys88;

//刷新桌面
final class WorkspaceRefresher implements Runnable
{	final Launcher launcher;

	//设置桌面宿主的构造函数
	WorkspaceRefresher(Launcher launcher)
	{
		this.launcher = launcher;
	}

	public final void run()
	{
		//判断当前桌面是否为空
		if (Launcher.workspace != null)
			//如果不为空则重载桌面
			Launcher.workspace.refreshScreens();
	}
}
