/*
 * Public-field record of a package name, a path and a date, compared by value.
 */
package com.alterel.main.model;

/**
 * 通知实体类.
 */
public final class NotificationEntity {
	public String packageName;
	public String path;
	public long date;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		NotificationEntity other = (NotificationEntity) obj;
		// All three fields must match; the cheap long comparison runs first, and a null string
		// matches only null in the same field.
		if (this.date != other.date)
			return false;

		if (this.packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!this.packageName.equals(other.packageName))
			return false;

		if (this.path == null) {
			if (other.path != null)
				return false;
		} else if (!this.path.equals(other.path))
			return false;

		return true;
	}

	@Override
	public String toString() {
		return "NotificationEntity [packageName=" + packageName + ", path="
				+ path + ", date=" + date + "]";
	}
}
