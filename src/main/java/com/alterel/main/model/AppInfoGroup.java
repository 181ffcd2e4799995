/*
 * An AppInfo that holds child entries and derives its own selection and size from them.
 * selectState is 0 when no child is selected, 1 when all are, and 2 when some are. addItem,
 * setItems and setSelected refresh both the state and the size, but a child toggled directly needs
 * a later updateSelectState call.
 */
package com.alterel.main.model;

import com.alterel.main.mode.scan.AppInfoHelper;
import com.lb.library.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用信息组合类.
 */
public final class AppInfoGroup extends AppInfo {
	private List items;
	private boolean expanded;
	private boolean loading;
	private int selectState;

	private int countSelected() {
		int counter = 0;
		if (null != items) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				if (((AppInfo) it.next()).isSelected()) {
					counter++;
				}
			}
		}
		return counter;
	}

	public final void addItem(AppInfo item) {
		if (null == items) {
			items = new ArrayList();
		}

		items.add(item);
		updateSelectState();
	}

	/**
	 * The list is kept as passed, not copied, so later edits made straight to it skip the state
	 * refresh.
	 */
	public final void setItems(List items) {
		this.items = items;
		updateSelectState();
	}

	@Override
	public final void setSelected(boolean selected) {
		if (null != items) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				((AppInfo) it.next()).setSelected(selected);
			}
		}
		selectState = selected ? 1 : 0;
		setSize(AppInfoHelper.sumSize(items, true));
	}

	public final AppInfo getItem(int index) {
		return (AppInfo) items.get(index);
	}

	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public final void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	public final boolean isSelected() {
		return selectState == 1;
	}

	public final int getItemCount() {
		return CollectionUtils.size(items);
	}

	public final List getItems() {
		return items;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	public final void updateSelectState() {
		int selectedCount = countSelected();
		// Zero is tested first, so an empty or null list gives 0, not 1, even though its size also
		// equals the count.
		if (selectedCount == 0) {
			selectState = 0;
		} else if (selectedCount == CollectionUtils.size(items)) {
			selectState = 1;
		} else {
			// For example, 3 items with 2 selected give state 2.
			selectState = 2;
		}
		setSize(AppInfoHelper.sumSize(items, true));
	}

	public final boolean isLoading() {
		return loading;
	}

	public final String toString() {
		return "AppInfoGroup{items=" + items + ", isExpanded=" + expanded
				+ ", loading=" + loading + ", selectState=" + selectState + "}";
	}

	public final int getSelectState() {
		return selectState;
	}
}
