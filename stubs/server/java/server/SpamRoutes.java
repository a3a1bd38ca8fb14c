package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports: the reasons one can give (feed/getspamreason), a problem reported to the admins of a
 * group or portfolio (group/submitgroupspam/), a report to the platform (feed/submitspecialspam/),
 * a report of a sub-group's post (feed/submitfeedspam/), and what the admins read of them: the
 * reports made to them (group/getgroupspams/), the reported posts of their group
 * (feed/feedbyspamofgroup/) and every report made on one post (feed/spamfeedinfo/).
 *
 * A report names a group by group_id or a portfolio by portfolio_id (the other is 0). The stand-in
 * holds no portfolios, so for a portfolio's lists it cannot tell its admin: it answers whoever asks.
 */
final class SpamRoutes {

    private final Store store;

    SpamRoutes(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.add("feed/getspamreason", this::reasons);
        routes.add("group/submitgroupspam/", r -> report(r, "admins"));
        routes.add("feed/submitspecialspam/", r -> report(r, "platform"));
        routes.add("feed/submitfeedspam/", this::reportPost);
        routes.add("group/getgroupspams/", this::reportsToAdmins);
        routes.add("feed/feedbyspamofgroup/", this::reportedPosts);
        routes.add("feed/spamfeedinfo/", this::postReports);
    }

    private Object reasons(Request r) {
        if (store.session(r.param("userId"), r.param("accessToken")) == null) {
            return GroupRoutes.sessionEnded();
        }
        List<Object> list = new ArrayList<>();
        for (Store.SpamReason reason : reasons(r.param("spam_type"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("spam_reason_id", reason.id);
            m.put("spam_title", reason.title);
            list.add(m);
        }
        if (list.isEmpty()) {
            return Routes.reply(0, "There is nothing to report here.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("spam_reason_list", list);
        return reply;
    }

    /** A report about a group or portfolio, to its admins or to the platform. */
    private Object report(Request r, String kind) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id"), portfolioId = r.intParam("portfolio_id");
        if (groupId != 0 && !store.groups.containsKey(groupId) || groupId == 0 && portfolioId == 0) {
            return Routes.reply(0, "There is no such group.");
        }
        if (reason(groupId != 0 ? "group" : "portfolio", r.intParam("spam_reason_id")) == null) {
            return Routes.reply(0, "Choose a reason.");
        }
        if (r.param("feedback").trim().isEmpty()) {
            return Routes.reply(0, "Write what the problem is.");
        }
        Store.Report report = newReport(r, me, kind);
        report.groupId = groupId;
        report.portfolioId = groupId != 0 ? 0 : portfolioId;
        return Routes.reply(1, kind.equals("admins") ? "Your report was sent to the admins." : "Your report was sent to the platform.");
    }

    /** A member reports someone else's post of a sub-group, once; it goes to its group's admins. */
    private Object reportPost(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.SubGroupPost post = store.subGroupPosts.get(r.intParam("feed_id"));
        if (post == null) {
            return Routes.reply(0, "There is no such post.");
        }
        if (post.userId == me.id) {
            return Routes.reply(0, "You can't report your own post.");
        }
        if (reason("feed", r.intParam("spam_reason_id")) == null) {
            return Routes.reply(0, "Choose a reason.");
        }
        for (Store.Report other : store.reports.values()) {
            if (other.kind.equals("post") && other.feedId == post.id && other.userId == me.id) {
                return Routes.reply(0, "You have already reported this post.");
            }
        }
        Store.Report report = newReport(r, me, "post");
        report.feedId = post.id;
        report.groupId = store.subGroups.get(post.subGroupId).groupId;
        return Routes.reply(1, "The post was reported to the group's admins.");
    }

    /** The problems reported to the admins, newest first, a page older than lastUnixTime. */
    private Object reportsToAdmins(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id"), portfolioId = r.intParam("portfolio_id");
        if (!isAdmin(r, groupId)) {
            return Routes.reply(0, "Only the admins can see this.");
        }
        List<Store.Report> all = new ArrayList<>();
        for (Store.Report report : store.reports.values()) {
            if (report.kind.equals("admins") && (groupId != 0 ? report.groupId == groupId : report.portfolioId == portfolioId)) {
                all.add(report);
            }
        }
        all.sort(Comparator.comparingInt((Store.Report report) -> report.id).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.Report report : SubgroupRoutes.page(all, SubgroupRoutes.longParam(r, "lastUnixTime"), report -> report.createdAt)) {
            Store.User user = store.users.get(report.userId);
            page.add(row(r, report, "", report.feedback, report.image, user, report.createdAt, report.createdAt));
        }
        if (page.isEmpty() && SubgroupRoutes.longParam(r, "lastUnixTime") == 0) {
            return Routes.reply(0, "No one has reported anything.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("group_spam_list", page);
        return reply;
    }

    /**
     * The group's reported posts, one row each with its latest report, newest post first. The app
     * pages by the post's date.
     */
    private Object reportedPosts(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        int groupId = r.intParam("group_id");
        if (!isAdmin(r, groupId)) {
            return Routes.reply(0, "Only the admins can see this.");
        }
        // The latest report of each post that is still there.
        Map<Integer, Store.Report> latest = new LinkedHashMap<>();
        for (Store.Report report : store.reports.values()) {
            if (report.kind.equals("post") && report.groupId == groupId && store.subGroupPosts.containsKey(report.feedId)) {
                latest.put(report.feedId, report);
            }
        }
        List<Store.Report> all = new ArrayList<>(latest.values());
        all.sort(Comparator.comparingInt((Store.Report report) -> report.feedId).reversed());
        List<Object> page = new ArrayList<>();
        for (Store.Report report : SubgroupRoutes.page(all, SubgroupRoutes.longParam(r, "lastUnixTime"),
                report -> store.subGroupPosts.get(report.feedId).createdAt)) {
            Store.SubGroupPost post = store.subGroupPosts.get(report.feedId);
            page.add(row(r, report, store.subGroups.get(post.subGroupId).name, post.text, post.image,
                    store.users.get(post.userId), post.createdAt, post.updatedAt));
        }
        if (page.isEmpty() && SubgroupRoutes.longParam(r, "lastUnixTime") == 0) {
            return Routes.reply(0, "No post has been reported.");
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("spam_feed_list", page);
        return reply;
    }

    /** Every report made on the post of a report, newest first, for its group's admins. */
    private Object postReports(Request r) {
        Store.User me = store.session(r.param("userId"), r.param("accessToken"));
        if (me == null) {
            return GroupRoutes.sessionEnded();
        }
        Store.Report report = store.reports.get(r.intParam("spam_id"));
        if (report == null || !report.kind.equals("post") || !isAdmin(r, report.groupId)) {
            return Routes.reply(0, "There is no such report.");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Report other : store.reports.values()) {
            if (other.kind.equals("post") && other.feedId == report.feedId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_name", GroupRoutes.name(store.users.get(other.userId)));
                m.put("spam_reason_title", reason("feed", other.reasonId).title);
                m.put("feedback", other.feedback);
                list.add(0, m);
            }
        }
        Map<String, Object> reply = Routes.reply(1, "");
        reply.put("spam_info", list);
        return reply;
    }

    private Store.Report newReport(Request r, Store.User me, String kind) {
        Store.Report report = new Store.Report();
        report.id = Store.nextId(store.reports);
        report.userId = me.id;
        report.kind = kind;
        report.reasonId = r.intParam("spam_reason_id");
        report.feedback = r.param("feedback").trim();
        report.createdAt = GroupRoutes.now();
        report.image = GroupRoutes.keep(store, r, "image", "report", report.id);
        store.reports.put(report.id, report);
        return report;
    }

    /** One row of the admins' lists, in the wire names of a reported post. */
    private Map<String, Object> row(Request r, Store.Report report, String title, String text, String image,
                                    Store.User user, long created, long updated) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("spam_id", report.id);
        m.put("spam_reason_title", reasonTitle(report.reasonId));
        m.put("title", title);
        m.put("text_one", text);
        m.put("img_url", GroupRoutes.url(r, image));
        m.put("user_name", GroupRoutes.name(user));
        m.put("user_profile_img", GroupRoutes.url(r, user.profileImg));
        m.put("user_city", GroupRoutes.city(store, user));
        m.put("created_unix_date", created);
        m.put("updated_unix_date", updated);
        return m;
    }

    /** A group's admins; for a portfolio (group 0) anyone, as the class says. */
    private boolean isAdmin(Request r, int groupId) {
        return groupId == 0 || SubgroupRoutes.isAdmin(store.member(store.groups.get(groupId), r.param("userId")));
    }

    private List<Store.SpamReason> reasons(String type) {
        for (Store.SpamReasons reasons : store.spamReasons) {
            if (reasons.type.equals(type)) {
                return reasons.reasons;
            }
        }
        return new ArrayList<>();
    }

    /** A reason that a report of this type can give; id 0 is the list's prompt, not a reason. */
    private Store.SpamReason reason(String type, int id) {
        for (Store.SpamReason reason : reasons(type)) {
            if (reason.id == id && id != 0) {
                return reason;
            }
        }
        return null;
    }

    private String reasonTitle(int id) {
        for (Store.SpamReasons reasons : store.spamReasons) {
            for (Store.SpamReason reason : reasons.reasons) {
                if (reason.id == id) {
                    return reason.title;
                }
            }
        }
        return "";
    }
}
