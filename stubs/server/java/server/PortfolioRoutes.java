package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The portfolios (business pages): how one is asked for and created, its home (modules, banners,
 * feed, details), following it (also from its invite link) and rating and reviewing it, and its
 * admin's pages (details, banners, keyhashes, verification proof, modules, followers and their
 * access, the invite link, disabling it).
 *
 * The admin is the user who created the portfolio; everyone else who follows it is a "follower",
 * and a user who does not is a "new_user", as the app names the roles. Reading a portfolio's
 * details is open to every signed-in user (the follow screen shows them); its modules and feed are
 * for the admin and its followers whose access was not turned off. Each admin route answers only
 * the admin (msgcode 0 for anyone else).
 *
 * On the real server a person checks each request to create a portfolio. The stand-in's rule, as
 * for groups, is that the requester is known to be who they say: a request is verified when the
 * requester's account e-mail or mobile number is verified; any other request stays pending. One
 * verified request makes one portfolio, and a user may be the admin of at most portfolioLimit
 * portfolios (portfolio_request.json).
 */
final class PortfolioRoutes {

    private static final int PAGE = 10;

    private final Store store;

    PortfolioRoutes(Store store) {
        this.store = store;
    }

    /** A route about one portfolio: me is the signed-in caller, p the portfolio of portfolio_id. */
    private interface PortfolioRoute {
        Object answer(Request r, Store.User me, Store.Portfolio p) throws Exception;
    }

    void register(Routes routes) {
        // Asking for and creating a portfolio.
        routes.add("portfolio/checkportfolioinquirystatus/", this::requestStatus);
        routes.add("portfolio/getportfoliomastercategory/", this::requestInfo);
        routes.add("portfolio/requestcreateportfolio/", this::sendRequest);
        routes.add("portfolio/getportfolioinquiry/", this::requests);
        routes.add("portfolio/createnewportfolio/", this::create);
        // Its home and its feed.
        routes.add("portfolio/getportfoliomodules/", anyone(this::home));
        routes.add("portfolio/portfoliopost/", reader(this::feed));
        routes.add("portfolio/addportfoliopost/", admin(this::addPost));
        routes.add("portfolio/editportfoliopost/", admin(this::editPost));
        routes.add("portfolio/getportfoliodetails/", anyone(this::details));
        routes.add("portfolio/getportfoliodetailsforfollow/", anyone(this::details));
        // Following, ratings and reviews.
        routes.add("portfolio/checkportfoliouserstatus/", anyone(this::role));
        routes.add("portfolio/submitportfoliofollowrequest/", anyone(this::follow));
        routes.add("portfolio/unfollowportfoliorequest/", anyone(this::unfollow));
        routes.add("networks/validatedeeplinkofportfolio/", this::openLink);
        routes.add("portfolio/getportfoliocontactinfo/", reader(this::contacts));
        routes.add("portfolio/addeditportfoliorating/", reader(this::rate));
        routes.add("portfolio/addeditportfoliocomment/", reader(this::review));
        routes.add("portfolio/getportfolioreviews/", anyone(this::reviews));
        // The admin's pages.
        routes.add("portfolio/getportfolioadminsetting/", admin(this::adminSettings));
        routes.add("portfolio/disableenablemyportfolio/", admin(this::switchPortfolio));
        routes.add("portfolio/saveportfolioqrdata/", admin(this::saveLink));
        routes.add("networks/expireportofoliodeeplink/", admin(this::expireLink));
        routes.add("portfolio/portfolioadminalertforinfo/", admin(this::primaryInfo));
        routes.add("portfolio/addeditimportantportfolioinfo/", admin(this::savePrimaryInfo));
        routes.add("portfolio/setportfoliobannerimage/", admin(this::saveCoverImage));
        routes.add("portfolio/addeditnormalportfolioinfo/", admin(this::saveBasicInfo));
        routes.add("portfolio/addeditotherportfolioinfo/", admin(this::saveContactInfo));
        routes.add("portfolio/addeditsocialportfolioinfo/", admin(this::saveSocialInfo));
        routes.add("portfolio/addeditportfolioworkinfo/", admin(this::saveWorkingHours));
        routes.add("portfolio/getportfoliokeyhashlist", admin(this::keyhashes));
        routes.add("portfolio/assignportfoliokeyhash/", admin(this::saveKeyhashes));
        routes.add("portfolio/submitportfolioverificationproof/", admin(this::saveProof));
        routes.add("portfolio/getportfolioverificationinfo/", admin(this::proof));
        routes.add("portfolio/setportfoliobanner/", admin(this::saveBanners));
        routes.add("portfolio/getportfoliomodulesforstatus/", admin(this::modules));
        routes.add("portfolio/changeportfoliomodulestatus/", admin(this::switchModule));
        routes.add("portfolio/getunlistportfoliomodules/", admin(this::modulesToAdd));
        routes.add("portfolio/addnewcategoryinportfolio/", admin(this::addModule));
        routes.add("portfolio/getmodulesofportfolio/", admin(this::modulesForAccess));
        routes.add("portfolio/portfoliofollowerssaccess/", admin(this::followers));
        routes.add("portfolio/setportfoliofollowerstatus/", admin(this::saveFollowerAccess));
        routes.add("portfolio/portfoliomodulefolloweraccess/", admin(this::moduleFollowers));
        routes.add("portfolio/setportfoliomodulefollowerstatus/", admin(this::saveModuleFollowerAccess));
        routes.add("portfolio/removefollowerofportfolio/", admin(this::removeFollower));
    }

    // ---------------------------------------------------------------- who may call

    static Map<String, Object> sessionEnded() {
        return Routes.reply(100, "Your session has ended. Please log in again.");
    }

    /** Any signed-in user, about a portfolio that exists. */
    private Routes.Route anyone(PortfolioRoute route) {
        return r -> {
            Store.User me = store.session(r.param("userId"), r.param("accessToken"));
            if (me == null) {
                return sessionEnded();
            }
            Store.Portfolio p = store.portfolios.get(r.intParam("portfolio_id"));
            if (p == null) {
                return Routes.reply(0, "This portfolio does not exist.");
            }
            return route.answer(r, me, p);
        };
    }

    /** The admin and the followers whose access was not turned off. */
    private Routes.Route reader(PortfolioRoute route) {
        return anyone((r, me, p) -> {
            if (!isAdmin(p, me) && (!p.followers.containsKey(me.id) || p.accessOff.contains(me.id))) {
                return Routes.reply(0, "Follow this portfolio to see it.");
            }
            return route.answer(r, me, p);
        });
    }

    private Routes.Route admin(PortfolioRoute route) {
        return anyone((r, me, p) -> isAdmin(p, me) ? route.answer(r, me, p)
                : Routes.reply(0, "Only the portfolio's admin can do this."));
    }

    private static boolean isAdmin(Store.Portfolio p, Store.User me) {
        return p.adminUserId == me.id;
    }

    /** "admin", "follower", or "new_user" for a user who does not follow the portfolio. */
    private static String roleOf(Store.Portfolio p, Store.User me) {
        return isAdmin(p, me) ? "admin" : p.followers.containsKey(me.id) ? "follower" : "new_user";
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A stored file's address on this server, "" for none. */
    private static String url(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "http://" + r.header("host") + "/" + path;
    }

    /** Keeps an uploaded file under uploads/portfolio/ and gives its path. */
    private String keep(Store.Portfolio p, String what, Request.Upload file) {
        String path = "uploads/portfolio/" + p.id + "-" + what + "-" + store.uploads.size() + "-"
                + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(path, file);
        return path;
    }

    private static String name(Store.User u) {
        return u == null ? "" : (u.fname + " " + u.lname).trim();
    }

    /** A user as the app's follower and reviewer rows name them. */
    private Map<String, Object> person(Request r, int userId) {
        Store.User u = store.users.get(userId);
        Store.City city = u == null ? null : store.city(u.cityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", String.valueOf(userId));
        m.put("user_name", name(u));
        m.put("user_profile_img", u == null ? "" : url(r, u.profileImg));
        m.put("user_city", city == null ? "" : city.name);
        return m;
    }

    private static JsonObject json(String text) {
        JsonElement e = new JsonParser().parse(text.isEmpty() ? "{}" : text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The sent paging time: 0 (or nothing) for the first page. */
    private static long before(Request r) {
        try {
            return Long.parseLong(r.param("lastUnixTime").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int owned(Store.User me) {
        int owned = 0;
        for (Store.Portfolio p : store.portfolios.values()) {
            owned += p.adminUserId == me.id ? 1 : 0;
        }
        return owned;
    }

    // ---------------------------------------------------------------- asking for and creating one

    /**
     * portfolio_enquiry_status: 1 when the user has a request that made no portfolio yet, 2 when
     * they may create no more, 0 otherwise. MainActivity reads the same route as {"error": false,
     * "portfolioinfo": the user's first portfolio}.
     */
    private Object requestStatus(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        int status = 0;
        for (Store.PortfolioInquiry q : store.portfolioInquiries) {
            if (q.userId == me.id && q.portfolioId == 0) {
                status = 1;
            }
        }
        String message = "";
        if (status == 0 && owned(me) >= store.portfolioRequest.get("portfolioLimit").getAsInt()) {
            status = 2;
            message = "You are the admin of as many portfolios as one person may create.";
        }
        Map<String, Object> reply = Routes.reply(1, message);
        reply.put("portfolio_enquiry_status", status);
        reply.put("error", false);
        for (Store.Portfolio p : store.portfolios.values()) {
            if (p.adminUserId == me.id && !reply.containsKey("portfolioinfo")) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", p.id);
                info.put("portfolio_name", p.name);
                info.put("unique_key", p.uniqueName);
                info.put("slogan", p.shortInfo);
                info.put("portfolio_image", url(r, p.logo));
                reply.put("portfolioinfo", info);
            }
        }
        return reply;
    }

    private Object requestInfo(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return sessionEnded();
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_video_url", store.portfolioRequest.get("videoUrl").getAsString());
        reply.put("portfolio_info_text", store.portfolioRequest.get("infoText").getAsString());
        List<Object> categories = new ArrayList<>();
        for (Store.GroupCategory c : store.portfolioCategories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("masterCatId", c.id);
            m.put("image", c.image);
            m.put("category_type", c.categoryType);
            m.put("title", c.title);
            m.put("short_desc", c.shortDesc);
            m.put("guide", c.guide);
            m.put("key_title", c.keyTitle);
            categories.add(m);
        }
        reply.put("master_cat_portfolio_list", categories);
        List<Object> features = new ArrayList<>();
        for (JsonElement e : store.portfolioRequest.getAsJsonArray("features")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("feature_id", e.getAsJsonObject().get("id").getAsInt());
            m.put("icon", e.getAsJsonObject().get("icon").getAsString());
            m.put("title", e.getAsJsonObject().get("title").getAsString());
            m.put("short_desc", e.getAsJsonObject().get("shortDesc").getAsString());
            features.add(m);
        }
        reply.put("feature_list", features);
        return reply;
    }

    private Store.GroupCategory portfolioCategory(int id) {
        for (Store.GroupCategory c : store.portfolioCategories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private Object sendRequest(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        if (portfolioCategory(r.intParam("master_cat_id")) == null) {
            return Routes.reply(0, "Choose the type of your portfolio.");
        }
        if (r.param("portfolio_name").trim().isEmpty()) {
            return Routes.reply(0, "Give your portfolio a name.");
        }
        Store.PortfolioInquiry q = new Store.PortfolioInquiry();
        q.id = store.portfolioInquiries.size() + 1;
        q.userId = me.id;
        q.masterCatId = r.intParam("master_cat_id");
        q.name = r.param("portfolio_name").trim();
        q.shortInfo = r.param("short_info").trim();
        q.createdAt = now();
        q.verified = me.emailVerified || me.mobileVerified ? 1 : 0;
        store.portfolioInquiries.add(q);
        return Routes.reply(1, q.verified == 1 ? "Your request is verified. You can create your portfolio now."
                : "Your request was sent. It will be verified soon.");
    }

    /** The user's requests that made no portfolio yet, newest first. */
    private Object requests(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (int i = store.portfolioInquiries.size() - 1; i >= 0; i--) {
            Store.PortfolioInquiry q = store.portfolioInquiries.get(i);
            if (q.userId != me.id || q.portfolioId != 0) {
                continue;
            }
            Store.GroupCategory c = portfolioCategory(q.masterCatId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_verified", q.verified);
            m.put("inquiry_id", q.id);
            m.put("master_cat_id", q.masterCatId);
            m.put("portfolio_name", q.name);
            m.put("short_info", q.shortInfo);
            m.put("created_unix_date", q.createdAt);
            m.put("category_image", c.image);
            m.put("category_title", c.title);
            m.put("category_short_desc", c.shortDesc);
            m.put("category_guide", c.guide);
            list.add(m);
        }
        Map<String, Object> reply = Routes.reply(list.isEmpty() ? 0 : 1,
                list.isEmpty() ? "You have no request to create a portfolio." : "");
        reply.put("portfolio_enquiry_list", list);
        return reply;
    }

    private Object create(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        Store.PortfolioInquiry q = null;
        for (Store.PortfolioInquiry each : store.portfolioInquiries) {
            if (each.id == r.intParam("inquiry_id") && each.userId == me.id) {
                q = each;
            }
        }
        if (q == null || q.verified != 1 || q.portfolioId != 0) {
            return Routes.reply(0, "This request cannot make a portfolio.");
        }
        Store.GroupCategory c = portfolioCategory(r.intParam("masterCatID"));
        String name = r.param("company_name").trim();
        if (c == null || name.isEmpty() || r.param("subCatIds").trim().isEmpty()) {
            return Routes.reply(0, "Give the portfolio a name, a type and its modules.");
        }
        if (owned(me) >= store.portfolioRequest.get("portfolioLimit").getAsInt()) {
            return Routes.reply(0, "You are the admin of as many portfolios as one person may create.");
        }
        Store.Portfolio p = new Store.Portfolio();
        p.id = Store.nextId(store.portfolios);
        p.name = name;
        p.shortInfo = r.param("short_info").trim();
        p.masterCatId = c.id;
        p.inquiryId = q.id;
        p.adminUserId = me.id;
        p.createdAt = now();
        p.email = me.email;
        p.mobile = me.mobile;
        p.countryId = me.countryId;
        p.stateId = me.stateId;
        p.cityId = me.cityId;
        p.uniqueName = uniqueName(name);
        // "subCatId:isPublic" pairs joined by commas, as the module step sends them.
        for (String pair : r.param("subCatIds").split(",")) {
            String[] parts = pair.trim().split(":");
            Store.SubCategory s = store.subCategory(Integer.parseInt(parts[0].trim()));
            if (s != null) {
                addModule(p, s, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : s.isPublic);
            }
        }
        store.portfolios.put(p.id, p);
        q.portfolioId = p.id;
        Map<String, Object> reply = Routes.reply(1, "Your portfolio " + p.name + " is created.");
        reply.put("created_portfolio_id", p.id);
        reply.put("portfolio_unique_name", p.uniqueName);
        return reply;
    }

    /** Module ids are unique across portfolios, as the module screens address a module by its id. */
    private void addModule(Store.Portfolio p, Store.SubCategory s, int isPublic) {
        int max = 0;
        for (Store.Portfolio each : store.portfolios.values()) {
            for (int id : each.modules.keySet()) {
                max = Math.max(max, id);
            }
        }
        for (int id : p.modules.keySet()) {
            max = Math.max(max, id);
        }
        Store.PortfolioModule m = new Store.PortfolioModule();
        m.id = max + 1;
        m.subCatId = s.id;
        m.isPublic = isPublic;
        m.createdAt = now();
        p.modules.put(m.id, m);
    }

    /** The name's letters and digits in lower case, with a number after it when that is taken. */
    private String uniqueName(String name) {
        String base = name.toLowerCase().replaceAll("[^a-z0-9]", "");
        if (base.isEmpty()) {
            base = "portfolio";
        }
        String unique = base;
        for (int n = 2; taken(unique); n++) {
            unique = base + n;
        }
        return unique;
    }

    private boolean taken(String uniqueName) {
        for (Store.Portfolio p : store.portfolios.values()) {
            if (p.uniqueName.equalsIgnoreCase(uniqueName)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- its home and its feed

    /** The modules a reader sees: switched on, and not hidden from a follower by the admin. */
    private List<Store.PortfolioModule> visibleModules(Store.Portfolio p, Store.User me) {
        List<Store.PortfolioModule> list = new ArrayList<>();
        for (Store.PortfolioModule m : p.modules.values()) {
            if (m.disabled == 0 && (isAdmin(p, me) || !m.hiddenFrom.contains(me.id))) {
                list.add(m);
            }
        }
        return list;
    }

    private int postCount(Store.Portfolio p, Store.PortfolioModule module) {
        int count = 0;
        for (ModuleData.Post post : store.moduleData.posts.values()) {
            count += post.portfolioId == p.id && post.moduleId == module.id ? 1 : 0;
        }
        return count;
    }

    /**
     * The modules grid and banners of the home tab, with the caller's role ("newuser" for one who
     * does not follow, whom the app sends back); a follower whose access the admin turned off has
     * is_portfolio_access 0, and a disabled portfolio is in maintenance for everyone but its admin.
     */
    private Object home(Request r, Store.User me, Store.Portfolio p) {
        boolean reads = isAdmin(p, me) || (p.followers.containsKey(me.id) && !p.accessOff.contains(me.id));
        List<Object> modules = new ArrayList<>();
        for (Store.PortfolioModule m : reads ? visibleModules(p, me) : new ArrayList<Store.PortfolioModule>()) {
            Store.SubCategory s = store.subCategory(m.subCatId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("portfolio_module_id", m.id);
            row.put("module_name", s.name);
            row.put("module_key", s.key);
            row.put("portfolio_cat_image", "");
            row.put("portfolio_design_id", String.valueOf(s.id));
            row.put("portfolio_cat_module_id", s.id);
            row.put("portfolio_screen_view_id", s.screenViewId);
            for (String allow : new String[]{"is_like_allow", "is_comment_allow", "is_view_allow", "is_share_allow"}) {
                row.put(allow, 1);
            }
            row.put("module_post_count", postCount(p, m));
            row.put("module_total_post_count", postCount(p, m));
            modules.add(row);
        }
        List<Object> banners = new ArrayList<>();
        for (Map.Entry<Integer, String> b : reads ? p.banners.entrySet() : new LinkedHashMap<Integer, String>().entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bannerId", b.getKey());
            row.put("bannerUrl", url(r, b.getValue()));
            banners.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        String role = roleOf(p, me);
        reply.put("portfolio_role", role.equals("new_user") ? "newuser" : role);
        reply.put("is_portfolio_access", p.accessOff.contains(me.id) ? 0 : 1);
        reply.put("is_disable_by_admin", p.disabled == 1 && !isAdmin(p, me) ? 1 : 0);
        reply.put("portfolio_module_array", modules);
        reply.put("portfolio_banner_array", banners);
        return reply;
    }

    /**
     * The portfolio's posts and its modules' posts that the caller sees, as the group feed's rows
     * (and by its rules), newest first, a page of those created before lastUnixTime. The first
     * page starts with the "write something" row (design 2000), which the app shows its admin.
     */
    private Object feed(Request r, Store.User me, Store.Portfolio p) {
        long before = before(r);
        Store.Member reader = asMember(store, p.id, me);
        List<Object[]> found = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.portfolioId == p.id && GroupRoutes.canSee(post, reader) && (before == 0 || post.createdAt < before)) {
                found.add(new Object[]{post.createdAt, GroupRoutes.postRow(store, r, post, me)});
            }
        }
        for (ModuleData.Post post : store.moduleData.posts.values()) {
            Store.PortfolioModule module = p.modules.get(post.moduleId);
            if (post.portfolioId == p.id && module != null && module.disabled == 0 && !module.hiddenFrom.contains(me.id)
                    && (post.userId == me.id || post.isOnlyMe == 0 && (post.disabled == 0 || isAdmin(p, me)))
                    && (before == 0 || post.createdAt < before)) {
                Map<String, Object> row = GroupRoutes.modulePostRow(store, r, null, post, me);
                Store.SubCategory sub = store.subCategory(module.subCatId);
                row.put("cat_module_name", sub == null ? "" : sub.name);
                found.add(new Object[]{post.createdAt, row});
            }
        }
        found.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> rows = new ArrayList<>();
        if (before == 0) {
            Map<String, Object> write = GroupRoutes.blankRow();
            write.put("design_id", "2000");
            rows.add(write);
        }
        for (Object[] each : found.subList(0, Math.min(PAGE, found.size()))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) each[1];
            // The portfolio heads its posts with its own name and logo.
            row.put("user_name", p.name.isEmpty() ? row.get("user_name") : p.name);
            row.put("user_profile_img", url(r, p.logo));
            rows.add(row);
        }
        if (before != 0 && rows.isEmpty()) {
            return Routes.reply(0, "There are no more posts.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_post_list", rows);
        return reply;
    }

    /**
     * A reader of the portfolio as the group posts' routes see a member (GroupRoutes.member): its
     * admin as an admin, a follower whose access is on as a member with the everyday rights; null
     * for anyone else. So a portfolio's posts are liked, viewed, commented, shared and acted on
     * from the three-dot menu as a group's are.
     */
    static Store.Member asMember(Store store, int portfolioId, Store.User me) {
        Store.Portfolio p = store.portfolios.get(portfolioId);
        if (p == null || (!isAdmin(p, me) && (!p.followers.containsKey(me.id) || p.accessOff.contains(me.id)))) {
            return null;
        }
        Store.Member m = new Store.Member();
        m.userId = me.id;
        m.role = isAdmin(p, me) ? "admin" : "normal";
        return m;
    }

    private static int fontSize(Request r) {
        int font = r.intParam("font");
        return font == 0 ? 16 : font;
    }

    /** A post needs text, a link, an image or a file. */
    private Object addPost(Request r, Store.User me, Store.Portfolio p) {
        if (r.param("text").trim().isEmpty() && r.param("url").trim().isEmpty()
                && r.files.get("image") == null && r.files.get("file") == null) {
            return Routes.reply(0, "Write something to post.");
        }
        Store.Post post = new Store.Post();
        post.id = GroupRoutes.nextPostId(store);
        post.portfolioId = p.id;
        post.userId = me.id;
        // Any post type but 0 (a module post) is drawn as the feed's own post row.
        post.postTypeId = 1;
        post.text = r.param("text").trim();
        post.url = r.param("url").trim();
        post.fontSize = fontSize(r);
        post.image = r.files.get("image") == null ? "" : keep(p, "post", r.files.get("image"));
        post.file = r.files.get("file") == null ? "" : keep(p, "file", r.files.get("file"));
        // No two posts share a second: the feed pages by these times.
        post.createdAt = store.moduleData.stamp();
        post.updatedAt = post.createdAt;
        store.posts.put(post.id, post);
        return Routes.reply(1, "Your post is shared with the followers.");
    }

    /** The image and file stay unless they are deleted (flag "1") or a new one is sent. */
    private Object editPost(Request r, Store.User me, Store.Portfolio p) {
        Store.Post post = store.posts.get(r.intParam("feed_id"));
        if (post == null || post.portfolioId != p.id) {
            return Routes.reply(0, "This post is no longer available.");
        }
        if (r.param("is_image_deleted").equals("1")) {
            post.image = "";
        }
        if (r.param("is_file_deleted").equals("1")) {
            post.file = "";
        }
        if (r.files.get("image") != null) {
            post.image = keep(p, "post", r.files.get("image"));
        }
        if (r.files.get("file") != null) {
            post.file = keep(p, "file", r.files.get("file"));
        }
        if (r.param("text").trim().isEmpty() && r.param("url").trim().isEmpty() && post.image.isEmpty() && post.file.isEmpty()) {
            return Routes.reply(0, "Write something to post.");
        }
        post.text = r.param("text").trim();
        post.url = r.param("url").trim();
        post.fontSize = fontSize(r);
        post.updatedAt = now();
        return Routes.reply(1, "Your post is updated.");
    }

    /** The detail page (and the follow page, which adds is_user_follow) with its rating counts. */
    private Object details(Request r, Store.User me, Store.Portfolio p) {
        Store.Country country = store.country(p.countryId);
        Store.State state = store.state(p.stateId);
        Store.City city = store.city(p.cityId);
        List<String> keyhashes = new ArrayList<>();
        for (Store.Keyhash k : keyhashesOf(p.ownKeyhashes, store.groupCategory(p.masterCatId))) {
            if (p.keyhashIds.contains(k.id)) {
                keyhashes.add(k.id + ":" + k.name);
            }
        }
        int[] stars = new int[6];
        int rated = 0, commented = 0, sum = 0;
        for (Store.Review review : p.reviews.values()) {
            if (review.rating > 0) {
                stars[review.rating]++;
                rated++;
                sum += review.rating;
            }
            commented += review.comment.isEmpty() ? 0 : 1;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("company_name", p.name);
        d.put("short_info", p.shortInfo);
        d.put("detailed_info", p.detailedInfo);
        d.put("logo", url(r, p.logo));
        d.put("image", url(r, p.image));
        d.put("portfolio_unique_name", p.uniqueName);
        d.put("master_category_id", p.masterCatId);
        d.put("keyhash", String.join(",", keyhashes));
        d.put("is_verify", 0);
        // A submitted proof waits for the platform's check, which the stand-in does not make.
        d.put("is_verify_pogress", p.verificationNo.isEmpty() ? 0 : 1);
        d.put("followers", p.followers.size());
        // One decimal, as the page shows it: 4 and 5 give 4.5.
        d.put("avg_rating", rated == 0 ? 0.0 : Math.round(sum * 10.0 / rated) / 10.0);
        d.put("total_rating", rated);
        d.put("total_comment", commented);
        d.put("country_id", p.countryId);
        d.put("country_name", country == null ? "" : country.name);
        d.put("state_id", p.stateId);
        d.put("state_name", state == null ? "" : state.name);
        d.put("city_id", p.cityId);
        d.put("city_name", city == null ? "" : city.name);
        d.put("address", p.address);
        d.put("area", p.area);
        d.put("pincode", p.pincode);
        d.put("latitude", p.latitude);
        d.put("longitude", p.longitude);
        d.put("mobile", p.mobile);
        d.put("alt_mobile", p.altMobile);
        d.put("email", p.email);
        d.put("website_url", p.websiteUrl);
        d.put("facebook_link", p.facebookLink);
        d.put("twitter_link", p.twitterLink);
        d.put("linkdin_link", p.linkdinLink);
        d.put("instagram_link", p.instagramLink);
        d.put("working_hour1", p.workingHour1);
        d.put("working_hour2", p.workingHour2);
        d.put("working_hour3", p.workingHour3);
        d.put("close_detail", p.closeDetail);
        Map<String, Object> counts = new LinkedHashMap<>();
        for (int star = 1; star <= 5; star++) {
            counts.put("star" + star, stars[star]);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("is_user_follow", p.followers.containsKey(me.id) ? 1 : 0);
        reply.put("portfolio_details", Collections.singletonList(d));
        reply.put("rating_details", Collections.singletonList(counts));
        return reply;
    }

    // ---------------------------------------------------------------- following, rating, reviews

    private Object role(Request r, Store.User me, Store.Portfolio p) {
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_role", roleOf(p, me));
        return reply;
    }

    private Object follow(Request r, Store.User me, Store.Portfolio p) {
        if (isAdmin(p, me) || p.followers.containsKey(me.id)) {
            return Routes.reply(0, "You already follow " + p.name + ".");
        }
        p.followers.put(me.id, now());
        return Routes.reply(1, "You follow " + p.name + " now.");
    }

    private Object unfollow(Request r, Store.User me, Store.Portfolio p) {
        if (!p.followers.containsKey(me.id)) {
            return Routes.reply(0, "You do not follow " + p.name + ".");
        }
        p.followers.remove(me.id);
        p.accessOff.remove((Integer) me.id);
        return Routes.reply(1, "You no longer follow " + p.name + ".");
    }

    /**
     * A live invite link (the code deepLinkUnique of the portfolio named by uniqueId) tells its
     * opener their role; a "new_user" goes on to the follow page.
     */
    private Object openLink(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return sessionEnded();
        }
        for (Store.Portfolio p : store.portfolios.values()) {
            Store.InviteLink link = liveLink(p);
            if (link != null && link.code.equals(r.param("deepLinkUnique"))
                    && (r.param("uniqueId").isEmpty() || r.param("uniqueId").equalsIgnoreCase(p.uniqueName))) {
                Map<String, Object> reply = Routes.reply(1, "");
                reply.put("portfolio_id", p.id);
                reply.put("portfolio_name", p.name);
                reply.put("portfolio_role", roleOf(p, me));
                return reply;
            }
        }
        return Routes.reply(0, "This invite link has expired.");
    }

    /** The portfolio's link, or null when there is none or its time is over. */
    private static Store.InviteLink liveLink(Store.Portfolio p) {
        if (p.link != null && p.link.expiresAt != 0 && p.link.expiresAt < now()) {
            p.link = null;
        }
        return p.link;
    }

    /** A review row: the reviewer, their rating and review, and when. */
    private Map<String, Object> reviewRow(Request r, Store.Review review) {
        Map<String, Object> m = person(r, review.userId);
        m.put("rating", (double) review.rating);
        m.put("comment", review.comment);
        m.put("created_unix_date", review.createdAt);
        // An unchanged review has no update time, so the page marks only edited ones.
        m.put("updated_unix_date", review.updatedAt == review.createdAt ? 0 : review.updatedAt);
        return m;
    }

    private List<Store.Review> reviewsNewestFirst(Store.Portfolio p) {
        List<Store.Review> list = new ArrayList<>(p.reviews.values());
        list.sort(Comparator.comparingLong((Store.Review review) -> review.createdAt).reversed());
        return list;
    }

    /** The follower's page: contacts, the invite link, their own rating and the latest reviews. */
    private Object contacts(Request r, Store.User me, Store.Portfolio p) {
        Store.InviteLink link = liveLink(p);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("company_name", p.name);
        c.put("short_info", p.shortInfo);
        c.put("logo", url(r, p.logo));
        c.put("mobile", p.mobile);
        c.put("alt_mobile", p.altMobile);
        c.put("email", p.email);
        c.put("admin_user_id", String.valueOf(p.adminUserId));
        c.put("portfolio_unique_id", p.uniqueName);
        c.put("qr_link_url", link == null ? "" : link.url);
        c.put("qr_link_qr", link == null ? "" : url(r, link.qrImage));
        c.put("qr_created_unix_date", link == null ? "" : String.valueOf(link.createdAt));
        c.put("qr_expiry_unix_date", link == null ? "" : String.valueOf(link.expiresAt));
        List<Object> mine = new ArrayList<>();
        Store.Review own = p.reviews.get(me.id);
        if (own != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rating", (double) own.rating);
            m.put("comment", own.comment);
            mine.add(m);
        }
        List<Object> recent = new ArrayList<>();
        for (Store.Review review : reviewsNewestFirst(p)) {
            if (recent.size() < 3) {
                recent.add(reviewRow(r, review));
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_contacts", Collections.singletonList(c));
        reply.put("my_rate_review", mine);
        reply.put("recent_rating_review", recent);
        return reply;
    }

    /** The follower's review of the portfolio, made on the first rating or review and kept after. */
    private Store.Review reviewOf(Store.Portfolio p, Store.User me) {
        Store.Review review = p.reviews.get(me.id);
        if (review == null) {
            review = new Store.Review();
            review.userId = me.id;
            review.createdAt = now();
            review.updatedAt = review.createdAt;
            p.reviews.put(me.id, review);
        } else {
            review.updatedAt = now();
        }
        return review;
    }

    /** One to five stars; the admin does not rate their own portfolio. */
    private Object rate(Request r, Store.User me, Store.Portfolio p) {
        int rating = r.intParam("rating");
        if (isAdmin(p, me)) {
            return Routes.reply(0, "The admin does not rate their own portfolio.");
        }
        if (rating < 1 || rating > 5) {
            return Routes.reply(0, "Give one to five stars.");
        }
        reviewOf(p, me).rating = rating;
        return Routes.reply(1, "Thank you for rating " + p.name + ".");
    }

    private Object review(Request r, Store.User me, Store.Portfolio p) {
        if (isAdmin(p, me)) {
            return Routes.reply(0, "The admin does not review their own portfolio.");
        }
        if (r.param("comment").trim().isEmpty()) {
            return Routes.reply(0, "Write your review.");
        }
        reviewOf(p, me).comment = r.param("comment").trim();
        return Routes.reply(1, "Thank you for reviewing " + p.name + ".");
    }

    /** Every rating and review, newest first, a page of those given before lastUnixTime. */
    private Object reviews(Request r, Store.User me, Store.Portfolio p) {
        long before = before(r);
        List<Object> rows = new ArrayList<>();
        for (Store.Review review : reviewsNewestFirst(p)) {
            if ((before == 0 || review.createdAt < before) && rows.size() < PAGE) {
                rows.add(reviewRow(r, review));
            }
        }
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1,
                rows.isEmpty() ? (before == 0 ? p.name + " has no reviews yet." : "There are no more reviews.") : "");
        reply.put("portfolio_reviews", rows);
        return reply;
    }

    // ---------------------------------------------------------------- the admin's pages

    private Object adminSettings(Request r, Store.User me, Store.Portfolio p) {
        Store.InviteLink link = liveLink(p);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("company_name", p.name);
        d.put("short_info", p.shortInfo);
        d.put("logo", url(r, p.logo));
        d.put("portfolio_unique_id", p.uniqueName);
        d.put("qr_link_url", link == null ? "" : link.url);
        d.put("qr_link_qr", link == null ? "" : url(r, link.qrImage));
        d.put("qr_created_unix_date", link == null ? 0 : link.createdAt);
        d.put("qr_expiry_unix_date", link == null ? 0 : link.expiresAt);
        d.put("is_disable_by_user", p.disabled);
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("portfolio_setting_details", Collections.singletonList(d));
        return reply;
    }

    /** Disables an enabled portfolio and enables a disabled one. */
    private Object switchPortfolio(Request r, Store.User me, Store.Portfolio p) {
        p.disabled = 1 - p.disabled;
        return Routes.reply(1, p.disabled == 1 ? p.name + " is disabled." : p.name + " is enabled.");
    }

    /** The invite link the app made (its code and short link) and its QR image, for expiryDays (0: no end). */
    private Object saveLink(Request r, Store.User me, Store.Portfolio p) {
        if (r.param("random_id").isEmpty() || r.param("qr_url").isEmpty()) {
            return Routes.reply(0, "The link could not be made.");
        }
        Store.InviteLink link = new Store.InviteLink();
        link.code = r.param("random_id");
        link.url = r.param("qr_url");
        link.qrImage = r.files.get("image") == null ? "" : keep(p, "qr", r.files.get("image"));
        link.createdAt = now();
        int days = r.intParam("expiryDays");
        link.expiresAt = days == 0 ? 0 : link.createdAt + days * 86400L;
        p.link = link;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("group_logo", url(r, p.logo));
        row.put("qr_link_url", link.url);
        row.put("qr_link_qr", url(r, link.qrImage));
        row.put("qr_created_unix_date", link.createdAt);
        row.put("qr_expiry_unix_date", link.expiresAt);
        Map<String, Object> reply = Routes.reply(1, "The invite link is ready.");
        reply.put("portfolio_qr_related_data", Collections.singletonList(row));
        return reply;
    }

    private Object expireLink(Request r, Store.User me, Store.Portfolio p) {
        p.link = null;
        return Routes.reply(1, "The invite link has expired.");
    }

    private Object primaryInfo(Request r, Store.User me, Store.Portfolio p) {
        Store.Country country = store.country(p.countryId);
        Store.State state = store.state(p.stateId);
        Store.City city = store.city(p.cityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("company_name", p.name);
        m.put("short_info", p.shortInfo);
        m.put("mobile", p.mobile);
        m.put("email", p.email);
        m.put("logo", url(r, p.logo));
        m.put("country_id", p.countryId);
        m.put("country_name", country == null ? "" : country.name);
        m.put("state_id", p.stateId);
        m.put("state_name", state == null ? "" : state.name);
        m.put("city_id", p.cityId);
        m.put("city_name", city == null ? "" : city.name);
        Map<String, Object> reply = Routes.reply(1, "");
        // 1 would make the update compulsory (no close button); the stand-in never insists.
        reply.put("flag", 0);
        reply.put("portfolio_info_data", Collections.singletonList(m));
        return reply;
    }

    /** The place must be one the server knows, down to the city. */
    private Object savePrimaryInfo(Request r, Store.User me, Store.Portfolio p) {
        Store.City city = store.city(r.intParam("city_id"));
        if (r.param("mobile").trim().isEmpty() || r.param("email").trim().isEmpty()) {
            return Routes.reply(0, "Give the portfolio's mobile number and e-mail.");
        }
        if (city == null || city.stateId != r.intParam("state_id")) {
            return Routes.reply(0, "Choose the portfolio's country, state and city.");
        }
        p.mobile = r.param("mobile").trim();
        p.email = r.param("email").trim();
        p.shortInfo = r.param("short_desc").trim();
        p.countryId = r.intParam("country_id");
        p.stateId = r.intParam("state_id");
        p.cityId = city.id;
        if (r.files.get("image") != null) {
            p.logo = keep(p, "logo", r.files.get("image"));
        }
        return Routes.reply(1, "The portfolio's information is saved.");
    }

    private Object saveCoverImage(Request r, Store.User me, Store.Portfolio p) {
        if (r.files.get("image") == null) {
            return Routes.reply(0, "Choose an image.");
        }
        p.image = keep(p, "cover", r.files.get("image"));
        return Routes.reply(1, "The portfolio's cover image is saved.");
    }

    private Object saveBasicInfo(Request r, Store.User me, Store.Portfolio p) {
        if (r.param("company_name").trim().isEmpty()) {
            return Routes.reply(0, "The portfolio needs a name.");
        }
        p.name = r.param("company_name").trim();
        p.shortInfo = r.param("short_info").trim();
        p.detailedInfo = r.param("detailed_info").trim();
        p.countryId = r.intParam("country_id");
        p.stateId = r.intParam("state_id");
        p.cityId = r.intParam("city_id");
        if (r.files.get("image") != null) {
            p.logo = keep(p, "logo", r.files.get("image"));
        }
        return Routes.reply(1, "The portfolio's information is saved.");
    }

    private Object saveContactInfo(Request r, Store.User me, Store.Portfolio p) {
        p.mobile = r.param("mobile").trim();
        p.altMobile = r.param("landline").trim();
        p.address = r.param("address").trim();
        p.area = r.param("area").trim();
        p.pincode = r.param("pincode").trim();
        p.latitude = r.param("latitude").trim();
        p.longitude = r.param("longitude").trim();
        return Routes.reply(1, "The portfolio's contact details are saved.");
    }

    private Object saveSocialInfo(Request r, Store.User me, Store.Portfolio p) {
        p.email = r.param("email").trim();
        p.websiteUrl = r.param("website_url").trim();
        p.facebookLink = r.param("facebook_link").trim();
        p.twitterLink = r.param("twitter_link").trim();
        p.linkdinLink = r.param("linkdin_link").trim();
        p.instagramLink = r.param("instagram_link").trim();
        return Routes.reply(1, "The portfolio's links are saved.");
    }

    private Object saveWorkingHours(Request r, Store.User me, Store.Portfolio p) {
        p.workingHour1 = r.param("working_hour_1").trim();
        p.workingHour2 = r.param("working_hour_2").trim();
        p.workingHour3 = r.param("working_hour_3").trim();
        p.closeDetail = r.param("close_detail").trim();
        return Routes.reply(1, "The portfolio's working hours are saved.");
    }

    /** The keyhashes a portfolio or group can have: its category c's and the admin's own words. */
    static List<Store.Keyhash> keyhashesOf(List<Store.Keyhash> own, Store.GroupCategory c) {
        List<Store.Keyhash> known = new ArrayList<>(own);
        if (c != null) {
            known.addAll(c.keyhashes);
        }
        return known;
    }

    private Object keyhashes(Request r, Store.User me, Store.Portfolio p) {
        return GroupAdminRoutes.keyhashList("all_portfolio_keyhash_list", "portfolio_assign_keyhash_id",
                p.keyhashIds, p.ownKeyhashes, store.groupCategory(p.masterCatId));
    }

    private Object saveKeyhashes(Request r, Store.User me, Store.Portfolio p) {
        return GroupAdminRoutes.saveKeyhashes(r, store.groupCategory(p.masterCatId), p.ownKeyhashes, p.keyhashIds,
                "The portfolio's keyhashes are saved.");
    }

    private Object saveProof(Request r, Store.User me, Store.Portfolio p) {
        // The app lets the proof image be left out, so a proof without one is kept as sent.
        if (r.param("verification_no").trim().isEmpty()) {
            return Routes.reply(0, "Give the registration number.");
        }
        p.verificationNo = r.param("verification_no").trim();
        p.verificationName = r.param("verification_name").trim();
        Request.Upload proof = r.files.get("verification_proof");
        p.verificationProof = proof == null ? "" : keep(p, "proof", proof);
        return Routes.reply(1, "The proof is sent; it will be checked soon.");
    }

    private Object proof(Request r, Store.User me, Store.Portfolio p) {
        if (p.verificationNo.isEmpty()) {
            return Routes.reply(0, "No proof was sent yet.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("verification_proof", url(r, p.verificationProof));
        reply.put("verification_no", p.verificationNo);
        reply.put("verification_name", p.verificationName);
        return reply;
    }

    private Object saveBanners(Request r, Store.User me, Store.Portfolio p) {
        return GroupAdminRoutes.saveBanners(r, p.banners, file -> keep(p, "banner", file),
                "The portfolio's banners are saved.");
    }

    /** Every module, switched on or off, with its post count. */
    private Object modules(Request r, Store.User me, Store.Portfolio p) {
        List<Object> rows = new ArrayList<>();
        for (Store.PortfolioModule m : p.modules.values()) {
            Store.SubCategory s = store.subCategory(m.subCatId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("module_id", m.id);
            row.put("name", s.name);
            row.put("short_desc", s.shortDesc);
            row.put("image", "");
            row.put("total_post_count", postCount(p, m));
            row.put("created_unix_date", m.createdAt);
            row.put("is_disable", m.disabled);
            rows.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("all_portfolio_module_list", rows);
        return reply;
    }

    /** Switches the module off when it is on, and on when it is off. */
    private Object switchModule(Request r, Store.User me, Store.Portfolio p) {
        Store.PortfolioModule m = p.modules.get(r.intParam("portfolio_module_id"));
        if (m == null) {
            return Routes.reply(0, "This module is not in the portfolio.");
        }
        m.disabled = 1 - m.disabled;
        return Routes.reply(1, m.disabled == 1 ? "The module is switched off." : "The module is switched on.");
    }

    /** The category's modules the portfolio does not have yet. */
    private Object modulesToAdd(Request r, Store.User me, Store.Portfolio p) {
        List<Integer> have = new ArrayList<>();
        for (Store.PortfolioModule m : p.modules.values()) {
            have.add(m.subCatId);
        }
        List<Object> rows = new ArrayList<>();
        Store.GroupCategory c = store.groupCategory(p.masterCatId);
        for (Store.SubCategory s : c == null ? new ArrayList<Store.SubCategory>() : c.subCategories) {
            if (!have.contains(s.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sub_cat_id", s.id);
                row.put("name", s.name);
                row.put("short_desc", s.shortDesc);
                row.put("image", "");
                row.put("guide", s.guide);
                row.put("video_url", s.videoUrl);
                row.put("is_public", s.isPublic);
                rows.add(row);
            }
        }
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1,
                rows.isEmpty() ? "The portfolio has every module of its type." : "");
        reply.put("unlist_portfolio_modules", rows);
        return reply;
    }

    private Object addModule(Request r, Store.User me, Store.Portfolio p) {
        Store.SubCategory s = store.subCategory(r.intParam("sub_cat_id"));
        Store.GroupCategory c = store.groupCategory(p.masterCatId);
        if (s == null || c == null || !c.subCategories.contains(s)) {
            return Routes.reply(0, "This module is not one of the portfolio's type.");
        }
        for (Store.PortfolioModule m : p.modules.values()) {
            if (m.subCatId == s.id) {
                return Routes.reply(0, "The portfolio has this module already.");
            }
        }
        addModule(p, s, r.intParam("is_public"));
        return Routes.reply(1, s.name + " is added to the portfolio.");
    }

    /** The modules whose view access the admin can give each follower. */
    private Object modulesForAccess(Request r, Store.User me, Store.Portfolio p) {
        List<Object> rows = new ArrayList<>();
        for (Store.PortfolioModule m : p.modules.values()) {
            Store.SubCategory s = store.subCategory(m.subCatId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("module_id", m.id);
            row.put("name", s.name);
            row.put("short_desc", s.shortDesc);
            row.put("image", "");
            rows.add(row);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("master_cat_id", p.masterCatId);
        reply.put("all_portfolio_module_list", rows);
        return reply;
    }

    private List<Map.Entry<Integer, Long>> followersNewestFirst(Store.Portfolio p) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(p.followers.entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        return list;
    }

    /**
     * The followers, newest first, a page of those who followed before lastUnixTime, each with
     * is_disable 1 when the admin turned their access off.
     */
    private Object followers(Request r, Store.User me, Store.Portfolio p) {
        long before = before(r);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> f : followersNewestFirst(p)) {
            if ((before == 0 || f.getValue() < before) && rows.size() < PAGE) {
                Map<String, Object> m = person(r, f.getKey());
                m.put("is_disable", p.accessOff.contains(f.getKey()) ? 1 : 0);
                m.put("created_unix_date", f.getValue());
                rows.add(m);
            }
        }
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1,
                rows.isEmpty() ? (before == 0 ? p.name + " has no followers yet." : "There are no more followers.") : "");
        reply.put("portfolio_member_with_access", rows);
        return reply;
    }

    /** follower_list is {"followers":[{"user_id":..,"is_disable":0 or 1},..]}, for followers only. */
    private Object saveFollowerAccess(Request r, Store.User me, Store.Portfolio p) {
        JsonArray sent = json(r.param("follower_list")).getAsJsonArray("followers");
        if (sent == null) {
            return Routes.reply(0, "Nothing to save.");
        }
        for (JsonElement e : sent) {
            Store.User u = store.user(e.getAsJsonObject().get("user_id").getAsString());
            if (u == null || !p.followers.containsKey(u.id)) {
                continue;
            }
            p.accessOff.remove((Integer) u.id);
            if (e.getAsJsonObject().get("is_disable").getAsInt() == 1) {
                p.accessOff.add(u.id);
            }
        }
        return Routes.reply(1, "The followers' access is saved.");
    }

    /** The followers with their view access to one module, a page at a time (the page number as lastUnixTime). */
    private Object moduleFollowers(Request r, Store.User me, Store.Portfolio p) {
        Store.PortfolioModule module = p.modules.get(r.intParam("moduleId"));
        if (module == null) {
            return Routes.reply(0, "This module is not in the portfolio.");
        }
        int page = (int) before(r);
        List<Map.Entry<Integer, Long>> all = followersNewestFirst(p);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> f : all.subList(Math.min(all.size(), page * PAGE), Math.min(all.size(), (page + 1) * PAGE))) {
            Map<String, Object> m = person(r, f.getKey());
            m.put("is_view_access", module.hiddenFrom.contains(f.getKey()) ? 0 : 1);
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1,
                rows.isEmpty() ? (page == 0 ? p.name + " has no followers yet." : "There are no more followers.") : "");
        reply.put("follower_list_with_module_access", rows);
        return reply;
    }

    /** follower_list is {"followers":[{"user_id":..,"is_view_access":0 or 1},..]} for the module moduleId. */
    private Object saveModuleFollowerAccess(Request r, Store.User me, Store.Portfolio p) {
        Store.PortfolioModule module = p.modules.get(r.intParam("moduleId"));
        JsonArray sent = json(r.param("follower_list")).getAsJsonArray("followers");
        if (module == null || sent == null) {
            return Routes.reply(0, "Nothing to save.");
        }
        for (JsonElement e : sent) {
            Store.User u = store.user(e.getAsJsonObject().get("user_id").getAsString());
            if (u == null || !p.followers.containsKey(u.id)) {
                continue;
            }
            module.hiddenFrom.remove((Integer) u.id);
            if (e.getAsJsonObject().get("is_view_access").getAsInt() == 0) {
                module.hiddenFrom.add(u.id);
            }
        }
        return Routes.reply(1, "The module's access is saved.");
    }

    /** The follower is no longer one; their reviews stay, as what they said was said. */
    private Object removeFollower(Request r, Store.User me, Store.Portfolio p) {
        Store.User other = store.user(r.param("otheruserId"));
        if (other == null || !p.followers.containsKey(other.id)) {
            return Routes.reply(0, "This user does not follow the portfolio.");
        }
        p.followers.remove(other.id);
        p.accessOff.remove((Integer) other.id);
        for (Store.PortfolioModule m : p.modules.values()) {
            m.hiddenFrom.remove((Integer) other.id);
        }
        return Routes.reply(1, name(other) + " no longer follows " + p.name + ".");
    }
}
