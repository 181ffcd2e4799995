/*
 * One image cell in ExpandableImageAdapter. bind records the image, its group and both positions,
 * loads the thumbnail and sets the box. A user change on the box updates the image, then the
 * group's combined select state, and asks the owner to redraw the group header with an "Update"
 * payload and report the new total. Tapping the cell opens ActivityPhotoPreview at this image.
 */
package com.alterel.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityPhotoPreview;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.mode.scan.AppInfoHelper;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.view.SelectBox;
import com.alterel.main.view.SelectChangeListener;

import java.util.ArrayList;

final class ImageItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SelectChangeListener
{

    private ImageView   imageView;
    private AppInfo     image;
    private SelectBox   selectBox;
    private AppInfoGroup group;
    /**
     * Group and child indexes from bind; they locate the header's flat offset and this image's
     * place in the preview list.
     */
    private int         groupPosition;
    private int         childPosition;
    final ExpandableImageAdapter owner;

    public ImageItemHolder(ExpandableImageAdapter owner, View itemView)
    {
        super(itemView);
        
        this.owner = owner;

        imageView = (ImageView) itemView.findViewById(R.id.item_image);
        selectBox = (SelectBox) itemView.findViewById(R.id.item_select);

        itemView.setOnClickListener(this);
        selectBox.setOnSelectChangeListener(this);
    }

    public void bind(final AppInfoGroup group, final AppInfo image, int groupPosition,
            int childPosition)
    {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.group = group;
        this.image = image;

        ImageLoader.displayFileIcon(imageView, image);

        selectBox.setSelected(image.isSelected());
    }

    @Override
    public void onSelectChanged(boolean fromUser, boolean isSelect)
    {
        if (fromUser)
        {
            image.setSelected(isSelect);

            // The group's state is recomputed from its images before the header row is redrawn, so
            // the header box can reflect this change.
            group.updateSelectState();

            selectBox.setSelected(image.isSelected());

            owner.clearCache();

            int count = ((AppInfoGroup) owner.items.get(groupPosition)).getItemCount();
            int offset = owner.getGroupFlatOffset(groupPosition);

            // Only the group header at the offset is redrawn; this cell's own box was already set
            // above.
            owner.notifyItemChanged(offset, "Update");
            owner.notifySizeChanged();
        }
    }

    @Override
    public void onClick(View v)
    {
        ArrayList<AppInfo> photos = new ArrayList<AppInfo>();
        // Preview shows all the images of all groups, in group order, starting at this one; the
        // images of earlier groups come before it, whether those groups are expanded or not.
        AppInfoHelper.collectSelected(owner.items, photos, true);
        // Worked example: with groups of 4 and 3 images, the second image of the third group gets
        // index 4 + 3 + 1 = 8.
        int index = childPosition;
        for (int i = 0; i < groupPosition; i++) {
            index += ((AppInfoGroup) owner.items.get(i)).getItemCount();
        }

        ActivityPhotoPreview.start(owner.activity, photos, index);
    }

    /**
     * Payload path: it re-reads only the image's selected flag and does nothing before the first
     * bind.
     */
    public void refresh()
    {
        if (image != null)
        {
            selectBox.setSelected(image.isSelected());
        }
    }

}
