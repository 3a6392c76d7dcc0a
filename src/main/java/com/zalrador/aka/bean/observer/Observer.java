/*
 * Receives pushed data; it extends Serializable so implementations can be serialized.
 */
package com.zalrador.aka.bean.observer;

import java.io.Serializable;

public interface Observer extends Serializable {
	
	void notifyChanged(Object data);
	
}
