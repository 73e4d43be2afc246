/*
 * Item visitor holding the launcher and a position counter that starts at zero.
 */
package com.s8.s8launcher.galaxys88;

final class LauncherCounterHolder
	implements ItemVisitor
{

	final Launcher launcher;
	int position;

	LauncherCounterHolder(Launcher launcher)
	{
		super();
		this.launcher = launcher;
		position = 0;
	}
}
