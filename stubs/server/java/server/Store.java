package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's memory, one instance shared by every route family. It holds what the app
 * stored through earlier calls (users, their sessions, groups) and the reference data read from
 * the small files under stubs/server/data (on the class path under serverdata/). Route families
 * add their own tables here. The server answers one call at a time, so no locking is needed.
 */
public final class Store {

    /** A user who signed up; token is the session of the last login ("" before the first one). */
    public static final class User {
        public int id;
        public String fname = "", lname = "", email = "", mobile = "", password = "";
        public String userName = "", gender = "", birthDate = "", lngCode = "en";
        /** Path of the profile photo under the server's root, "" when none was sent. */
        public String profileImg = "";
        public String token = "";
        /** The last one-time code mailed to the user (or sent to mobileToVerify). */
        public String otp = "";
        /** The code that auth/checkresetotp/ gave for resetting the password, "" when none. */
        public String resetCode = "";
        /** The number the last in-app mobile code was sent to. */
        public String mobileToVerify = "";
        public boolean emailVerified, mobileVerified;
        public int countryId, stateId, cityId;
    }

    /** A group; the guide community is the one that exists from the start. */
    public static final class Group {
        public int id;
        public String name = "";
        // What group/createnewgroup/ set and the admin's screens edit.
        public int adminUserId, masterCatId, groupTypeId, inquiryId;
        /** The name that identifies the group in links and search, unique among groups. */
        public String uniqueName = "";
        public String shortDesc = "", fullDesc = "", logo = "", image = "";
        public long createdAt;
        /** 1 while its admin has it disabled (group/disableenablemygroup/). */
        public int disabled;
        public String mobile = "", landline = "", email = "", orgManageName = "", orgDesignation = "";
        public String address = "", area = "", pincode = "", latitude = "", longitude = "";
        public int countryId, stateId, cityId;
        public String websiteUrl = "", facebookLink = "", twitterLink = "", linkdinLink = "", instagramLink = "";
        /** The registration proof; regNo stays "" until one is submitted. */
        public String regNo = "", regDate = "", regBy = "", regCertificate = "";
        /** Ids of the keyhashes the admin gave the group: its category's and its own words'. */
        public final List<Integer> keyhashIds = new ArrayList<>();
        /** The admin's own words among them, with ids from 1000 up. */
        public final List<Keyhash> ownKeyhashes = new ArrayList<>();
        /** Banner images (paths under the server's root) by banner id. */
        public final Map<Integer, String> banners = new LinkedHashMap<>();
        /** Post types (subjects) the admin turned off; every other one is on. */
        public final List<Integer> offPostTypes = new ArrayList<>();
        /** Its members by user id, the admin among them. */
        public final Map<Integer, Member> members = new LinkedHashMap<>();
        /** Users the admin removed, who may not come back until unblocked, with when. */
        public final Map<Integer, Long> blocked = new LinkedHashMap<>();
        public final Map<Integer, GroupModule> modules = new LinkedHashMap<>();
        public final Map<Integer, Rule> rules = new LinkedHashMap<>();
        /** Other groups the admin suggested to the members to follow, in that order. */
        public final List<Integer> suggestedGroups = new ArrayList<>();
    }

    /** A member of a group: role "admin" for the one who created it, "normal" for the others. */
    public static final class Member {
        public int userId;
        public String role = "normal";
        public long joinedAt;
        /**
         * Group rights by the app's names (is_group_access, is_post_access, is_post_edit_access,
         * is_post_delete_access, is_invite_access, is_allow_get_join_notification,
         * is_member_dir_access, is_member_dir_detail_access, is_allow_follow_access,
         * is_allow_priority_access): 1 given, 0 not. A right not set reads as access(name).
         */
        public final Map<String, Integer> access = new LinkedHashMap<>();

        /** A right as set; unset, the admin has every right and a member only the everyday ones. */
        public int access(String name) {
            Integer v = access.get(name);
            if (v != null) {
                return v;
            }
            return role.equals("admin") || MEMBER_RIGHTS.contains(name) ? 1 : 0;
        }
    }

    /** The rights a new member has until the admin changes them. */
    public static final List<String> MEMBER_RIGHTS = java.util.Arrays.asList("is_group_access", "is_post_access",
            "is_member_dir_access", "is_member_dir_detail_access", "is_allow_follow_access");

    /** One of a group's modules: a sub-category of its category, which the admin can switch off. */
    public static final class GroupModule {
        public int id, subCatId, isPublic;
        /** 1 while the admin has it switched off. */
        public int disabled;
        public long createdAt, updatedAt;
        /**
         * Rights in this module by member id and the app's names (is_view_access,
         * is_post_add_access, is_post_edit_access, is_post_delete_access): 1 given, 0 not. Unset,
         * the admin has them all and a member may view only.
         */
        public final Map<Integer, Map<String, Integer>> access = new LinkedHashMap<>();

        public int access(Member member, String name) {
            Map<String, Integer> rights = access.get(member.userId);
            if (rights != null && rights.get(name) != null) {
                return rights.get(name);
            }
            return member.role.equals("admin") || name.equals("is_view_access") ? 1 : 0;
        }
    }

    /** A rule of a group, written by its admin. */
    public static final class Rule {
        public int id;
        public String title = "", text = "";
        public long updatedAt;
    }

    /** A sub-group of a group, made by the group's admin (SubgroupRoutes). */
    public static final class SubGroup {
        public int id, groupId;
        public String name = "", shortDesc = "";
        /** Path of its image under the server's root, "" when none was sent. */
        public String image = "";
        public long createdAt;
        /** Its members' user ids, as the admin last saved them; the group's admin is always one. */
        public final List<Integer> memberIds = new ArrayList<>();
    }

    /** A post in a sub-group; its id is its feed id. Image and file are paths under the server's root. */
    public static final class SubGroupPost {
        public int id, subGroupId, userId, fontSize = 16;
        public String text = "", url = "", image = "", file = "";
        public long createdAt, updatedAt;
        /** Users who like it. */
        public final List<Integer> likedBy = new ArrayList<>();
    }

    /**
     * A report (SpamRoutes): kind "admins" goes to the admins of a group or portfolio, "platform"
     * to the platform, "post" is about a post (feedId) and goes to its group's admins.
     */
    public static final class Report {
        public int id, userId, reasonId, groupId, portfolioId, feedId;
        public String kind = "", feedback = "";
        /** Path of the attached image under the server's root, "" when none was sent. */
        public String image = "";
        public long createdAt;
    }

    /** The reasons a report of one type ("group", "portfolio", "feed") can give. */
    public static final class SpamReasons {
        public String type;
        public List<SpamReason> reasons;
    }

    public static final class SpamReason {
        public int id;
        public String title;
    }

    /** A career guide category and its entries (commondata). */
    public static final class CareerCategory {
        public int id;
        public String name;
        public List<CareerEntry> entries;
    }

    public static final class CareerEntry {
        public int id;
        public String title, author, source, image, description;
    }

    /** A public video category and its videos (commondata). */
    public static final class VideoCategory {
        public int id;
        public String name;
        public List<Video> videos;
    }

    public static final class Video {
        public String title, link;
    }

    /** A place that the nearby-places search knows, of one type ("hospital", "atm"...). */
    public static final class Place {
        public String name, vicinity, type;
        public double rating, lat, lng;
    }

    // ---------------------------------------------------------------- the group home

    /**
     * A post of a group's feed (group/addpost/, edited by group/editgrouppost/); its feed id and
     * data id are one number. Who liked, viewed and followed it are kept with it, by user id.
     */
    public static final class Post {
        public int id, groupId, userId, postTypeId, fontSize;
        /** For a post of a portfolio's feed (portfolio/addportfoliopost/, groupId 0): that portfolio. */
        public int portfolioId;
        public String text = "", image = "", file = "", url = "";
        /** 0 the whole group, 2 only its author, 3 its author and the members in audience. */
        public int audienceType;
        public final List<Integer> audience = new ArrayList<>();
        public long createdAt, updatedAt;
        /** The post leads the feed until then (unix seconds); 0 when it has no priority. */
        public long priorityUntil;
        /** 1 while its author or an admin has it disabled: only they still see it. */
        public int disabled;
        /** For a post shared in from another group: the post there; 0 for the group's own posts. */
        public int sharedFromPostId;
        /** For a copy of a sub-group's post shared in (ShareRoutes.share): its author and the sub-group's group. */
        public int copiedFromUserId, copiedFromGroupId;
        public final Map<Integer, Long> likes = new LinkedHashMap<>();
        public final Map<Integer, Long> views = new LinkedHashMap<>();
        public final List<Integer> followers = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static final class Comment {
        public int id, userId;
        public String text = "", image = "";
        public long createdAt;
    }

    /** A user's request to join a closed group (group/requestjoingroup/), until an admin answers. */
    public static final class JoinRequest {
        public int id, groupId, userId;
        public long createdAt;
    }

    /** A group's invite link (group/savegroupqrdata/), valid until expiresAt (0: no end) or expired. */
    public static final class InviteLink {
        public String code = "", url = "", qrImage = "";
        public long createdAt, expiresAt;
    }

    /** A question of the group-wise profile that members answer (group_profile_hints.json). */
    public static final class ProfileHint {
        public int id;
        public String title;
    }

    /** A user's request to create a group; verified by the rule of GroupCreateRoutes. */
    public static final class GroupInquiry {
        public int id, userId, masterCatId;
        public String groupName = "", purpose = "", inchargeName = "", inchargeMobile = "", email = "";
        public long createdAt;
        public int verified;
        /** The group created from it, 0 before. */
        public int groupId;
    }

    /** A community type that can be asked for, with the modules and keyhashes its groups get. */
    public static final class GroupCategory {
        public int id;
        public String title, keyTitle, categoryType, shortDesc, image, guide;
        public List<SubCategory> subCategories;
        public List<Keyhash> keyhashes;
    }

    /** A kind of module a group of a category can have; screenViewId picks its list screen. */
    public static final class SubCategory {
        public int id, isPublic, selected, screenViewId;
        public String name, shortDesc, guide, videoUrl;
        /** What a portfolio's modules grid knows the module by ("image_gallery", "video"...); none for groups. */
        public String key = "";
    }

    public static final class Keyhash {
        public int id;
        public String name;
    }

    public static final class GroupType {
        public int id;
        public String name, guide;
    }

    public static final class PostType {
        public int id;
        public String name, title, desc, icon;
    }

    public static final class Country {
        public int id;
        public String name, code, callingCode;
    }

    public static final class State {
        public int id, countryId;
        public String name, code;
    }

    public static final class City {
        public int id, stateId;
        public String name, zip;
        public double lat, lng;
    }

    public static final class Language {
        public String code, name;
    }

    /** Where a network address is, for the splash's ipInfo. */
    public static final class IpPlace {
        public String ip;
        public int cityId;
    }

    // ---------------------------------------------------------------- portfolios

    /** A portfolio (business page), made from a verified request by portfolio/createnewportfolio/. */
    public static final class Portfolio {
        public int id, adminUserId, masterCatId, inquiryId;
        /** Its company name, and the name that identifies it in links, unique among portfolios. */
        public String name = "", uniqueName = "";
        public String shortInfo = "", detailedInfo = "", logo = "", image = "";
        public long createdAt;
        /** 1 while its admin has it disabled (portfolio/disableenablemyportfolio/). */
        public int disabled;
        public int countryId, stateId, cityId;
        public String address = "", area = "", pincode = "", latitude = "", longitude = "";
        public String mobile = "", altMobile = "", email = "";
        public String websiteUrl = "", facebookLink = "", twitterLink = "", linkdinLink = "", instagramLink = "";
        public String workingHour1 = "", workingHour2 = "", workingHour3 = "", closeDetail = "";
        /** The verification proof; verificationNo stays "" until one is submitted. */
        public String verificationNo = "", verificationName = "", verificationProof = "";
        /** The keyhashes the admin gave it: its category's and the admin's own words (ids from 1000 up). */
        public final List<Integer> keyhashIds = new ArrayList<>();
        public final List<Keyhash> ownKeyhashes = new ArrayList<>();
        /** Banner images (paths under the server's root) by banner id. */
        public final Map<Integer, String> banners = new LinkedHashMap<>();
        public final Map<Integer, PortfolioModule> modules = new LinkedHashMap<>();
        /** Its followers by user id, with since when; the admin is not one of them. */
        public final Map<Integer, Long> followers = new LinkedHashMap<>();
        /** Followers whose access to the portfolio the admin turned off. */
        public final List<Integer> accessOff = new ArrayList<>();
        /** Each user's rating and review, by user id. */
        public final Map<Integer, Review> reviews = new LinkedHashMap<>();
        /** Its invite link, null before one is made and after it is expired. */
        public InviteLink link;
    }

    /** One of a portfolio's modules: a sub-category of its category, which the admin can switch off. */
    public static final class PortfolioModule {
        public int id, subCatId, isPublic;
        /** 1 while the admin has it switched off. */
        public int disabled;
        public long createdAt;
        /** Followers the admin took this module's view access from. */
        public final List<Integer> hiddenFrom = new ArrayList<>();
    }

    /** A user's rating (1 to 5, 0 before one is given) and review of a portfolio. */
    public static final class Review {
        public int userId, rating;
        public String comment = "";
        public long createdAt, updatedAt;
    }

    /** A user's request to create a portfolio; verified by the rule of PortfolioRoutes. */
    public static final class PortfolioInquiry {
        public int id, userId, masterCatId, verified;
        public String name = "", shortInfo = "";
        public long createdAt;
        /** The portfolio created from it, 0 before. */
        public int portfolioId;
    }

    // ---------------------------------------------------------------- user profiles

    /** What a user filled in on their profile's pages beyond sign-up (ProfileRoutes). */
    public static final class Profile {
        /** The general page's about text, and the short line of the primary profile. */
        public String about = "", shortInfo = "";
        public String contactEmail = "", phone = "", address = "", area = "", pincode = "";
        public String maritalStatus = "", bloodGroup = "", hometown = "";
        /** 1 shows the mobile number on the contact page. */
        public int showMobile;
        /** 1 lets other users see that page; 0 keeps it to the user. */
        public int showContact = 1, showSocial = 1, showEducation = 1, showWork = 1;
        /** Banner images (paths under the server's root) by banner id. */
        public final Map<Integer, String> banners = new LinkedHashMap<>();
        public final Map<Integer, Education> education = new LinkedHashMap<>();
        public final Map<Integer, Work> work = new LinkedHashMap<>();
        /** Talents by info type ("hobby", "skill", "interest", "language"), then by entry id. */
        public final Map<String, Map<Integer, Talent>> talents = new LinkedHashMap<>();
    }

    public static final class Education {
        public int id, categoryId;
        public String institute = "", qualification = "", fromDate = "", lastDate = "", learning = "", achievement = "";
    }

    public static final class Work {
        public int id, industryId, currentlyWorking;
        public String company = "", address = "", position = "", startDate = "", endDate = "", keyRole = "";
        /** The name typed for the "Other" industry. */
        public String industryName = "";
    }

    /** One talent of a user: a catalogue entry (catalogueId from 1) or a word of their own (0). */
    public static final class Talent {
        public int id, catalogueId;
        public String name = "";
    }

    /** Education categories, industries and the talents to pick from (profile_data.json). */
    public static final class ProfileCatalogue {
        public List<Named> educationCategories, industries;
        /** Names by info type; an entry's id is its place in the list, from 1. */
        public Map<String, List<String>> infos;
    }

    public static final class Named {
        public int id;
        public String name;
    }

    // What the app stored.
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final List<GroupInquiry> groupInquiries = new ArrayList<>();
    // The group home's.
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<JoinRequest> joinRequests = new ArrayList<>();
    /** The live invite link of a group, by group id. */
    public final Map<Integer, InviteLink> inviteLinks = new LinkedHashMap<>();
    /** The users who follow a group, by group id, with since when. */
    public final Map<Integer, Map<Integer, Long>> groupFollowers = new LinkedHashMap<>();
    /**
     * The users a group invited (in the app, or who opened its invite link), by group id: they may
     * join whatever the group's type.
     */
    public final Map<Integer, List<Integer>> groupInvites = new LinkedHashMap<>();
    /** Suggested groups a user turned down on a dashboard, by user id. */
    public final Map<Integer, List<Integer>> declinedSuggestions = new LinkedHashMap<>();
    /** A member's answers to the profile questions, by "groupId:userId", then by question id. */
    public final Map<String, Map<Integer, String>> groupProfiles = new LinkedHashMap<>();
    public final Map<Integer, SubGroup> subGroups = new LinkedHashMap<>();
    public final Map<Integer, SubGroupPost> subGroupPosts = new LinkedHashMap<>();
    public final Map<Integer, Report> reports = new LinkedHashMap<>();
    /** Files sent to the server, by their path under its root (served back by the uploads route). */
    public final Map<String, Request.Upload> uploads = new LinkedHashMap<>();
    /** Module posts, albums, categories, polls and their answers (ModuleRoutes). */
    public final ModuleData moduleData = new ModuleData();
    // The portfolios'.
    public final Map<Integer, Portfolio> portfolios = new LinkedHashMap<>();
    public final List<PortfolioInquiry> portfolioInquiries = new ArrayList<>();

    // The home screen's.
    /** The keyhash ids each user chose to personalise the feed with, by user id. */
    public final Map<Integer, List<Integer>> prefKeyhashes = new LinkedHashMap<>();
    /** The phone numbers of each user's contacts, as the friends screen last sent them, by user id. */
    public final Map<Integer, List<String>> phoneBooks = new LinkedHashMap<>();
    // The profiles'.
    public final Map<Integer, Profile> profiles = new LinkedHashMap<>();

    // Reference data.
    /** Server settings: app version, maintenance, language-string version, guide group name. */
    public final JsonObject app = data("app.json", JsonObject.class);

    {
        // -Dapp.KEY=VALUE publishes another state of the app on the stand-in (a new version, say).
        for (String key : app.keySet()) {
            if (System.getProperty("app." + key) != null) {
                app.addProperty(key, System.getProperty("app." + key));
            }
        }
    }

    public final List<Country> countries = data("countries.json", new TypeToken<List<Country>>() { }.getType());
    public final List<State> states = data("states.json", new TypeToken<List<State>>() { }.getType());
    public final List<City> cities = data("cities.json", new TypeToken<List<City>>() { }.getType());
    public final List<Language> languages = data("languages.json", new TypeToken<List<Language>>() { }.getType());
    public final List<IpPlace> ipPlaces = data("ipinfo.json", new TypeToken<List<IpPlace>>() { }.getType());
    public final List<GroupCategory> groupCategories = data("group_categories.json", new TypeToken<List<GroupCategory>>() { }.getType());
    /** The portfolio types that can be asked for, in the community types' shape. */
    public final List<GroupCategory> portfolioCategories = data("portfolio_categories.json", new TypeToken<List<GroupCategory>>() { }.getType());
    /** The portfolio-creation request's video, text and features. */
    public final JsonObject portfolioRequest = data("portfolio_request.json", JsonObject.class);
    public final List<GroupType> groupTypes = data("group_types.json", new TypeToken<List<GroupType>>() { }.getType());
    public final List<PostType> postTypes = data("post_types.json", new TypeToken<List<PostType>>() { }.getType());
    /** The hints of each module design's add screen (ModuleRoutes). */
    public final List<ModuleData.Design> moduleDesigns = data("module_designs.json", new TypeToken<List<ModuleData.Design>>() { }.getType());
    public final List<ProfileHint> profileHints = data("group_profile_hints.json", new TypeToken<List<ProfileHint>>() { }.getType());
    /** The group-creation request's video and features, and how many groups one user may own. */
    public final JsonObject groupRequest = data("group_request.json", JsonObject.class);
    public final List<SpamReasons> spamReasons = data("spam_reasons.json", new TypeToken<List<SpamReasons>>() { }.getType());
    public final List<CareerCategory> careerCategories = data("career.json", new TypeToken<List<CareerCategory>>() { }.getType());
    public final List<VideoCategory> videoCategories = data("videos.json", new TypeToken<List<VideoCategory>>() { }.getType());
    public final List<Place> places = data("places.json", new TypeToken<List<Place>>() { }.getType());
    public final ProfileCatalogue profileCatalogue = data("profile_data.json", ProfileCatalogue.class);
    /** The keys of the app's server strings; each one's label is the key itself. */
    public final List<Integer> languageKeys = new ArrayList<>();

    /** The guide community that the splash names. */
    public final Group guideGroup;

    private final SecureRandom random = new SecureRandom();

    Store() {
        for (String line : text("language_keys.txt").split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                languageKeys.add(Integer.parseInt(line));
            }
        }
        guideGroup = new Group();
        guideGroup.id = nextId(groups);
        guideGroup.name = app.get("guideGroupName").getAsString();
        groups.put(guideGroup.id, guideGroup);
    }

    /** The next free id of a table keyed by id: one more than the largest. */
    public static int nextId(Map<Integer, ?> table) {
        int max = 0;
        for (int id : table.keySet()) {
            max = Math.max(max, id);
        }
        return max + 1;
    }

    /** The user named by a userId field, or null ("x" and "" name nobody). */
    public User user(String userId) {
        try {
            return users.get(Integer.parseInt(userId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user's profile, made empty the first time it is asked for. */
    public Profile profile(User u) {
        return profiles.computeIfAbsent(u.id, id -> new Profile());
    }

    /** The user whose session this is, or null when the id is unknown or the token is not its last. */
    public User session(String userId, String accessToken) {
        User u = user(userId);
        return u != null && !u.token.isEmpty() && u.token.equals(accessToken) ? u : null;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (!u.mobile.isEmpty() && u.mobile.equals(mobile.trim())) {
                return u;
            }
        }
        return null;
    }

    /**
     * The category of that id, a community type or a portfolio type: portfolio creation asks
     * group/subcategory/ for its category's modules, as the real server keeps both in one table.
     */
    public GroupCategory groupCategory(int id) {
        for (GroupCategory c : allCategories()) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private List<GroupCategory> allCategories() {
        List<GroupCategory> all = new ArrayList<>(groupCategories);
        all.addAll(portfolioCategories);
        return all;
    }

    /** The sub-category of that id in any category, or null. */
    public SubCategory subCategory(int id) {
        for (GroupCategory c : allCategories()) {
            for (SubCategory s : c.subCategories) {
                if (s.id == id) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The group's member of that user id, or null for a user who is not in it. */
    public Member member(Group group, String userId) {
        User u = user(userId);
        return group == null || u == null ? null : group.members.get(u.id);
    }

    public Country country(int id) {
        for (Country c : countries) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public State state(int id) {
        for (State s : states) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public City city(int id) {
        for (City c : cities) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Language language(String code) {
        for (Language l : languages) {
            if (l.code.equalsIgnoreCase(code)) {
                return l;
            }
        }
        return null;
    }

    /** A new session token: 32 random hex digits. */
    public String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** The last one-time code made: the start command's "code" step types it, as a person reads their mail. */
    public String lastOtp = "";

    /** A new one-time code of six digits. */
    public String newOtp() {
        lastOtp = String.format("%06d", random.nextInt(1_000_000));
        return lastOtp;
    }

    private static <T> T data(String file, Type type) {
        return new Gson().fromJson(text(file), type);
    }

    private static String text(String file) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("serverdata/" + file)) {
            if (in == null) {
                throw new IllegalStateException("serverdata/" + file + " is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[8192];
                int n;
                while ((n = reader.read(buffer)) > 0) {
                    sb.append(buffer, 0, n);
                }
                return sb.toString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
