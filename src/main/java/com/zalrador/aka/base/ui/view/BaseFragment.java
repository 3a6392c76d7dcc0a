/*
 * Base fragment that tracks whether its page is shown to the user and calls the subclass hook
 * onUserVisible each time it becomes visible.
 */
package com.zalrador.aka.base.ui.view;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment
{

	protected boolean visibleToUser;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint())
		{
			visibleToUser = true;
			onUserVisible();
		}
		else
		{
			visibleToUser = false;
		}
	}

	public abstract void onUserVisible();
}
