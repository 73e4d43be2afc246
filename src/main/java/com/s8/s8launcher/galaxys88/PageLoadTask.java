/*
 * Runs a page load through callbacks carried by a single PageLoadData: loadCallback runs in the
 * background, then postCallback runs on the main thread with the same data.
 */
package com.s8.s8launcher.galaxys88;

import android.os.AsyncTask;

final class PageLoadTask extends AsyncTask
{	int columns;
	int rows;
	int index;

	protected final Object doInBackground(Object aobj[])
	{
		PageLoadData params[] = (PageLoadData[])aobj;
		PageLoadData data;
		// Any argument count other than exactly one yields null.
		if (params.length != 1)
		{
			data = null;
		} else
		{
			params[0].loadCallback.run(this, params[0]);
			data = params[0];
		}
		return data;
	}

	protected final void onPostExecute(Object obj)
	{
		PageLoadData data = (PageLoadData)obj;
		data.postCallback.run(this, data);
	}

	PageLoadTask(int ai, int ai1)
	{
		super();
		this.columns = ai;
		rows = 0;
		index = ai1;
	}
}
