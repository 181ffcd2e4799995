/*
 * A PathEntity subtype that adds no fields; only its type distinguishes it.
 */
package com.prisario.file.entity;

public final class FolderEntity extends PathEntity {}
