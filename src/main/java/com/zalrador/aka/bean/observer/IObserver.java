/*
 * Contract for a subject that registers observers under an ObserverFilter, removes them singly or
 * all at once, and pushes data to them by filter.
 */
package com.zalrador.aka.bean.observer;

public interface IObserver {

	
	public void registerObserver(Observer observer, ObserverFilter filter);
	
	public void unregisterObserver(Observer observer);
	
	public void unregisterAllObserver();
	
	public void notifyDataChanged(Object data, ObserverFilter filter);
	
}
