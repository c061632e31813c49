/*
 * Wraps one list of FaXian entries, and the setter keeps the given list itself.
 */
package com.ld.babyphoto.been.discovery;

import java.util.List;

public class Active {

	private List<FaXian> FaXian;

	public List<FaXian> getFaXian() {
		return FaXian;
	}

	public void setFaXian(List<FaXian> FaXian) {
		this.FaXian = FaXian;
	}

}
