// Stand-in for the AMap search SDK (com.amap.api.services): the small map data set the search
// stand-ins answer from (there is no AMap server here). About 30 POIs (airport terminals, railway
// and metro stations, office towers, hotels) in Beijing, Shanghai, Guangzhou and Shenzhen; those
// and twelve more cities with their codes and centres (a point in a city without POIs here is
// described at city level); and the distance and matching rules the searches share.
// Coordinates are approximate.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiTable {

    /** One city: name with its suffix, province, AMap city code and centre. */
    public static final class City {
        public final String name, province, cityCode;
        public final double latitude, longitude;

        City(String name, String province, String cityCode, double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.cityCode = cityCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Name without the trailing 市, as the app's own city tables write it. */
        String shortName() {
            return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        }
    }

    private static final List<City> CITIES = new ArrayList<>();
    private static final List<PoiItem> POIS = new ArrayList<>();
    /** street and number of each POI, by index (the regeocoder splits them). */
    private static final List<String[]> STREETS = new ArrayList<>();

    private static final String[][] TYPES = {
            {"150105", "交通设施服务;机场相关;机场出发/到达"},
            {"150200", "交通设施服务;火车站;火车站"},
            {"150500", "交通设施服务;地铁站;地铁站"},
            {"120201", "商务住宅;楼宇;商务写字楼"},
            {"100100", "住宿服务;宾馆酒店;宾馆酒店"},
    };

    // name | type code | city | district | street | number | latitude | longitude
    private static final String[] ROWS = {
            "北京首都国际机场T3航站楼|150105|北京市|顺义区|首都机场路||40.0520|116.6090",
            "北京首都国际机场T2航站楼|150105|北京市|顺义区|首都机场路||40.0800|116.5890",
            "北京大兴国际机场|150105|北京市|大兴区|大兴机场高速||39.5098|116.4105",
            "北京站|150200|北京市|东城区|毛家湾胡同|甲13号|39.9029|116.4270",
            "北京南站|150200|北京市|丰台区|永外大街车站路|12号|39.8652|116.3786",
            "北京西站|150200|北京市|丰台区|莲花池东路|118号|39.8949|116.3220",
            "国贸(地铁站)|150500|北京市|朝阳区|建国门外大街||39.9088|116.4575",
            "中国国际贸易中心|120201|北京市|朝阳区|建国门外大街|1号|39.9093|116.4601",
            "北京国贸大酒店|100100|北京市|朝阳区|建国门外大街|1号|39.9098|116.4597",
            "王府井(地铁站)|150500|北京市|东城区|东长安街||39.9080|116.4113",
            "北京饭店|100100|北京市|东城区|东长安街|33号|39.9087|116.4108",
            "望京SOHO|120201|北京市|朝阳区|阜通东大街|1号|39.9964|116.4812",
            "上海浦东国际机场T1航站楼|150105|上海市|浦东新区|启航路||31.1507|121.8010",
            "上海浦东国际机场T2航站楼|150105|上海市|浦东新区|启航路||31.1480|121.8060",
            "上海虹桥国际机场T2航站楼|150105|上海市|闵行区|申达一路||31.1946|121.3270",
            "上海虹桥站|150200|上海市|闵行区|申贵路|1500号|31.1946|121.3185",
            "上海站|150200|上海市|静安区|秣陵路|303号|31.2499|121.4554",
            "陆家嘴(地铁站)|150500|上海市|浦东新区|世纪大道||31.2380|121.5015",
            "上海环球金融中心|120201|上海市|浦东新区|世纪大道|100号|31.2345|121.5078",
            "上海浦东香格里拉大酒店|100100|上海市|浦东新区|富城路|33号|31.2369|121.4968",
            "上海和平饭店|100100|上海市|黄浦区|南京东路|20号|31.2405|121.4855",
            "广州白云国际机场T1航站楼|150105|广州市|白云区|机场路||23.3924|113.2988",
            "广州白云国际机场T2航站楼|150105|广州市|白云区|机场路||23.3959|113.3080",
            "广州南站|150200|广州市|番禺区|南站北路||22.9888|113.2694",
            "广州东站|150200|广州市|天河区|林和中路||23.1507|113.3247",
            "珠江新城(地铁站)|150500|广州市|天河区|珠江东路||23.1196|113.3211",
            "广州国际金融中心|120201|广州市|天河区|珠江西路|5号|23.1200|113.3226",
            "广州白天鹅宾馆|100100|广州市|荔湾区|沙面南街|1号|23.1077|113.2430",
            "深圳宝安国际机场T3航站楼|150105|深圳市|宝安区|机场路||22.6393|113.8107",
            "深圳北站|150200|深圳市|龙华区|致远中路||22.6094|114.0290",
            "福田站|150200|深圳市|福田区|深南大道||22.5400|114.0540",
            "会展中心(地铁站)|150500|深圳市|福田区|福华三路||22.5370|114.0590",
            "平安国际金融中心|120201|深圳市|福田区|益田路|5033号|22.5366|114.0505",
            "深圳福田香格里拉大酒店|100100|深圳市|福田区|益田路|4088号|22.5330|114.0520",
    };

    static {
        CITIES.add(new City("北京市", "北京市", "010", 39.9042, 116.4074));
        CITIES.add(new City("上海市", "上海市", "021", 31.2304, 121.4737));
        CITIES.add(new City("广州市", "广东省", "020", 23.1291, 113.2644));
        CITIES.add(new City("深圳市", "广东省", "0755", 22.5431, 114.0579));
        CITIES.add(new City("天津市", "天津市", "022", 39.0842, 117.2009));
        CITIES.add(new City("重庆市", "重庆市", "023", 29.5630, 106.5516));
        CITIES.add(new City("杭州市", "浙江省", "0571", 30.2741, 120.1551));
        CITIES.add(new City("南京市", "江苏省", "025", 32.0603, 118.7969));
        CITIES.add(new City("苏州市", "江苏省", "0512", 31.2990, 120.5853));
        CITIES.add(new City("成都市", "四川省", "028", 30.5728, 104.0668));
        CITIES.add(new City("武汉市", "湖北省", "027", 30.5928, 114.3055));
        CITIES.add(new City("西安市", "陕西省", "029", 34.3416, 108.9398));
        CITIES.add(new City("长沙市", "湖南省", "0731", 28.2282, 112.9388));
        CITIES.add(new City("郑州市", "河南省", "0371", 34.7466, 113.6254));
        CITIES.add(new City("厦门市", "福建省", "0592", 24.4798, 118.0894));
        CITIES.add(new City("青岛市", "山东省", "0532", 36.0671, 120.3826));
        int id = 1;
        for (String row : ROWS) {
            String[] f = row.split("\\|", -1);
            City city = findCity(f[2]);
            // Ids come from the table's row order ("B0STAND001" for the first row), not from
            // AMap's POI ids.
            PoiItem poi = new PoiItem(String.format("B0STAND%03d", id++),
                    new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7])), f[0], f[4] + f[5]);
            poi.typeCode = f[1];
            for (String[] t : TYPES) {
                if (t[0].equals(f[1])) poi.typeDes = t[1];
            }
            poi.provinceName = city.province;
            poi.cityName = city.name;
            poi.adName = f[3];
            POIS.add(poi);
            STREETS.add(new String[]{f[4], f[5]});
        }
    }

    private PoiTable() {
    }

    /** A copy of every POI, in table order. */
    public static List<PoiItem> all() {
        List<PoiItem> list = new ArrayList<>();
        for (PoiItem p : POIS) list.add(p.copy());
        return list;
    }

    /** Street and number of a POI from the table ({"", ""} when unknown). */
    public static String[] streetOf(PoiItem poi) {
        for (int i = 0; i < POIS.size(); i++) {
            if (POIS.get(i).poiId.equals(poi.poiId)) return STREETS.get(i);
        }
        return new String[]{"", ""};
    }

    /** The city a query names, with or without 市. Null for an empty or unknown name. */
    public static City findCity(String name) {
        if (name == null || name.trim().isEmpty()) return null;
        String n = name.trim();
        // Only the sixteen cities listed above are known here; the AMap service covers every city,
        // so other names give null.
        for (City c : CITIES) {
            if (c.name.equals(n) || c.shortName().equals(n)) return c;
        }
        return null;
    }

    /** The city whose centre is closest to a point. */
    public static City nearestCity(double latitude, double longitude) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : CITIES) {
            double d = distance(latitude, longitude, c.latitude, c.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    /**
     * The POI closest to a point if it lies in the point's city (the city with the closest
     * centre), else null: the table has no POIs there.
     */
    public static PoiItem nearestInCity(double latitude, double longitude) {
        PoiItem near = nearest(latitude, longitude);
        return near.getCityName().equals(nearestCity(latitude, longitude).name) ? near : null;
    }

    /** The POI closest to a point (the table is never empty), with its distance set. */
    private static PoiItem nearest(double latitude, double longitude) {
        PoiItem best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiItem p : POIS) {
            double d = distance(latitude, longitude, p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude());
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        PoiItem copy = best.copy();
        copy.distance = (int) Math.round(bestDistance);
        return copy;
    }

    /** Whether a POI's type code starts with one of the "|"-separated codes (empty: any type). */
    public static boolean matchesTypes(PoiItem poi, String types) {
        if (types == null || types.isEmpty()) return true;
        for (String t : types.split("\\|")) {
            if (poi.typeCode.startsWith(t)) return true;
        }
        return false;
    }

    /** Whether a POI lies in the named city (empty name: anywhere). */
    public static boolean inCity(PoiItem poi, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        City c = findCity(city);
        return c != null && c.name.equals(poi.getCityName());
    }

    /** POIs sorted by distance from a point, each with its distance set. */
    public static void byDistance(List<PoiItem> pois, final double latitude, final double longitude) {
        for (PoiItem p : pois) {
            p.distance = (int) Math.round(distance(latitude, longitude,
                    p.getLatLonPoint().getLatitude(), p.getLatLonPoint().getLongitude()));
        }
        Collections.sort(pois, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
