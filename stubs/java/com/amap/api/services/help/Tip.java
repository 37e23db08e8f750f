// Stand-in for the AMap search SDK (com.amap.api.services): one input tip of the stand-in
// Inputtips (a POI of the POI table: name and address).
package com.amap.api.services.help;

public class Tip {
    private final String name;
    private final String address;

    Tip(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
