/*
 * Carries one picture's name, content Uri and selected flag across a Parcel. writeToParcel writes
 * the name, then the Uri, then the flag as one byte, and the Parcel constructor reads them back in
 * that same order, so any change to one side must be made to the other.
 */
package com.melvilia.toparcade.ui.activity.picture;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {
    public String name;
    public Uri uri;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeParcelable(uri, flags);
        parcel.writeByte((byte)(selected ? 1 : 0));
    }

    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    public PictureBean(Parcel source) {
        this.name = source.readString();
        this.uri = source.readParcelable(Uri.class.getClassLoader());
        // Any nonzero byte reads back as selected; writeToParcel only ever writes 1 or 0.
        this.selected = source.readByte()!=0;
    }

    public PictureBean(){}

}
