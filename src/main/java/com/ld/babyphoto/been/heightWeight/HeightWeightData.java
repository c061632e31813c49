/*
 * Holds one month's row of min, normal and max doubles, with the month as an int.
 */
package com.ld.babyphoto.been.heightWeight;

public class HeightWeightData {
	
	/**
	 * Nothing here checks that min, normal and max are in order.
	 */
	private double min;
	private double normal;
	private int month;
	private double max;
	

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getNormal() {
		return normal;
	}

	public void setNormal(double normal) {
		this.normal = normal;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	
}
