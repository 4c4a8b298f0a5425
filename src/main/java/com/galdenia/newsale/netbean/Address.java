/*
 * Gson fills the exposed fields from server data. writeToParcel and the Parcel constructor copy
 * the same six fields in one fixed order, and CREATOR lets the platform rebuild the object from a
 * Parcel. The getters are read-only, and there are no setters.
 */
package com.galdenia.newsale.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One receiver address of the user. It travels between the address screens in intents, and two
 * copies are the same address when their ids match.
 */
public class Address implements Parcelable {
    @Expose
    private long addressId;
    @Expose
    private String receiver;
    @Expose
    private String phone;
    @Expose
    private String address;
    @Expose
    private String identityCardNo;
    @Expose
    private boolean isDefault;

    public Address() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected Address(Parcel in) {
        addressId = in.readLong();
        receiver = in.readString();
        phone = in.readString();
        address = in.readString();
        identityCardNo = in.readString();
        // Any nonzero byte reads as true.
        isDefault = in.readByte() != 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(addressId);
        dest.writeString(receiver);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(identityCardNo);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, and an AddressBean with the same id also matches.
        return o instanceof Address && ((Address) o).addressId == addressId;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id, as Long.hashCode does; for example, id 5 gives
        // 5.
        return (int) (addressId ^ (addressId >>> 32));
    }

    public long getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
