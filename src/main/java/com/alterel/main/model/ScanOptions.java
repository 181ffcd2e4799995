/*
 * One boolean per content kind, all false until a caller sets them.
 */
package com.alterel.main.model;

/**
 * 应用选择标识.
 */
public final class ScanOptions {
	public boolean video;
	public boolean audio;
	public boolean image;
	
	/**
	 * 应用是否勾选.
	 */
	public boolean document;
	
	/**
	 * 应用是否隐藏.
	 */
	public boolean installPkg;
}
