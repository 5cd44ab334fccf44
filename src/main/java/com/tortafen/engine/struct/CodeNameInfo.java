/*
 * A mutable record of an int code, two strings and an int distance that travels through a Parcel
 * via CREATOR. writeToParcel and the Parcel constructor use the same order: code, name, text,
 * distance.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeNameInfo implements Parcelable {
    public int code = 0;
    public String name = "";
    public String text = "";
    public int distance = 0;

    public static final Creator<CodeNameInfo> CREATOR = new Creator<CodeNameInfo>() {
        @Override
        public CodeNameInfo createFromParcel(Parcel in) {
            return new CodeNameInfo(in);
        }

        @Override
        public CodeNameInfo[] newArray(int size) {
            return new CodeNameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CodeNameInfo() {
        // init resets code, name and text but not distance, which keeps its field initializer of
        // 0.
        init();
    }

    protected CodeNameInfo(Parcel in) {
        this.code = in.readInt();
        // A null name or text written by writeToParcel comes back as null, not as the empty-string
        // default.
        this.name = in.readString();
        this.text = in.readString();
        this.distance = in.readInt();
    }

    void init() {
        this.code = 0;
        this.name = "";
        this.text = "";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(name);
        out.writeString(text);
        out.writeInt(distance);
    }
}
