package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * Address change: type 1 the chosen address was deleted, 2 an address was saved; the
 * four-argument form is an address picked from the list.
 */
public class ChosedAddressEvent extends InfoChangeEvent {
    private int type;
    private String name, phone, address, id, city;

    public ChosedAddressEvent(int type) {
        this.type = type;
    }

    public ChosedAddressEvent(String name, String phone, String address, String id) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.id = id;
    }

    public ChosedAddressEvent(int type, String name, String phone, String address, String id, String city) {
        this(name, phone, address, id);
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
