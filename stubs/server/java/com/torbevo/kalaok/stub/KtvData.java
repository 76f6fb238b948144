/*
 * Stand-in data for ApiServer (the app's JSON API): made-up KTV venues placed around one spot,
 * and the discounts they run.
 */
package com.torbevo.kalaok.stub;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class KtvData {

    /** The spot the venues lie around. */
    public static final double CENTER_LATITUDE = 39.9087;
    public static final double CENTER_LONGITUDE = 116.3975;

    public static class Venue {
        public final int id;
        public final String name;
        public final String address;
        public final String phone;
        public final int level;
        public final double latitude;
        public final double longitude;
        /** The code that the venue's rooms and its detail carry, e.g. "KTV001". */
        public final String ktvCode;

        Venue(int id, String name, String address, String phone, int level, double dLat, double dLon) {
            this.id = id;
            this.ktvCode = String.format("KTV%03d", id);
            this.name = name;
            this.address = address;
            this.phone = phone;
            this.level = level;
            this.latitude = CENTER_LATITUDE + dLat;
            this.longitude = CENTER_LONGITUDE + dLon;
        }
    }

    public static class Discount {
        public final int id;
        /** 1 = price off, 2 = event */
        public final int type;
        public final String title;
        public final String context;
        public final Venue venue;
        public final long beginTime;
        public final long endTime;

        Discount(int id, int type, String title, String context, Venue venue, int startDay, int days) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.context = context;
            this.venue = venue;
            // Evenings from today on, as epoch milliseconds
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            this.beginTime = today + (startDay * 24L + 19) * 3600_000L;
            this.endTime = beginTime + days * 24L * 3600_000L;
        }
    }

    /** The newest version of the app; not newer than its versionName, so no update is offered. */
    public String version = "1.0";
    public final List<Venue> venues = new ArrayList<>();
    public final List<Discount> discounts = new ArrayList<>();

    public KtvData() {
        venues.add(new Venue(1, "星光KTV", "朝阳路18号", "010-65550101", 5, 0.004, 0.006));
        venues.add(new Venue(2, "麦霸量贩KTV", "建国路66号", "010-65550102", 4, -0.002, 0.021));
        venues.add(new Venue(3, "欢唱时光KTV", "长安街120号", "010-65550103", 3, 0.001, -0.012));
        venues.add(new Venue(4, "金嗓子KTV", "东四北大街9号", "010-65550104", 4, 0.021, 0.018));
        venues.add(new Venue(5, "音乐盒子KTV", "西单北大街33号", "010-65550105", 3, 0.005, -0.025));
        venues.add(new Venue(6, "悦声量贩KTV", "王府井大街58号", "010-65550106", 5, 0.007, 0.012));
        venues.add(new Venue(7, "唱吧派对KTV", "东直门内大街27号", "010-65550107", 2, 0.031, 0.030));
        venues.add(new Venue(8, "夜之声KTV", "鼓楼东大街71号", "010-65550108", 3, 0.032, 0.002));
        venues.add(new Venue(9, "晚风KTV", "前门大街15号", "010-65550109", 4, -0.012, 0.001));
        venues.add(new Venue(10, "银河量贩KTV", "崇文门外大街40号", "010-65550110", 3, -0.015, 0.020));
        venues.add(new Venue(11, "青春派KTV", "西直门外大街88号", "010-65550111", 2, 0.031, -0.045));
        venues.add(new Venue(12, "回声KTV", "广安门内大街12号", "010-65550112", 3, -0.016, -0.048));

        discounts.add(new Discount(1, 1, "周一至周四晚场半价", "中小包厢晚场五折，含果盘一份。", venues.get(0), 0, 30));
        discounts.add(new Discount(2, 2, "周末麦王争霸赛", "周六晚八点开赛，冠军获得全年欢唱卡。", venues.get(1), 2, 1));
        discounts.add(new Discount(3, 1, "学生凭证八折", "出示学生证，全天包厢八折。", venues.get(3), 0, 60));
        discounts.add(new Discount(4, 1, "生日当天免包厢费", "寿星凭身份证享生日当天免包厢费。", venues.get(5), 0, 90));
        discounts.add(new Discount(5, 2, "午夜场畅唱", "零点后入场，畅唱至早八点。", venues.get(7), 1, 14));
        discounts.add(new Discount(6, 1, "新店开业酒水买一送一", "开业首月酒水买一送一。", venues.get(10), 0, 30));
    }

    /** The venues, nearest to the point first. */
    public List<Venue> venuesNear(double latitude, double longitude) {
        List<Venue> list = new ArrayList<>(venues);
        list.sort(Comparator.comparingDouble((Venue v) -> distance(latitude, longitude, v))
                .thenComparingInt(v -> v.id));
        return list;
    }

    /** The discounts, those of the nearest venue first. */
    public List<Discount> discountsNear(double latitude, double longitude) {
        List<Discount> list = new ArrayList<>(discounts);
        list.sort(Comparator.comparingDouble((Discount d) -> distance(latitude, longitude, d.venue))
                .thenComparingInt(d -> d.id));
        return list;
    }

    public Discount discount(String id) {
        for (Discount d : discounts) {
            if (String.valueOf(d.id).equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double latitude, double longitude, Venue v) {
        double dLat = Math.toRadians(v.latitude - latitude);
        double dLon = Math.toRadians(v.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(v.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The range text the app shows, e.g. "850m" or "2.3km". */
    public static String range(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }
}
