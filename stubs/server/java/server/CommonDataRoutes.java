package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The commondata/* routes of the public modules, read from the data files career.json and
 * videos.json: the career guide's categories, a category's entries a page at a time and one
 * entry's text; the public video categories a page at a time, each with its first videos, and a
 * category's videos a page at a time. Pages count from 0.
 */
final class CommonDataRoutes {

    static final int ENTRY_PAGE = 10, CATEGORY_PAGE = 5, VIDEO_PAGE = 10, FIRST_VIDEOS = 5;

    private final Store store;

    CommonDataRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("commondata/getcarriercat/", this::careerCategories);
        routes.add("commondata/getcarrierdatalist/", this::careerEntries);
        routes.add("commondata/getcarrierdatadetails/", this::careerEntry);
        routes.add("commondata/getpublicvideocat/", this::videoCategories);
        routes.add("commondata/getpublicvideoslist/", this::videos);
    }

    /**
     * The public modules that every group shows beside its own, as rows of group/groupmodule/'s
     * module_list: cat_module_id 0 puts them in FragmentGroupModules' public grid, and short_desc
     * is what it opens each by.
     */
    static List<Object> publicModules() {
        String[][] modules = {{"carriar_guide", "Career guide"}, {"news_chanel", "News"},
                {"near_place", "Nearby places"}, {"videos", "Videos"}};
        List<Object> list = new ArrayList<>();
        for (String[] module : modules) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("module_id", 0);
            row.put("name", module[1]);
            row.put("short_desc", module[0]);
            row.put("image", "");
            row.put("cat_module_id", 0);
            list.add(row);
        }
        return list;
    }

    private Object careerCategories(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.CareerCategory c : store.careerCategories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("career_id", c.id);
            m.put("category_name", c.name);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("carrier_category", list);
        return reply;
    }

    /** An empty first page is "nothing here"; an empty later page just ends the list. */
    private Object careerEntries(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.CareerCategory category = null;
        for (Store.CareerCategory c : store.careerCategories) {
            if (c.id == r.intParam("cat_id")) {
                category = c;
            }
        }
        if (category == null) {
            return Routes.reply(0, "There is no such category.");
        }
        int page = r.intParam("page_code");
        List<Object> list = new ArrayList<>();
        for (Store.CareerEntry e : slice(category.entries, page, ENTRY_PAGE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("career_data_id", e.id);
            m.put("title", e.title);
            m.put("source", e.source);
            m.put("image", e.image);
            m.put("description", e.description);
            list.add(m);
        }
        if (list.isEmpty() && page == 0) {
            return Routes.reply(0, "There is nothing in this category yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("carrier_data_list", list);
        return reply;
    }

    private Object careerEntry(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        for (Store.CareerCategory c : store.careerCategories) {
            for (Store.CareerEntry e : c.entries) {
                if (e.id == r.intParam("career_data_id")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_id", c.id);
                    m.put("title", e.title);
                    m.put("author_name", e.author);
                    m.put("image", e.image);
                    m.put("source", e.source);
                    m.put("description", e.description);
                    List<Object> list = new ArrayList<>();
                    list.add(m);
                    Map<String, Object> reply = Routes.reply(1, "");
                    reply.put("carrier_data", list);
                    return reply;
                }
            }
        }
        return Routes.reply(0, "There is no such entry.");
    }

    private Object videoCategories(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        int page = r.intParam("page_code");
        List<Object> list = new ArrayList<>();
        for (Store.VideoCategory c : slice(store.videoCategories, page, CATEGORY_PAGE)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cat_id", c.id);
            m.put("cat_name", c.name);
            m.put("sub_videos", videoList(slice(c.videos, 0, FIRST_VIDEOS)));
            list.add(m);
        }
        if (list.isEmpty() && page == 0) {
            return Routes.reply(0, "There are no videos yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("public_video_category", list);
        return reply;
    }

    private Object videos(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        for (Store.VideoCategory c : store.videoCategories) {
            if (c.id == r.intParam("catId")) {
                Map<String, Object> reply = Routes.reply(1, "");
                reply.put("public_videos", videoList(slice(c.videos, r.intParam("page_code"), VIDEO_PAGE)));
                return reply;
            }
        }
        return Routes.reply(0, "There is no such category.");
    }

    private static List<Object> videoList(List<Store.Video> videos) {
        List<Object> list = new ArrayList<>();
        for (Store.Video v : videos) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", v.title);
            m.put("link", v.link);
            list.add(m);
        }
        return list;
    }

    /** Page "page" (from 0) of "size" items; empty past the end. */
    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }
}
