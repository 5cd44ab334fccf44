/*
 * Holds one camera entry (a remaining distance, an end point as two doubles, an int type and a
 * long bit field) and carries it across an Android Parcel. writeToParcel writes the five fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together. Otherwise the private fields change only through
 * the setters.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AiCameraInfo implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR when it rebuilds the object. The null
     * argument selects the public constructor that takes the Kotlin marker, and that constructor
     * just forwards to the private one.
     */
    public static final CameraInfoCreator CREATOR = new CameraInfoCreator(null);

    private double remainDist;
    private double endX;
    private double endY;
    private int type;
    private long cameraTypeBits;

    public AiCameraInfo() {
    }

    /**
     * Reads three doubles, then an int, then a long, matching writeToParcel; a mismatch would
     * shift every later value.
     */
    public AiCameraInfo(Parcel parcel) {
        // Fails before any read when parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.remainDist = parcel.readDouble();
        this.endX = parcel.readDouble();
        this.endY = parcel.readDouble();
        this.type = parcel.readInt();
        this.cameraTypeBits = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getCameraTypeBits() {
        return this.cameraTypeBits;
    }

    public final double getEndX() {
        return this.endX;
    }

    public final double getEndY() {
        return this.endY;
    }

    public final double getRemainDist() {
        return this.remainDist;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCameraTypeBits(long v) {
        this.cameraTypeBits = v;
    }

    public final void setEndX(double v) {
        this.endX = v;
    }

    public final void setEndY(double v) {
        this.endY = v;
    }

    public final void setRemainDist(double v) {
        this.remainDist = v;
    }

    public final void setType(int v) {
        this.type = v;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This order (remainDist, endX, endY, type, cameraTypeBits) is the wire format the Parcel
        // constructor expects.
        parcel.writeDouble(this.remainDist);
        parcel.writeDouble(this.endX);
        parcel.writeDouble(this.endY);
        parcel.writeInt(this.type);
        parcel.writeLong(this.cameraTypeBits);
    }

    public static final class CameraInfoCreator implements Parcelable.Creator<AiCameraInfo> {

        private CameraInfoCreator() {
        }

        public CameraInfoCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public AiCameraInfo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new AiCameraInfo(in);
        }

        @Override
        public AiCameraInfo[] newArray(int size) {
            return new AiCameraInfo[size];
        }
    }
}
