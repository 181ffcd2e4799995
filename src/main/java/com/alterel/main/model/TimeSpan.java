package com.alterel.main.model;

/**
 * 时间跨度.
 */
public final class TimeSpan {
	/**
	 * 时间跨度的起始时间.
	 */
	public long start;
	
	/**
	 * 时间跨度的结束时间.
	 */
	public long end;
}
