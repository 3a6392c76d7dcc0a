/*
 * Maps a settled pager page to a live switch: page 0 passes lastData and page 2 passes nextData to
 * switchListener.onLiveSwitched, and any other page does nothing.
 */
package com.zalrador.aka.ui.view.live;

final class PageSwitchRunnable implements Runnable
{

	final MainFramePageChangeListener pageListener;
	
	private final int page;
	
	PageSwitchRunnable(MainFramePageChangeListener pageListener, int position)
	{
		this.pageListener = pageListener;
		page = position;
	}
	
	@Override
	public void run()
	{
		if(page == 0)
			pageListener.layout.switchListener.onLiveSwitched(pageListener.layout.lastData);
		else if(page == 2)
			pageListener.layout.switchListener.onLiveSwitched(pageListener.layout.nextData);
	}
	
}
