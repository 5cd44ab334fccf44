/*
 * Describes one section camera: start and end points as int coordinates, a type and limit, three
 * distances, an entering time, travel times, two speeds and two flags. readFromParcel and
 * writeToParcel move the same 17 values in the same order: six ints, four doubles, five ints, then
 * the two flags as ints. A field added to one method but not the other misaligns every value read
 * after it.
 */
package com.tortafen.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SectionCameraInfo implements Parcelable {
    public int advisorySpeed;
    public int averageSpeed;
    public int end_x;
    public int end_y;
    public double enteringTime;
    public boolean isSpeeding;
    public boolean isTunnelMode;
    public int legalTravelTime;
    public int limit;
    public int minTravelTime;
    public double remainDistanceToEnd;
    public double remainDistanceToStart;
    public double sectionDistance;
    public int start_x;
    public int start_y;
    public int travelTime;
    public int type;

    public static final Parcelable.Creator<SectionCameraInfo> CREATOR = new Parcelable.Creator<SectionCameraInfo>() {
        @Override
        public SectionCameraInfo createFromParcel(Parcel in) {
            return new SectionCameraInfo(in);
        }

        @Override
        public SectionCameraInfo[] newArray(int size) {
            return new SectionCameraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * init is empty, so a new instance starts with every field at 0, 0.0 or false.
     */
    public SectionCameraInfo() {
        init();
    }

    public SectionCameraInfo(Parcel in) {
        // readFromParcel is public, so an existing instance can also be refilled from a parcel
        // after construction.
        readFromParcel(in);
    }

    void init() {
    }

    /**
     * Field for field the same order as writeToParcel; for example, end_x is the third int in
     * both.
     */
    public void readFromParcel(Parcel in) {
        this.start_x = in.readInt();
        this.start_y = in.readInt();
        this.end_x = in.readInt();
        this.end_y = in.readInt();
        this.type = in.readInt();
        this.limit = in.readInt();
        this.remainDistanceToStart = in.readDouble();
        this.remainDistanceToEnd = in.readDouble();
        this.sectionDistance = in.readDouble();
        this.enteringTime = in.readDouble();
        this.minTravelTime = in.readInt();
        this.legalTravelTime = in.readInt();
        this.travelTime = in.readInt();
        this.averageSpeed = in.readInt();
        this.advisorySpeed = in.readInt();
        // Each flag travels as an int, and only exactly 1 reads as true, so a stray 2 would read
        // as false; writeToParcel only ever writes 0 or 1.
        this.isTunnelMode = in.readInt() == 1;
        this.isSpeeding = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.start_x);
        out.writeInt(this.start_y);
        out.writeInt(this.end_x);
        out.writeInt(this.end_y);
        out.writeInt(this.type);
        out.writeInt(this.limit);
        out.writeDouble(this.remainDistanceToStart);
        out.writeDouble(this.remainDistanceToEnd);
        out.writeDouble(this.sectionDistance);
        out.writeDouble(this.enteringTime);
        out.writeInt(this.minTravelTime);
        out.writeInt(this.legalTravelTime);
        out.writeInt(this.travelTime);
        out.writeInt(this.averageSpeed);
        out.writeInt(this.advisorySpeed);
        // Encodes true as 1 and false as 0, matching the == 1 tests in readFromParcel.
        out.writeInt(this.isTunnelMode ? 1 : 0);
        out.writeInt(this.isSpeeding ? 1 : 0);
    }
}
