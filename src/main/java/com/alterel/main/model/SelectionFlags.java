package com.alterel.main.model;

/**
 * 应用选择标识.
 */
public final class SelectionFlags {
	/**
	 * Plain flag holder with public fields and no logic.
	 */
	public boolean selected;
	public boolean expanded;
	public boolean loading;
	
	/**
	 * 应用是否勾选.
	 */
	public boolean checked; 
	
	/**
	 * 应用是否隐藏.
	 */
	public boolean hidden;
}
