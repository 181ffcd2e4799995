/*
 * Mutable record for one app entry: label, package, version, install and usage times, size,
 * storage location, path, alias and several flags. Most accessors are final, but setSelected and
 * isSelected stay overridable so AppInfoGroup can derive selection from its children. Identity
 * rests on packageName and path alone, and toString prints only the path.
 */
package com.alterel.main.model;

import com.lb.library.ObjectUtils;

/**
 * 应用信息类.
 */
public class AppInfo {
	private String label;
	private String packageName;
	private String versionName;
	private long installTime;
	/**
	 * For an AppInfoGroup this holds the sum recomputed from its items on each selection change.
	 */
	private long size;
	private boolean onExternalStorage;
	private boolean locked;
	private boolean enabled;
	private boolean ignored;
	/**
	 * AppUsageLoader sets this to a fixed code for every entry it builds.
	 */
	private int type;
	private boolean stale;
	private boolean selected;
	/**
	 * Epoch milliseconds. AppUsageLoader fills it with the newest usage-stats timestamp or, on
	 * older platforms, the package's last update time, and leaves 0 when neither is found.
	 */
	private long lastUsed;
	private long usageTime;
	
	private String path;
	
	private String alias;

	public AppInfo() {
	}

	public AppInfo(String packageName) {
		this.packageName = packageName;
	}

	public final long getLastUsed() {
		return lastUsed;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setLastUsed(long lastUsed) {
		this.lastUsed = lastUsed;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getLabel() {
		return label;
	}

	public final void setUsageTime(long usageTime) {
		this.usageTime = usageTime;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final void setOnExternalStorage(boolean onExternalStorage) {
		this.onExternalStorage = onExternalStorage;
	}

	public final String getAlias() {
		return alias;
	}

	public final void setInstallTime(long installTime) {
		this.installTime = installTime;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getPath() {
		return path;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final void setIgnored(boolean ignored) {
		this.ignored = ignored;
	}

	public final long getUsageTime() {
		return usageTime;
	}

	public final void setStale(boolean stale) {
		this.stale = stale;
	}

	public final long getInstallTime() {
		return installTime;
	}

	public final long getSize() {
		return size;
	}

	public boolean isSelected() {
		return selected;
	}

	public final boolean isOnExternalStorage() {
		return onExternalStorage;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final boolean isIgnored() {
		return ignored;
	}

	public final int getType() {
		return type;
	}

	public final boolean isStale() {
		return stale;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The check uses getClass rather than instanceof, so an AppInfo never equals an
		// AppInfoGroup even when package and path match.
		if (obj == null || getClass() != obj.getClass())
			return false;
		AppInfo other = (AppInfo) obj;
		// Label, flags and times are ignored: two entries with package com.a and path /x are equal
		// whatever else differs.
		if (ObjectUtils.equalsSafe(this.packageName, other.packageName)
				&& ObjectUtils.equalsSafe(this.path, other.path)) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AppInfo{");
		builder.append("path='").append(path).append('\'');
		builder.append('}');
		return builder.toString();
	}
}
