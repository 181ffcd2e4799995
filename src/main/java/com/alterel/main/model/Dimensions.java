/*
 * Plain mutable width and height pair with public fields.
 */
package com.alterel.main.model;

/**
 * 宽高实体类.
 */
public final class Dimensions {
	public int width;
	public int height;
}
