/*
 * Parcelable creator that rebuilds each SelectImage through its Parcel constructor and sizes the
 * arrays used when unparcelling.
 */
package com.prisario.photoeditor.puzzle.select;

import android.os.Parcel;
import android.os.Parcelable;

class SelectImageCreator implements Parcelable.Creator<SelectImage> {

    @Override
    public SelectImage createFromParcel(Parcel parcel) {
        return new SelectImage(parcel);
    }

    @Override
    public SelectImage[] newArray(int size) {
        return new SelectImage[size];
    }
}
