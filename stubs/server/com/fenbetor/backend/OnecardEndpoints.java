// Part of the backend stand-in (see Backend): the endpoints of the main screens (onecard). The
// read-only lists (banners, service menus, convenience categories, nearby places, notices) come
// from seed/onecard.json; each reply is chosen from them by the request: the city or district
// (orgCode), the app's version (1 standard, 2 elder), a search word, a catalogue, the caller's
// position (distances) and the logged-in user (messages).
package com.fenbetor.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class OnecardEndpoints {
    private static final String CITY = "350800";
    private static final String[] NEARBY_TITLES = {"", "医院", "药店", "景区"};

    private final List<Map<String, Object>> seed = Api.seed("onecard.json");

    private OnecardEndpoints() {
    }

    static void register(Backend backend) {
        OnecardEndpoints e = new OnecardEndpoints();
        Api api = backend.api;
        api.post("app/banner/queryBanner", c -> e.of("banner").stream()
                .filter(b -> b.get("type").equals(c.str("type")) && forVersion(b, c) && inArea((String) b.get("orgCode"), c))
                .sorted(Comparator.comparing(b -> (String) b.get("sort")))
                .map(b -> without(b, "versions")).collect(Collectors.toList()));
        api.post("app/service/queryHotService", c -> e.menus(c).stream()
                .filter(m -> rank(m) > 0).sorted(Comparator.comparingInt(OnecardEndpoints::rank))
                .map(OnecardEndpoints::menu).collect(Collectors.toList()));
        api.post("app/service/queryService", c -> {
            String word = c.need("name").toLowerCase();
            return e.menus(c).stream().filter(m -> ((String) m.get("name")).toLowerCase().contains(word))
                    .map(OnecardEndpoints::menu).collect(Collectors.toList());
        });
        api.post("app/service/queryHotTopic", c -> e.menus(c).stream()
                .filter(m -> Boolean.TRUE.equals(m.get("topic"))).map(OnecardEndpoints::menu).collect(Collectors.toList()));
        api.post("app/service/queryConvenienceService", c -> {
            String catalogId = c.need("catalogId");
            return e.menus(c).stream().filter(m -> catalogId.equals(m.get("catalogId")))
                    .map(OnecardEndpoints::menu).collect(Collectors.toList());
        });
        api.post("app/service/queryCategory", c -> e.of("category"));
        api.post("app/nearby/getAllNearbyInfos", e::nearby);
        api.post("app/msg/queryMsgList", e::messages);
    }

    private List<Map<String, Object>> of(String kind) {
        return seed.stream().filter(r -> kind.equals(r.get("kind"))).map(r -> without(r, "kind")).collect(Collectors.toList());
    }

    /** The menus of the request's version ("1" when none is given). */
    private List<Map<String, Object>> menus(Call c) {
        return of("menu").stream().filter(m -> forVersion(m, c)).collect(Collectors.toList());
    }

    private static boolean forVersion(Map<String, Object> record, Call c) {
        String version = c.str("version") == null ? "1" : c.str("version");
        return List.of(((String) record.get("versions")).split(",")).contains(version);
    }

    /** A record of the city is shown everywhere in it; a district's only in that district. */
    private static boolean inArea(String orgCode, Call c) {
        String asked = c.str("orgCode") == null ? CITY : c.str("orgCode");
        return orgCode.equals(CITY) || orgCode.equals(asked) || asked.equals(CITY) && orgCode.startsWith("3508");
    }

    private static int rank(Map<String, Object> menu) {
        return ((Number) menu.get("hot")).intValue();
    }

    /** A menu as the app's MenuData reads it. */
    private static Map<String, Object> menu(Map<String, Object> m) {
        Map<String, Object> menu = without(m, "versions", "hot", "topic", "catalogId");
        menu.put("serviceId", m.get("id"));
        menu.putIfAbsent("pageIcon", "");
        menu.put("pageTitle", m.get("name"));
        return menu;
    }

    /** The places of the request's area, one group a kind, nearest first when the caller gives its position. */
    private Object nearby(Call c) {
        Double lng = number(c.str("longitude"));
        Double lat = number(c.str("latitude"));
        String area = c.str("orgCode") == null || c.str("orgCode").equals(CITY) ? "3508" : c.str("orgCode");
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int type = 1; type < NEARBY_TITLES.length; type++) {
            String kind = String.valueOf(type);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> place : of("nearby")) {
                if (!kind.equals(place.get("type")) || !((String) place.get("regionCode")).startsWith(area)) continue;
                Map<String, Object> item = new LinkedHashMap<>(place);
                double metres = lng == null || lat == null ? -1
                        : distance(lat, lng, Double.parseDouble((String) place.get("latitude")), Double.parseDouble((String) place.get("longitude")));
                item.put("metres", metres);
                item.put("distance", metres < 0 ? "未知" : metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
                items.add(item);
            }
            if (items.isEmpty()) continue;
            items.sort(Comparator.comparingDouble(i -> (Double) i.get("metres")));
            items.forEach(i -> i.remove("metres"));
            groups.add(Map.of("title", NEARBY_TITLES[type], "items", items));
        }
        return groups;
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The logged-in user's notices, a page at a time (pageNum from 1, pageSize 10): each one a map of
     * its head and its numbered lines, the user's own fields ({aac003}, {username}...) filled in.
     */
    private Object messages(Call c) {
        Map<String, Object> user = Store.userInfo(c.user());
        List<Map<String, String>> all = new ArrayList<>();
        for (Map<String, Object> notice : of("message")) {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("head", (String) notice.get("head"));
            int n = 1;
            for (Object line : (List<?>) notice.get("lines")) {
                String text = (String) line;
                for (Map.Entry<String, Object> field : user.entrySet()) {
                    text = text.replace("{" + field.getKey() + "}", String.valueOf(field.getValue()));
                }
                message.put(String.valueOf(n++), text);
            }
            all.add(message);
        }
        int page = c.str("pageNum") == null ? 1 : Integer.parseInt(c.str("pageNum"));
        int size = c.str("pageSize") == null ? 10 : Integer.parseInt(c.str("pageSize"));
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return Map.of("list", all.subList(from, Math.min(all.size(), from + size)),
                "totalPage", String.valueOf((all.size() + size - 1) / size));
    }

    private static Map<String, Object> without(Map<String, Object> record, String... keys) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        for (String key : keys) copy.remove(key);
        return copy;
    }
}
