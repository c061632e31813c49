/*
 * Wraps a list of DiscoveryFaXian under the property name FaXian, which Active also uses for a
 * different element type.
 */
package com.ld.babyphoto.been.discovery;

import java.util.List;

public class Discovery {

	private List<DiscoveryFaXian> FaXian;

	public List<DiscoveryFaXian> getFaXian() {
		return FaXian;
	}

	public void setFaXian(List<DiscoveryFaXian> FaXian) {
		this.FaXian = FaXian;
	}

}
