package com.zalrador.aka.bean.observer;

/**
 * Holds an action string that keys observers; equality and hash both follow that string.
 */
public class ObserverFilter {

	private String action;

	public ObserverFilter(String action) {
		super();
		setAction(action);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean flag = false;
		if(o!=null && o instanceof ObserverFilter) {
			String otherAction = ((ObserverFilter)o).getAction();
			// A null action never matches, not even on the same instance.
			if(otherAction != null && otherAction.equals(getAction())) {
				flag = true;
			}
		}
		return flag;
	}
	
	@Override
	public int hashCode() {
		return (action != null ? action.hashCode() : 0);
	}

}
