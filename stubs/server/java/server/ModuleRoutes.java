package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The routes of the module screens: the post lists of each design (module/modulepost2/, 3/, 4/),
 * one post's details, the add screens' hints and saves (designs 3, 2 and 8, polls), polls'
 * details and answers, albums and categories with their posts and images, likes, views, comments,
 * follows, priority and shares of module posts, posts by keyhash, the member picker of design-7
 * posts (post/memberlistforpost/) and the public business directory's search of portfolios
 * (networks/getmixsearchbusinesses/).
 *
 * A post belongs to a module of a group (group_id) or of a portfolio (portfolio_id). In a known
 * group only its members see and write posts, and adding, editing and deleting need the member's
 * rights in the module (the group's admin has them all; the author may always edit and delete
 * their own post). feed/getfeeddetail/, feed/deletefeed/ and feed/disablefeed/ serve group posts
 * as well: for feedTypeAction 2 (a module post) they are answered by detail(), delete() and
 * disable() here, which the group feed's routes hand such calls to.
 */
final class ModuleRoutes {

    private static final int PAGE = 10;

    private final Store store;
    private final ModuleData data;

    ModuleRoutes(Store store) {
        this.store = store;
        this.data = store.moduleData;
    }

    void register(Routes routes) {
        routes.add("module/modulepost3/", r -> list(r, 3));
        routes.add("module/modulepost2/", r -> list(r, 2));
        routes.add("module/modulepost4/", r -> list(r, 4));
        routes.add("module/modulehint/", this::hints);
        routes.add("module/addeditmodulepost3/", r -> save(r, 3));
        routes.add("module/addeditmodulepost2/", r -> save(r, 2));
        routes.add("module/addeditmodulepost8/", r -> save(r, 8));
        routes.add("module/addmodulepost4/", this::savePoll);
        routes.add("feed/getpolldetail/", this::pollDetail);
        routes.add("module/addmodulepost4ans/", this::answerPoll);
        routes.add("feed/feedbykeyhashformodule/", this::byKeyhash);
        routes.add("module/module8catlist/", this::categories);
        routes.add("module/addeditnewcategory/", this::saveCategory);
        routes.add("module/module8datalist/", this::categoryPosts);
        routes.add("module/addimagesinalbum/", this::addImages);
        routes.add("module/modulepostlike/", this::like);
        routes.add("module/modulepostview/", this::view);
        routes.add("module/modulepostlikeusers/", r -> people(r, "likes"));
        routes.add("module/modulepostviewusers/", r -> people(r, "views"));
        routes.add("module/modulepostcommentusers/", this::comments);
        routes.add("module/modulepostcomment/", this::comment);
        routes.add("feed/followmodulefeed/", this::follow);
        routes.add("feed/priorityformodulepost", this::priority);
        routes.add("share/sharemodulepost/", this::share);
        routes.add("post/memberlistforpost/", this::members);
        routes.add("networks/getmixsearchbusinesses/", this::businesses);
        // Shared with the group feed's posts (see the class comment); registered after the group
        // feed's routes, these answer only while no other family serves the path.
        routes.add("feed/getfeeddetail/", this::detail);
        routes.add("feed/deletefeed/", this::delete);
        routes.add("feed/disablefeed/", this::disable);
    }

    // ------------------------------------------------------------------ who may do what

    /** The caller's session, or null. */
    private Store.User me(Request r) {
        return store.session(r.param("userId"), r.param("accessToken"));
    }

    /** The group a call names by group_id, or null for a portfolio or a group the store lacks. */
    private Store.Group group(int groupId) {
        return groupId > 0 ? store.groups.get(groupId) : null;
    }

    /** In a known group only members may use its modules. */
    private boolean canSee(Store.User me, int groupId) {
        Store.Group group = group(groupId);
        return group == null || group.members.containsKey(me.id);
    }

    /** A post is seen in its group and in the groups it was shared into (share/sharemodulepost/). */
    private boolean canSee(Store.User me, ModuleData.Post p) {
        return canSee(me, p.groupId) || data.shares.stream().anyMatch(s -> s.postId == p.id && canSee(me, s.targetGroupId));
    }

    /** A member's right in a group's module (admin: all; unknown group or module: allowed). */
    private boolean hasRight(Store.User me, int groupId, int moduleId, String right) {
        Store.Group group = group(groupId);
        if (group == null) {
            return true;
        }
        Store.Member member = group.members.get(me.id);
        if (member == null) {
            return false;
        }
        Store.GroupModule module = group.modules.get(moduleId);
        return module == null ? member.role.equals("admin") || right.equals("is_view_access") : module.access(member, right) == 1;
    }

    /**
     * Posts the caller may see: their own, and others' that are not kept for "only me" and not
     * disabled (the group's admin still sees disabled ones, to enable them again).
     */
    private boolean visible(ModuleData.Post p, Store.User me) {
        if (p.userId == me.id) {
            return true;
        }
        Store.Group group = group(p.groupId);
        Store.Member member = group == null ? null : group.members.get(me.id);
        boolean admin = member != null && member.role.equals("admin");
        return p.isOnlyMe == 0 && (p.disabled == 0 || admin);
    }

    private ModuleData.Post post(Request r) {
        return data.posts.get(r.intParam("data_id"));
    }

    private static Map<String, Object> notFound() {
        return Routes.reply(0, "This post is no longer there.");
    }

    // ------------------------------------------------------------------ lists

    /**
     * One page of a module's posts, newest change first; lastUnixTime asks for the posts changed
     * before it (design 2 pages by creation instead, as its screen does).
     */
    private Object list(Request r, int shape) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id"), portfolioId = r.intParam("portfolio_id");
        if (!canSee(me, groupId)) {
            return Routes.reply(0, "Only the group's members see its modules.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<ModuleData.Post> posts = new ArrayList<>();
        for (ModuleData.Post p : data.posts.values()) {
            long time = shape == 2 ? p.createdAt : p.updatedAt;
            if (p.moduleId == r.intParam("moduleId") && p.groupId == groupId && p.portfolioId == portfolioId
                    && p.catId == 0 && visible(p, me) && (before == 0 || time < before)) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparingLong((ModuleData.Post p) -> shape == 2 ? p.createdAt : p.updatedAt).reversed());
        List<Object> rows = new ArrayList<>();
        for (ModuleData.Post p : posts.subList(0, Math.min(PAGE, posts.size()))) {
            rows.add(shape == 2 ? memberRow(p, r) : shape == 4 ? pollRow(p, r, me) : row(p, r, me));
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("module_post_list", rows);
        return reply;
    }

    /** A post as the lists of designs 3 and the like, the keyhash feed and the album/category lists read it. */
    private Map<String, Object> row(ModuleData.Post p, Request r, Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataId", p.id);
        m.put("title", p.title);
        m.put("text_one", p.textOne);
        m.put("text_two", p.textTwo);
        m.put("text_three", p.textThree);
        m.put("url", p.url);
        m.put("img_url", url(r, p.imgUrl));
        m.put("file_url", url(r, p.fileUrl));
        m.put("keyhash", p.keyhash);
        m.put("is_only_me", p.isOnlyMe);
        counts(m, p, me);
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        author(m, "user_id", "user_name", p.userId, r);
        m.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        priority(m, p);
        m.put("is_disable", p.disabled);
        return m;
    }

    private void counts(Map<String, Object> m, ModuleData.Post p, Store.User me) {
        m.put("like_count", p.likes.size());
        m.put("is_you_liked", p.likes.containsKey(me.id) ? 1 : 0);
        m.put("comment_count", p.comments.size());
        m.put("is_you_commented", commented(p, me) ? 1 : 0);
        m.put("visit_count", p.views);
    }

    private static boolean commented(ModuleData.Post p, Store.User me) {
        for (ModuleData.Comment c : p.comments) {
            if (c.userId == me.id) {
                return true;
            }
        }
        return false;
    }

    private void priority(Map<String, Object> m, ModuleData.Post p) {
        boolean high = p.priorityUntil > System.currentTimeMillis() / 1000;
        m.put("is_high_priority", high ? 1 : 0);
        m.put("expiry_time", high ? String.valueOf(p.priorityUntil) : "");
    }

    /** The user's id, name, city and photo under the given id and name keys. */
    private void author(Map<String, Object> m, String idKey, String nameKey, int userId, Request r) {
        Store.User u = store.users.get(userId);
        m.put(idKey, String.valueOf(userId));
        m.put(nameKey, u == null ? "" : (u.fname + " " + u.lname).trim());
        Store.City city = u == null ? null : store.city(u.cityId);
        m.put("user_city", city == null ? "" : city.name);
        m.put("user_profile_img", u == null ? "" : url(r, u.profileImg));
    }

    /** A design-2 row: the member the post is about, and its author. */
    private Map<String, Object> memberRow(ModuleData.Post p, Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.User selected = store.users.get(p.selectedUserId);
        Store.City city = selected == null ? null : store.city(selected.cityId);
        m.put("dataId", p.id);
        m.put("selected_user_id", String.valueOf(p.selectedUserId));
        m.put("selected_user_role", p.userRole);
        m.put("selected_user_other_data", p.userOtherData);
        m.put("selected_user_name", selected == null ? "" : (selected.fname + " " + selected.lname).trim());
        m.put("selected_user_city", city == null ? "" : city.name);
        m.put("selected_identity", "");
        m.put("selected_user_profile_img", selected == null ? "" : url(r, selected.profileImg));
        author(m, "user_id", "user_name", p.userId, r);
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        m.put("identity", "");
        m.put("is_disable", p.disabled);
        return m;
    }

    /** A poll as the design-22 list reads it. */
    private Map<String, Object> pollRow(ModuleData.Post p, Request r, Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_disable", p.disabled);
        m.put("dataId", p.id);
        m.put("title", p.title);
        m.put("full_desc", p.fullDesc);
        m.put("first_question", p.questions.isEmpty() ? "" : p.questions.get(0).title);
        m.put("img_url", url(r, p.imgUrl));
        m.put("result_type", p.resultType);
        m.put("keyhash", p.keyhash);
        m.put("start_date", p.startDate);
        m.put("end_date", p.endDate);
        m.put("is_closed", closed(p) ? 1 : 0);
        m.put("is_only_me", p.isOnlyMe);
        counts(m, p, me);
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        author(m, "user_id", "user_name", p.userId, r);
        m.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        priority(m, p);
        return m;
    }

    private static boolean closed(ModuleData.Post p) {
        return p.endDate > 0 && System.currentTimeMillis() / 1000 > p.endDate;
    }

    /** A stored path as the address the app loads it from; "" stays "". */
    private static String url(Request r, String path) {
        return path.isEmpty() ? "" : "http://" + r.header("host") + "/" + path;
    }

    // ------------------------------------------------------------------ one post

    /** feed/getfeeddetail/ for a module post (feedTypeAction 2), found by its data_id. */
    Object detail(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !visible(p, me) || !canSee(me, p)) {
            return notFound();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        author(m, "post_user_id", "post_user_name", p.userId, r);
        m.put("title", p.title);
        m.put("text_one", p.screenViewId == 22 ? p.fullDesc : p.textOne);
        m.put("text_two", p.textTwo);
        m.put("text_three", p.textThree);
        m.put("url", p.url);
        m.put("img_url", url(r, p.imgUrl));
        m.put("file_url", url(r, p.fileUrl));
        m.put("keyhash", p.keyhash);
        m.put("cat_module_name", moduleName(p));
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        m.put("is_only_me", p.isOnlyMe);
        m.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        priority(m, p);
        counts(m, p, me);
        m.put("identity", "");
        Map<String, Object> reply = Routes.reply(1, "");
        List<Object> details = new ArrayList<>();
        details.add(m);
        reply.put("feed_details", details);
        return reply;
    }

    /** The name of the module kind the post's module is, as its hashtag row shows it. */
    private String moduleName(ModuleData.Post p) {
        Store.SubCategory kind = store.subCategory(p.catModuleId);
        return kind == null ? "" : kind.name;
    }

    // ------------------------------------------------------------------ add and edit

    /** The hints of the module kind's design, and the keyhashes of the category it belongs to. */
    private Object hints(Request r) {
        if (me(r) == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        Store.SubCategory kind = store.subCategory(r.intParam("catmoduleId"));
        ModuleData.Design design = null;
        for (ModuleData.Design d : store.moduleDesigns) {
            if (kind != null && d.screenViewId == kind.screenViewId) {
                design = d;
            }
        }
        if (design == null) {
            return Routes.reply(0, "This module takes no posts.");
        }
        List<Object> hints = new ArrayList<>();
        for (String h : design.hints) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hint_text", h);
            hints.add(m);
        }
        List<Object> keyhashes = new ArrayList<>();
        List<Store.GroupCategory> categories = new ArrayList<>(store.groupCategories);
        categories.addAll(store.portfolioCategories);
        for (Store.GroupCategory c : categories) {
            if (c.subCategories.contains(kind)) {
                for (Store.Keyhash k : c.keyhashes) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("keyHashId", String.valueOf(k.id));
                    m.put("keyHash", k.name);
                    m.put("is_verify", 1);
                    m.put("is_selected", 0);
                    keyhashes.add(m);
                }
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("module_hint_list", hints);
        reply.put("module_keyhash_list", keyhashes);
        return reply;
    }

    /**
     * A new post (data_id 0) or an edit of one. Designs 3 and 8 send title, texts, link, image and
     * file (8 also the category, cat_id); design 2 sends the member and two texts.
     */
    private Object save(Request r, int shape) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p;
        if (r.intParam("data_id") == 0) {
            p = new ModuleData.Post();
            p.groupId = r.intParam("group_id");
            p.portfolioId = r.intParam("portfolio_id");
            p.moduleId = r.intParam("moduleId");
            p.userId = me.id;
            if (!hasRight(me, p.groupId, p.moduleId, "is_post_add_access")) {
                return Routes.reply(0, "You may not add posts to this module.");
            }
        } else {
            p = post(r);
            if (p == null) {
                return notFound();
            }
            if (p.userId != me.id && !hasRight(me, p.groupId, p.moduleId, "is_post_edit_access")) {
                return Routes.reply(0, "You may not edit this post.");
            }
        }
        String problem = shape == 2 ? fillMemberPost(p, r) : fillPost(p, r, shape);
        if (problem != null) {
            return Routes.reply(0, problem);
        }
        p.screenViewId = r.intParam("screenDesignId");
        p.designId = r.param("moduleDesignId");
        p.catModuleId = r.intParam("cat_module_id");
        p.updatedAt = data.stamp();
        if (p.id == 0) {
            p.id = Store.nextId(data.posts);
            p.createdAt = p.updatedAt;
            data.posts.put(p.id, p);
            touchCategory(p);
            return Routes.reply(1, "Your post is added.");
        }
        touchCategory(p);
        return Routes.reply(1, "Your post is updated.");
    }

    private String fillPost(ModuleData.Post p, Request r, int shape) {
        if (r.param("title").trim().isEmpty() && r.param("text_one").trim().isEmpty() && r.files.get("img_url") == null
                && p.imgUrl.isEmpty()) {
            return "Write something or add an image.";
        }
        if (shape == 8) {
            ModuleData.Category category = data.categories.get(r.intParam("cat_id"));
            if (category == null || category.moduleId != p.moduleId) {
                return "This category is no longer there.";
            }
            p.catId = category.id;
        }
        p.title = r.param("title").trim();
        p.textOne = r.param("text_one").trim();
        p.textTwo = r.param("text_two").trim();
        p.textThree = r.param("text_three").trim();
        p.url = r.param("url").trim();
        p.isOnlyMe = r.intParam("isOnlyMe");
        p.keyhash = keyhashes(r.param("keyhash"));
        if (r.intParam("is_image_deleted") == 1) {
            p.imgUrl = "";
        }
        if (r.intParam("is_file_deleted") == 1) {
            p.fileUrl = "";
        }
        p.imgUrl = keep(r.files.get("img_url"), p.imgUrl);
        p.fileUrl = keep(r.files.get("file_url"), p.fileUrl);
        return null;
    }

    private String fillMemberPost(ModuleData.Post p, Request r) {
        Store.User selected = store.user(r.param("selected_user_id"));
        Store.Group group = group(p.groupId);
        if (selected == null || (group != null && !group.members.containsKey(selected.id))) {
            return "Pick a member of the group.";
        }
        p.selectedUserId = selected.id;
        p.userRole = r.param("user_role").trim();
        p.userOtherData = r.param("user_other_data").trim();
        return null;
    }

    /** A sent file is stored where the brochure screen downloads it from (uploads/design_images/). */
    private String keep(Request.Upload upload, String current) {
        if (upload == null) {
            return current;
        }
        String path = "uploads/design_images/" + (store.uploads.size() + 1) + "-" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(path, upload);
        return path;
    }

    /**
     * The add screens' keyhash JSON, {"key_hash":[{"keyhashId","keyhash","is_verify"}]}, as the
     * lists' "id:name,..." text. A keyhash typed in by the user (id -1) gets an id of its own, the
     * same one each time the same name is used.
     */
    private String keyhashes(String json) {
        if (json.trim().isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement e : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("key_hash")) {
            JsonObject k = e.getAsJsonObject();
            String name = k.get("keyhash").getAsString().trim();
            int id = Integer.parseInt(k.get("keyhashId").getAsString());
            if (id < 0) {
                id = customKeyhash(name);
            }
            text.append(text.length() == 0 ? "" : ",").append(id).append(':').append(name);
        }
        return text.toString();
    }

    private int customKeyhash(String name) {
        int max = 0;
        for (Map.Entry<Integer, String> k : data.customKeyhashes.entrySet()) {
            if (k.getValue().equalsIgnoreCase(name)) {
                return k.getKey();
            }
            max = Math.max(max, k.getKey());
        }
        List<Store.GroupCategory> categories = new ArrayList<>(store.groupCategories);
        categories.addAll(store.portfolioCategories);
        for (Store.GroupCategory c : categories) {
            for (Store.Keyhash k : c.keyhashes) {
                max = Math.max(max, k.id);
            }
        }
        data.customKeyhashes.put(max + 1, name);
        return max + 1;
    }

    /** Posting into an album or a category is a change of it. */
    private void touchCategory(ModuleData.Post p) {
        ModuleData.Category category = data.categories.get(p.catId);
        if (category != null) {
            category.updatedAt = p.updatedAt;
        }
    }

    // ------------------------------------------------------------------ polls

    /**
     * A new poll (data_id 0) or an edit of one: title, description, result rule, run dates and
     * qa_list, {"question_list":[{"question","url","answer_list":[{"option"}]}]}. Each question
     * needs two options at least. An edit is checked as a new poll and then replaces the stored
     * poll's content; its new questions drop the answers given to the old ones.
     */
    private Object savePoll(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post old = null;
        if (r.intParam("data_id") != 0) {
            old = post(r);
            if (old == null) {
                return notFound();
            }
            if (old.userId != me.id && !hasRight(me, old.groupId, old.moduleId, "is_post_edit_access")) {
                return Routes.reply(0, "You may not edit this post.");
            }
        }
        ModuleData.Post p = new ModuleData.Post();
        p.groupId = r.intParam("group_id");
        p.portfolioId = r.intParam("portfolio_id");
        p.moduleId = r.intParam("moduleId");
        p.userId = me.id;
        if (old == null && !hasRight(me, p.groupId, p.moduleId, "is_post_add_access")) {
            return Routes.reply(0, "You may not add posts to this module.");
        }
        p.title = r.param("title").trim();
        p.fullDesc = r.param("full_desc").trim();
        p.resultType = r.param("result_type");
        p.startDate = Long.parseLong("0" + r.param("start_date").trim());
        p.endDate = Long.parseLong("0" + r.param("end_date").trim());
        if (p.title.isEmpty()) {
            return Routes.reply(0, "The poll needs a title.");
        }
        if (p.endDate < p.startDate) {
            return Routes.reply(0, "The poll ends before it starts.");
        }
        JsonArray questions = r.param("qa_list").isEmpty() ? new JsonArray()
                : new JsonParser().parse(r.param("qa_list")).getAsJsonObject().getAsJsonArray("question_list");
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            ModuleData.Question question = new ModuleData.Question();
            question.id = ++data.lastItemId;
            question.title = q.get("question").getAsString().trim();
            question.url = q.has("url") ? q.get("url").getAsString().trim() : "";
            for (JsonElement o : q.getAsJsonArray("answer_list")) {
                question.options.put(++data.lastItemId, o.getAsJsonObject().get("option").getAsString().trim());
            }
            if (question.title.isEmpty() || question.options.size() < 2) {
                return Routes.reply(0, "Each question needs a text and two options.");
            }
            p.questions.add(question);
        }
        if (p.questions.isEmpty()) {
            return Routes.reply(0, "The poll needs a question.");
        }
        p.keyhash = keyhashes(r.param("keyhash"));
        p.isOnlyMe = r.intParam("isOnlyMe");
        p.screenViewId = r.intParam("screenDesignId");
        p.designId = r.param("moduleDesignId");
        p.catModuleId = r.intParam("cat_module_id");
        if (old != null) {
            old.title = p.title;
            old.fullDesc = p.fullDesc;
            old.resultType = p.resultType;
            old.startDate = p.startDate;
            old.endDate = p.endDate;
            old.questions.clear();
            old.questions.addAll(p.questions);
            old.answers.clear();
            old.keyhash = p.keyhash;
            old.isOnlyMe = p.isOnlyMe;
            old.updatedAt = data.stamp();
            return Routes.reply(1, "Your poll is updated.");
        }
        p.id = Store.nextId(data.posts);
        p.createdAt = p.updatedAt = data.stamp();
        data.posts.put(p.id, p);
        return Routes.reply(1, "Your poll is added.");
    }

    /**
     * A poll with the caller's choices and, where its rule lets the caller see them, the totals:
     * "after_sended_my_poll" once the caller answered, "after_close_poll" once it closed,
     * "never_display_result" never. The poll's author always sees them.
     */
    private Object pollDetail(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !visible(p, me) || !canSee(me, p)) {
            return notFound();
        }
        Map<Integer, Integer> mine = p.answers.get(me.id);
        Map<String, Object> m = new LinkedHashMap<>();
        author(m, "post_user_id", "post_user_name", p.userId, r);
        m.put("title", p.title);
        m.put("full_desc", p.fullDesc);
        m.put("result_type", p.resultType);
        m.put("start_date", p.startDate);
        m.put("end_date", p.endDate);
        m.put("is_closed", closed(p) ? 1 : 0);
        m.put("img_url", url(r, p.imgUrl));
        m.put("keyhash", p.keyhash);
        m.put("identity", "");
        m.put("created_unix_date", p.createdAt);
        m.put("updated_unix_date", p.updatedAt);
        m.put("is_only_me", p.isOnlyMe);
        m.put("cat_module_name", moduleName(p));
        m.put("is_followable", p.followers.contains(me.id) ? 1 : 0);
        priority(m, p);
        counts(m, p, me);
        m.put("is_answered", mine != null ? 1 : 0);
        List<Object> qa = new ArrayList<>();
        List<Object> totals = new ArrayList<>();
        boolean showTotals = p.userId == me.id
                || (p.resultType.equals("after_sended_my_poll") && mine != null)
                || (p.resultType.equals("after_close_poll") && closed(p));
        for (ModuleData.Question q : p.questions) {
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("ques_id", q.id);
            question.put("question_title", q.title);
            question.put("question_url", q.url);
            question.put("question_img", "");
            question.put("user_choice", mine == null || mine.get(q.id) == null ? 0 : mine.get(q.id));
            List<Object> options = new ArrayList<>();
            for (Map.Entry<Integer, String> o : q.options.entrySet()) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("option_id", o.getKey());
                option.put("answer_text", o.getValue());
                options.add(option);
                if (showTotals) {
                    int total = 0;
                    for (Map<Integer, Integer> answers : p.answers.values()) {
                        if (o.getKey().equals(answers.get(q.id))) {
                            total++;
                        }
                    }
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("total", total);
                    t.put("question_id", q.id);
                    t.put("option_id", o.getKey());
                    totals.add(t);
                }
            }
            question.put("answer_list", options);
            qa.add(question);
        }
        m.put("qa_array", qa);
        m.put("total_ans", totals);
        Map<String, Object> reply = Routes.reply(1, "");
        List<Object> polls = new ArrayList<>();
        polls.add(m);
        reply.put("poll_details", polls);
        return reply;
    }

    /** ans_list, {"ques_ans":[{"ques_id","ans_id"}]}: one option of every question, once per user. */
    private Object answerPoll(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !visible(p, me) || !canSee(me, p)) {
            return notFound();
        }
        long now = System.currentTimeMillis() / 1000;
        if (closed(p) || (p.startDate > 0 && now < p.startDate)) {
            return Routes.reply(0, "This poll is not open.");
        }
        if (p.answers.containsKey(me.id)) {
            return Routes.reply(0, "You have answered this poll already.");
        }
        Map<Integer, Integer> chosen = new LinkedHashMap<>();
        JsonArray answers = r.param("ans_list").isEmpty() ? new JsonArray()
                : new JsonParser().parse(r.param("ans_list")).getAsJsonObject().getAsJsonArray("ques_ans");
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("ans_id")) {
                chosen.put(a.get("ques_id").getAsInt(), a.get("ans_id").getAsInt());
            }
        }
        for (ModuleData.Question q : p.questions) {
            if (chosen.get(q.id) == null || !q.options.containsKey(chosen.get(q.id))) {
                return Routes.reply(0, "Answer every question.");
            }
        }
        p.answers.put(me.id, chosen);
        return Routes.reply(1, "Thank you for answering.");
    }

    // ------------------------------------------------------------------ keyhash feed

    /** A module's posts that carry keyhash_id, newest change first, paged as the lists are. */
    private Object byKeyhash(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id"), portfolioId = r.intParam("portfolio_id");
        if (!canSee(me, groupId)) {
            return Routes.reply(0, "Only the group's members see its modules.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<ModuleData.Post> posts = new ArrayList<>();
        for (ModuleData.Post p : data.posts.values()) {
            if (p.moduleId == r.intParam("module_id") && p.groupId == groupId && p.portfolioId == portfolioId
                    && visible(p, me) && (before == 0 || p.updatedAt < before)
                    && ("," + p.keyhash).contains("," + r.param("keyhash_id") + ":")) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparingLong((ModuleData.Post p) -> p.updatedAt).reversed());
        List<Object> rows = new ArrayList<>();
        for (ModuleData.Post p : posts.subList(0, Math.min(PAGE, posts.size()))) {
            Map<String, Object> m = row(p, r, me);
            m.put("is_preview", 0);
            m.put("is_special", 0);
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("keyhash_feed_list", rows);
        return reply;
    }

    // ------------------------------------------------------------------ albums and categories

    /**
     * A module's albums or categories, newest first (the screens page them by creation), each
     * with its first images.
     */
    private Object categories(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id"), portfolioId = r.intParam("portfolio_id");
        if (!canSee(me, groupId)) {
            return Routes.reply(0, "Only the group's members see its modules.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<ModuleData.Category> found = new ArrayList<>();
        for (ModuleData.Category c : data.categories.values()) {
            if (c.moduleId == r.intParam("module_id") && c.groupId == groupId && c.portfolioId == portfolioId
                    && (before == 0 || c.createdAt < before)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingLong((ModuleData.Category c) -> c.createdAt).reversed());
        List<Object> rows = new ArrayList<>();
        for (ModuleData.Category c : found.subList(0, Math.min(PAGE, found.size()))) {
            List<ModuleData.Post> items = postsIn(c, me);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_item", items.size());
            m.put("cat_id", c.id);
            m.put("cat_user_id", String.valueOf(c.userId));
            m.put("cat_name", c.name);
            m.put("cat_img", url(r, c.image));
            m.put("cat_desc", c.shortDesc);
            m.put("cat_type", 1);
            m.put("created_unix_date", c.createdAt);
            m.put("updated_unix_date", c.updatedAt);
            Store.User owner = store.users.get(c.userId);
            m.put("album_user_name", owner == null ? "" : (owner.fname + " " + owner.lname).trim());
            m.put("album_user_profile_img", owner == null ? "" : url(r, owner.profileImg));
            List<Object> images = new ArrayList<>();
            for (ModuleData.Post p : items) {
                if (!p.imgUrl.isEmpty() && images.size() < 6) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("dataId", p.id);
                    image.put("image", url(r, p.imgUrl));
                    images.add(image);
                }
            }
            m.put("album_imgs", images);
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("cat_list", rows);
        return reply;
    }

    /** The posts of an album or a category (id 0: of its whole module) that the caller may see, newest change first. */
    private List<ModuleData.Post> postsIn(ModuleData.Category c, Store.User me) {
        List<ModuleData.Post> items = new ArrayList<>();
        for (ModuleData.Post p : data.posts.values()) {
            boolean inModule = p.moduleId == c.moduleId && p.portfolioId == c.portfolioId && p.groupId == c.groupId;
            if ((c.id == 0 ? inModule : p.catId == c.id) && visible(p, me)) {
                items.add(p);
            }
        }
        items.sort(Comparator.comparingLong((ModuleData.Post p) -> p.updatedAt).reversed());
        return items;
    }

    /** A new category (cat_id 0) or an edit of one by its maker: name, short text and image. */
    private Object saveCategory(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        String name = r.param("cat_name").trim();
        if (name.isEmpty()) {
            return Routes.reply(0, "The category needs a name.");
        }
        ModuleData.Category c;
        if (r.intParam("cat_id") == 0) {
            c = new ModuleData.Category();
            c.groupId = r.intParam("group_id");
            c.portfolioId = r.intParam("portfolio_id");
            c.moduleId = r.intParam("module_id");
            c.userId = me.id;
            if (!hasRight(me, c.groupId, c.moduleId, "is_post_add_access")) {
                return Routes.reply(0, "You may not add to this module.");
            }
            c.id = Store.nextId(data.categories);
            c.createdAt = data.stamp();
            data.categories.put(c.id, c);
        } else {
            c = data.categories.get(r.intParam("cat_id"));
            if (c == null) {
                return Routes.reply(0, "This category is no longer there.");
            }
            if (c.userId != me.id && !hasRight(me, c.groupId, c.moduleId, "is_post_edit_access")) {
                return Routes.reply(0, "You may not edit this category.");
            }
        }
        c.name = name;
        c.shortDesc = r.param("short_desc").trim();
        if (r.intParam("is_image_deleted") == 1) {
            c.image = "";
        }
        c.image = keep(r.files.get("cat_img"), c.image);
        c.updatedAt = data.stamp();
        Map<String, Object> reply = Routes.reply(1, "Saved.");
        reply.put("album_id", c.id);
        return reply;
    }

    /** The posts (or album images) of one category, paged as the lists are. */
    private Object categoryPosts(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Category c = data.categories.get(r.intParam("cat_id"));
        if (r.intParam("cat_id") == 0) {
            // Category id 0 asks for the whole module: a portfolio's images tab shows the images
            // of all its albums.
            c = new ModuleData.Category();
            c.groupId = r.intParam("group_id");
            c.portfolioId = r.intParam("portfolio_id");
            c.moduleId = r.intParam("module_id");
        }
        if (c == null || !canSee(me, c.groupId)) {
            return Routes.reply(0, "This category is no longer there.");
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<ModuleData.Post> items = postsIn(c, me);
        List<Object> rows = new ArrayList<>();
        for (ModuleData.Post p : items) {
            if ((before == 0 || p.updatedAt < before) && rows.size() < PAGE) {
                rows.add(row(p, r, me));
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("item_count", items.size());
        reply.put("module_post_list", rows);
        return reply;
    }

    /** Images uploaded into an album (album_id; 0 makes a new album called album_name). */
    private Object addImages(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        List<Request.Upload> images = new ArrayList<>();
        for (Map.Entry<String, Object> part : r.parts) {
            if (part.getKey().equals("images[]") && part.getValue() instanceof Request.Upload) {
                images.add((Request.Upload) part.getValue());
            }
        }
        if (images.isEmpty()) {
            return Routes.reply(0, "Pick at least one image.");
        }
        ModuleData.Category album = data.categories.get(r.intParam("album_id"));
        if (album == null) {
            if (r.intParam("album_id") != 0 || r.param("album_name").trim().isEmpty()) {
                return Routes.reply(0, "This album is no longer there.");
            }
            album = new ModuleData.Category();
            album.groupId = r.intParam("group_id");
            album.portfolioId = r.intParam("portfolio_id");
            album.moduleId = r.intParam("module_id");
            album.userId = me.id;
            album.name = r.param("album_name").trim();
            album.id = Store.nextId(data.categories);
            album.createdAt = data.stamp();
            data.categories.put(album.id, album);
        }
        if (!hasRight(me, album.groupId, album.moduleId, "is_post_add_access")) {
            return Routes.reply(0, "You may not add to this module.");
        }
        for (Request.Upload image : images) {
            ModuleData.Post p = new ModuleData.Post();
            p.groupId = album.groupId;
            p.portfolioId = album.portfolioId;
            p.moduleId = album.moduleId;
            p.catId = album.id;
            p.userId = me.id;
            p.screenViewId = 8;
            p.imgUrl = keep(image, "");
            p.id = Store.nextId(data.posts);
            p.createdAt = p.updatedAt = data.stamp();
            data.posts.put(p.id, p);
            album.updatedAt = p.updatedAt;
        }
        return Routes.reply(1, images.size() + " images are added.");
    }

    // ------------------------------------------------------------------ likes, views, comments

    private Object like(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        if (r.intParam("liked") == 1) {
            p.likes.put(me.id, System.currentTimeMillis() / 1000);
        } else {
            p.likes.remove(me.id);
        }
        return Routes.reply(1, "");
    }

    /** Every view counts; the viewers list holds each user once, at their last view. */
    private Object view(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        p.views++;
        p.viewers.remove(me.id);
        p.viewers.put(me.id, System.currentTimeMillis() / 1000);
        return Routes.reply(1, "");
    }

    /** Who liked or viewed a post, latest first. */
    private Object people(Request r, String which) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        Map<Integer, Long> who = which.equals("likes") ? p.likes : p.viewers;
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(who.entrySet());
        entries.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : entries) {
            if (before == 0 || e.getValue() < before) {
                Map<String, Object> m = new LinkedHashMap<>();
                author(m, "user_id", "user_name", e.getKey(), r);
                m.put("created_unix_date", e.getValue());
                rows.add(m);
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put(which.equals("likes") ? "user_list_likes" : "user_list_view", rows);
        return reply;
    }

    private Object comments(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        long before = Long.parseLong("0" + r.param("lastUnixTime").trim());
        List<Object> rows = new ArrayList<>();
        for (int i = p.comments.size() - 1; i >= 0; i--) {
            if (before == 0 || p.comments.get(i).createdAt < before) {
                rows.add(commentRow(p.comments.get(i), r));
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("user_list_comments", rows);
        return reply;
    }

    private Map<String, Object> commentRow(ModuleData.Comment c, Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.id);
        author(m, "user_id", "user_name", c.userId, r);
        m.put("text", c.text);
        m.put("image", "");
        m.put("created_unix_date", c.createdAt);
        m.put("updated_unix_date", c.createdAt);
        m.put("user_state", "");
        m.put("address", "");
        m.put("is_sended", true);
        return m;
    }

    /** commented 1 adds text as a comment; 0 deletes post_comment_id (the writer's own only). */
    private Object comment(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        Map<String, Object> reply;
        List<Object> single = new ArrayList<>();
        if (r.intParam("commented") == 1) {
            if (r.param("text").trim().isEmpty()) {
                return Routes.reply(0, "Write a comment first.");
            }
            ModuleData.Comment c = new ModuleData.Comment();
            c.id = ++data.lastItemId;
            c.userId = me.id;
            c.text = r.param("text").trim();
            c.createdAt = data.stamp();
            p.comments.add(c);
            single.add(commentRow(c, r));
            reply = Routes.reply(1, "");
        } else {
            boolean removed = p.comments.removeIf(c -> c.id == r.intParam("post_comment_id") && c.userId == me.id);
            if (!removed) {
                return Routes.reply(0, "This comment is no longer there.");
            }
            reply = Routes.reply(1, "");
        }
        reply.put("is_you_commented", commented(p, me) ? 1 : 0);
        reply.put("single_comment", single);
        return reply;
    }

    // ------------------------------------------------------------------ three-dot actions

    /** Following a post again stops following it. */
    private Object follow(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !canSee(me, p)) {
            return notFound();
        }
        if (p.followers.remove((Integer) me.id)) {
            return Routes.reply(1, "You no longer follow this post.");
        }
        p.followers.add(me.id);
        return Routes.reply(1, "You follow this post.");
    }

    /** operationType 1 makes the post high priority for expiry_day days, 0 ends that. */
    private Object priority(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null) {
            return notFound();
        }
        Store.Group group = group(p.groupId);
        Store.Member member = group == null ? null : group.members.get(me.id);
        if (group != null && (member == null || member.access("is_allow_priority_access") != 1)) {
            return Routes.reply(0, "You may not set the priority of posts.");
        }
        if (r.intParam("operationType") == 1) {
            int days = Math.max(1, r.intParam("expiry_day"));
            p.priorityUntil = System.currentTimeMillis() / 1000 + days * 86400L;
            return Routes.reply(1, "The post is high priority for " + days + " days.");
        }
        p.priorityUntil = 0;
        return Routes.reply(1, "The post is no longer high priority.");
    }

    /** feed/deletefeed/ for a module post: by its author or a member with the module's right. */
    Object delete(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null) {
            return notFound();
        }
        if (p.userId != me.id && !hasRight(me, p.groupId, p.moduleId, "is_post_delete_access")) {
            return Routes.reply(0, "You may not delete this post.");
        }
        data.posts.remove(p.id);
        return Routes.reply(1, "The post is deleted.");
    }

    /** feed/disablefeed/ for a module post: the group's admin hides or shows it again. */
    Object disable(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null) {
            return notFound();
        }
        Store.Group group = group(p.groupId);
        Store.Member member = group == null ? null : group.members.get(me.id);
        if (group != null && (member == null || !member.role.equals("admin"))) {
            return Routes.reply(0, "Only the group's admin disables posts.");
        }
        p.disabled = p.disabled == 1 ? 0 : 1;
        return Routes.reply(1, p.disabled == 1 ? "The post is disabled." : "The post is enabled.");
    }

    /** A module post shared into another group that the caller is a member of. */
    private Object share(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        ModuleData.Post p = post(r);
        if (p == null || !visible(p, me)) {
            return notFound();
        }
        Store.Group target = store.groups.get(r.intParam("user_group_id"));
        if (target == null || !target.members.containsKey(me.id)) {
            return Routes.reply(0, "You can share only into your own groups.");
        }
        ModuleData.Share share = new ModuleData.Share();
        share.postId = p.id;
        share.userId = me.id;
        share.targetGroupId = target.id;
        share.at = data.stamp();
        data.shares.add(share);
        return Routes.reply(1, "The post is shared in " + target.name + ".");
    }

    // ------------------------------------------------------------------ member picker

    /** The group's members whose name holds searchParam, by name. */
    private Object members(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        Store.Group group = group(r.intParam("group_id"));
        if (group == null || !group.members.containsKey(me.id)) {
            return Routes.reply(0, "Only the group's members see its members.");
        }
        String search = r.param("searchParam").trim().toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (Store.Member member : group.members.values()) {
            Store.User u = store.users.get(member.userId);
            String name = u == null ? "" : (u.fname + " " + u.lname).trim();
            if (u != null && (search.isEmpty() || name.toLowerCase().contains(search) || u.userName.toLowerCase().contains(search))) {
                Map<String, Object> m = new LinkedHashMap<>();
                author(m, "user_id", "user_name", u.id, r);
                m.put("identity", "");
                rows.add(m);
            }
        }
        rows.sort(Comparator.comparing(m -> ((String) ((Map<?, ?>) m).get("user_name")).toLowerCase()));
        Map<String, Object> reply = Routes.reply(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "No member has this name." : "");
        reply.put("all_members_list", rows);
        return reply;
    }

    // ------------------------------------------------------------------ business directory

    /**
     * Enabled portfolios whose name holds keyword, page page_code of them, by name. type narrows
     * them: "nearby" to the caller's city, "pref" to the categories of the caller's groups, "frnd"
     * to the ones that members of the caller's groups follow; "all" keeps every one. The reply
     * also names the caller's own portfolio (0 and "" for none).
     */
    private Object businesses(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return GroupCreateRoutes.sessionEnded();
        }
        List<Integer> groupCategories = new ArrayList<>(), friends = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(me.id)) {
                groupCategories.add(g.masterCatId);
                friends.addAll(g.members.keySet());
            }
        }
        friends.remove((Integer) me.id);
        String keyword = r.param("keyword").trim().toLowerCase();
        String type = r.param("type");
        List<Store.Portfolio> found = new ArrayList<>();
        Store.Portfolio own = null;
        for (Store.Portfolio p : store.portfolios.values()) {
            if (p.adminUserId == me.id && own == null) {
                own = p;
            }
            boolean friendFollows = false;
            for (int friend : friends) {
                friendFollows |= p.followers.containsKey(friend);
            }
            if (p.disabled == 0 && (keyword.isEmpty() || p.name.toLowerCase().contains(keyword))
                    && (!type.equals("nearby") || (me.cityId != 0 && p.cityId == me.cityId))
                    && (!type.equals("pref") || groupCategories.contains(p.masterCatId))
                    && (!type.equals("frnd") || friendFollows)) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing((Store.Portfolio p) -> p.name.toLowerCase()));
        int from = r.intParam("page_code") * PAGE;
        List<Object> rows = new ArrayList<>();
        for (Store.Portfolio p : found.subList(Math.min(from, found.size()), Math.min(from + PAGE, found.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("portfolio_id", p.id);
            Store.User admin = store.users.get(p.adminUserId);
            m.put("portfolio_user_id", String.valueOf(p.adminUserId));
            m.put("portfolio_user_name", admin == null ? "" : (admin.fname + " " + admin.lname).trim());
            m.put("company_name", p.name);
            m.put("is_verify", p.verificationNo.isEmpty() ? 0 : 1);
            Store.GroupCategory category = store.groupCategory(p.masterCatId);
            m.put("master_category_id", p.masterCatId);
            m.put("master_cat_name", category == null ? "" : category.title);
            m.put("logo_image", url(r, p.logo));
            Store.State state = store.state(p.stateId);
            Store.City city = store.city(p.cityId);
            m.put("state_id", p.stateId);
            m.put("city_id", p.cityId);
            m.put("state_name", state == null ? "" : state.name);
            m.put("city_name", city == null ? "" : city.name);
            m.put("portfolio_followers", p.followers.size());
            m.put("is_following", p.adminUserId == me.id || p.followers.containsKey(me.id) ? 1 : 0);
            m.put("role", p.adminUserId == me.id ? "admin" : p.followers.containsKey(me.id) ? "follower" : "new_user");
            rows.add(m);
        }
        Map<String, Object> reply = Routes.reply(1, rows.isEmpty() && from == 0 ? "No business matches." : "");
        reply.put("portfolio_id", own == null ? 0 : own.id);
        reply.put("company_name", own == null ? "" : own.name);
        reply.put("mix_portfolio_search_list", rows);
        return reply;
    }
}
